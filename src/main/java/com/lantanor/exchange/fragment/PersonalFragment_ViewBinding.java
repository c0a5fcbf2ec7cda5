/*
 * Binds the views of an inflated layout to fields of a PersonalFragment and routes clicks on 30 of
 * those views to the fragment's single onViewClicked method. The constructor looks up each view by
 * resource id in the source view and casts it to the field's declared type. It stores the view in
 * the fragment and, for clickable views, installs a debouncing listener and keeps its own
 * reference to the view. unbind reverses this: it nulls every fragment field the constructor set,
 * detaches each listener and drops its own references, and it may run only once per binding.
 */
package com.lantanor.exchange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

/**
 * Holds the fragment plus one private reference per clickable view. unbind clears the fragment's
 * own fields first, so these copies are what still let the listeners be removed afterwards.
 * Implementing Unbinder lets the fragment keep this object and release all its views through one
 * unbind call.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value here is how unbind
   * detects that it already ran.
   */
  private PersonalFragment target;

  /**
   * Each Clickable field mirrors one view that got a listener, in the order the constructor binds
   * them. Adding a clickable view needs a field here, a listener block in the constructor and a
   * matching pair of lines at the end of unbind.
   */
  private View settingClickable;
  private View persontoenterpriceClickable;
  private View messageClickable;
  private View personalimgClickable;
  private View personalwalletClickable;
  private View personalorderClickable;
  private View personaladdressClickable;
  private View personalfeedbackClickable;
  private View personalfansClickable;
  private View personalfriendsClickable;
  private View personalcommentClickable;
  private View personalfollowClickable;
  private View personalcollectClickable;
  private View enterpriseimgClickable;
  private View enterprisetogoldClickable;
  private View enterpriseissueresultClickable;
  private View enterprisewalletClickable;
  private View enterprisegoodsreleaseClickable;
  private View enterprisegoodsmanagerClickable;
  private View enterpriseordermanagerClickable;
  private View enterpriseticketissueClickable;
  private View enterprisegetcashClickable;
  private View enterprisecouponClickable;
  private View enterprisefansClickable;
  private View enterprisefriendsClickable;
  private View enterprisecommentClickable;
  private View enterprisefollowClickable;
  private View enterprisecollectClickable;
  private View enterpriseaddressClickable;
  private View enterprisefeedbackClickable;

  /**
   * Must run on the main thread because it attaches listeners to views. Every lookup is a required
   * one: if source lacks an id, or the view found is not of the expected class, the library throws
   * an IllegalStateException whose message includes the quoted field and method description.
   * Binding then fails at once instead of leaving a null field to surface later.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    // The anonymous listeners below capture the final constructor parameter, not this field.
    // Clearing this field in unbind therefore does not stop them, which is why unbind also
    // detaches each listener explicitly.
    this.target = target;

    // Scratch variable reused for every view that both fills a field and takes a click. The
    // untyped view is fetched once, then cast for the field and used as the listener host.
    View view;
    // Only fetched as a plain View: no cast beyond View and no listener, so unbind just nulls it.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // First clickable view. The pattern repeated below is: find the view, cast it to the field's
    // type (ImageView here), remember it in the matching Clickable field, then attach a listener
    // that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.personalfragment_setting, "field 'personalfragmentSetting' and method 'onViewClicked'");
    target.personalfragmentSetting = Utils.castView(view, R.id.personalfragment_setting, "field 'personalfragmentSetting'", ImageView.class);
    settingClickable = view;
    // The library's debouncing listener runs doClick only while a flag shared by all such
    // listeners is set. It clears the flag on a click and resets it with a post to the main
    // thread. A rapid double tap, or taps on two of these views before that post runs, therefore
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every handler passes the clicked view itself, so onViewClicked must tell the 30 sources
        // apart by the view it receives.
        target.onViewClicked(clicked);
      }
    });
    // Same pattern, but the cast is to TextView to match the field's type. A layout that puts a
    // different widget class under this id fails the cast at bind time, not at the first click.
    view = Utils.findRequiredView(source, R.id.personalfragment_persontoenterprice, "field 'personalfragmentPersontoenterprice' and method 'onViewClicked'");
    target.personalfragmentPersontoenterprice = Utils.castView(view, R.id.personalfragment_persontoenterprice, "field 'personalfragmentPersontoenterprice'", TextView.class);
    persontoenterpriceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalfragment_message, "field 'personalfragmentMessage' and method 'onViewClicked'");
    target.personalfragmentMessage = Utils.castView(view, R.id.personalfragment_message, "field 'personalfragmentMessage'", ImageView.class);
    messageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views the
    // fragment only reads or updates, which get no listener here and so have no Clickable field
    // and nothing in unbind beyond nulling.
    target.personalfragmentRedPoint = Utils.findRequiredViewAsType(source, R.id.personalfragment_redpoint, "field 'personalfragmentRedPoint'", ImageView.class);
    // The cast is to the support library's SwipeRefreshLayout, so the layout must use that same
    // class for this id or binding throws.
    target.personalfragmentSwipe = Utils.findRequiredViewAsType(source, R.id.personalfragment_swipe, "field 'personalfragmentSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.personalfragment_personalimg, "field 'personalfragmentPersonalimg' and method 'onViewClicked'");
    // The cast's description names only the field. The method part in the lookup above matters
    // only for the missing-view message, since a wrong class can break just the field assignment.
    target.personalfragmentPersonalimg = Utils.castView(view, R.id.personalfragment_personalimg, "field 'personalfragmentPersonalimg'", ImageView.class);
    personalimgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Four display-only views in a row, none of which respond to clicks through this binding.
    target.personalfragmentPersonalname = Utils.findRequiredViewAsType(source, R.id.personalfragment_personalname, "field 'personalfragmentPersonalname'", TextView.class);
    target.personalfragmentPersonalattestation = Utils.findRequiredViewAsType(source, R.id.personalfragment_personalattestation, "field 'personalfragmentPersonalattestation'", ImageView.class);
    target.personalfragmentPersonalvip = Utils.findRequiredViewAsType(source, R.id.personalfragment_personalvip, "field 'personalfragmentPersonalvip'", ImageView.class);
    target.personalfragmentPersonalvipintro = Utils.findRequiredViewAsType(source, R.id.personalfragment_personalvipintro, "field 'personalfragmentPersonalvipintro'", TextView.class);
    // From here most clickable views are LinearLayout containers rather than single widgets. When
    // the container handles a tap, the view passed to onViewClicked is the LinearLayout itself,
    // not the child that was touched.
    view = Utils.findRequiredView(source, R.id.personalfragment_personalwallet, "field 'personalfragmentPersonalwallet' and method 'onViewClicked'");
    target.personalfragmentPersonalwallet = Utils.castView(view, R.id.personalfragment_personalwallet, "field 'personalfragmentPersonalwallet'", LinearLayout.class);
    personalwalletClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Binding order has no effect on behaviour, because each lookup reads source independently.
    // Lines can be reordered as long as each field is bound before the fragment reads it.
    target.personalfragmentPersonalbalance = Utils.findRequiredViewAsType(source, R.id.personalfragment_personalbalance, "field 'personalfragmentPersonalbalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalfragment_personalorder, "field 'personalfragmentPersonalorder' and method 'onViewClicked'");
    target.personalfragmentPersonalorder = Utils.castView(view, R.id.personalfragment_personalorder, "field 'personalfragmentPersonalorder'", LinearLayout.class);
    personalorderClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Address and feedback rows of the personal section follow the same container pattern; each
    // gets its own listener instance, though all of them behave identically.
    view = Utils.findRequiredView(source, R.id.personalfragment_personaladdress, "field 'personalfragmentPersonaladdress' and method 'onViewClicked'");
    target.personalfragmentPersonaladdress = Utils.castView(view, R.id.personalfragment_personaladdress, "field 'personalfragmentPersonaladdress'", LinearLayout.class);
    personaladdressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalfragment_personalfeedback, "field 'personalfragmentPersonalfeedback' and method 'onViewClicked'");
    target.personalfragmentPersonalfeedback = Utils.castView(view, R.id.personalfragment_personalfeedback, "field 'personalfragmentPersonalfeedback'", LinearLayout.class);
    personalfeedbackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The personal counters come in pairs: a number TextView bound without a listener, then the
    // clickable LinearLayout of the same name. Only the container reacts to clicks.
    target.personalfragmentPersonalfansnumber = Utils.findRequiredViewAsType(source, R.id.personalfragment_personalfansnumber, "field 'personalfragmentPersonalfansnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalfragment_personalfans, "field 'personalfragmentPersonalfans' and method 'onViewClicked'");
    target.personalfragmentPersonalfans = Utils.castView(view, R.id.personalfragment_personalfans, "field 'personalfragmentPersonalfans'", LinearLayout.class);
    personalfansClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pairing as the previous counter: the number view stays passive and only the row after
    // it is wired to onViewClicked.
    target.personalfragmentPersonalfriendsnumber = Utils.findRequiredViewAsType(source, R.id.personalfragment_personalfriendsnumber, "field 'personalfragmentPersonalfriendsnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalfragment_personalfriends, "field 'personalfragmentPersonalfriends' and method 'onViewClicked'");
    target.personalfragmentPersonalfriends = Utils.castView(view, R.id.personalfragment_personalfriends, "field 'personalfragmentPersonalfriends'", LinearLayout.class);
    personalfriendsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalfragmentPersonalcommentnumber = Utils.findRequiredViewAsType(source, R.id.personalfragment_personalcommentnumber, "field 'personalfragmentPersonalcommentnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalfragment_personalcomment, "field 'personalfragmentPersonalcomment' and method 'onViewClicked'");
    target.personalfragmentPersonalcomment = Utils.castView(view, R.id.personalfragment_personalcomment, "field 'personalfragmentPersonalcomment'", LinearLayout.class);
    personalcommentClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalfragmentPersonalfollownumber = Utils.findRequiredViewAsType(source, R.id.personalfragment_personalfollownumber, "field 'personalfragmentPersonalfollownumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalfragment_personalfollow, "field 'personalfragmentPersonalfollow' and method 'onViewClicked'");
    target.personalfragmentPersonalfollow = Utils.castView(view, R.id.personalfragment_personalfollow, "field 'personalfragmentPersonalfollow'", LinearLayout.class);
    personalfollowClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalfragmentPersonalcollectnumber = Utils.findRequiredViewAsType(source, R.id.personalfragment_personalcollectnumber, "field 'personalfragmentPersonalcollectnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalfragment_personalcollect, "field 'personalfragmentPersonalcollect' and method 'onViewClicked'");
    target.personalfragmentPersonalcollect = Utils.castView(view, R.id.personalfragment_personalcollect, "field 'personalfragmentPersonalcollect'", LinearLayout.class);
    personalcollectClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Two section containers bound without listeners. Both the personal and enterprise sets below
    // are bound unconditionally, so the layout must contain every id of both sets even if only one
    // section is shown.
    target.personalfragmentPersonal = Utils.findRequiredViewAsType(source, R.id.personalfragment_personal, "field 'personalfragmentPersonal'", LinearLayout.class);
    target.personalfragmentEnterprise = Utils.findRequiredViewAsType(source, R.id.personalfragment_enterprise, "field 'personalfragmentEnterprise'", LinearLayout.class);
    // Enterprise clickable views start here and feed the same onViewClicked as the personal ones.
    // The two sets share one handler and are told apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.personalfragment_enterpriseimg, "field 'personalfragmentEnterpriseimg' and method 'onViewClicked'");
    target.personalfragmentEnterpriseimg = Utils.castView(view, R.id.personalfragment_enterpriseimg, "field 'personalfragmentEnterpriseimg'", ImageView.class);
    enterpriseimgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Four more display-only enterprise views: one TextView and three ImageViews, all left without
    // listeners.
    target.personalfragmentEnterprisename = Utils.findRequiredViewAsType(source, R.id.personalfragment_enterprisename, "field 'personalfragmentEnterprisename'", TextView.class);
    target.personalfragmentEnterprisecert = Utils.findRequiredViewAsType(source, R.id.personalfragment_enterprisecert, "field 'personalfragmentEnterprisecert'", ImageView.class);
    target.personalfragmentEnterprisegold = Utils.findRequiredViewAsType(source, R.id.personalfragment_enterprisegold, "field 'personalfragmentEnterprisegold'", ImageView.class);
    target.personalfragmentEnterpriseentity = Utils.findRequiredViewAsType(source, R.id.personalfragment_enterpriseentity, "field 'personalfragmentEnterpriseentity'", ImageView.class);
    // A TextView used as a clickable label; it shares the same debounce flag as every other
    // listener in this class.
    view = Utils.findRequiredView(source, R.id.personalfragment_enterprisetogold, "field 'personalfragmentEnterprisetogold' and method 'onViewClicked'");
    target.personalfragmentEnterprisetogold = Utils.castView(view, R.id.personalfragment_enterprisetogold, "field 'personalfragmentEnterprisetogold'", TextView.class);
    enterprisetogoldClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Second clickable TextView in the enterprise header. Listeners are created per view, so
    // giving one view a different handler only needs this block changed, plus its Clickable field
    // if it stops being clickable.
    view = Utils.findRequiredView(source, R.id.personalfragment_enterpriseissueresult, "field 'personalfragmentEnterpriseissueresult' and method 'onViewClicked'");
    target.personalfragmentEnterpriseissueresult = Utils.castView(view, R.id.personalfragment_enterpriseissueresult, "field 'personalfragmentEnterpriseissueresult'", TextView.class);
    enterpriseissueresultClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalfragment_enterprisewallet, "field 'personalfragmentEnterprisewallet' and method 'onViewClicked'");
    target.personalfragmentEnterprisewallet = Utils.castView(view, R.id.personalfragment_enterprisewallet, "field 'personalfragmentEnterprisewallet'", LinearLayout.class);
    enterprisewalletClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The balance and credit values are display-only TextViews, so they sit outside the listener
    // bookkeeping.
    target.personalfragmentEnterprisebalance = Utils.findRequiredViewAsType(source, R.id.personalfragment_enterprisebalance, "field 'personalfragmentEnterprisebalance'", TextView.class);
    target.personalfragmentEnterprisecredit = Utils.findRequiredViewAsType(source, R.id.personalfragment_enterprisecredit, "field 'personalfragmentEnterprisecredit'", TextView.class);
    // Start of a run of six clickable LinearLayout rows with no display fields between them; each
    // row needs its own Clickable field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.personalfragment_enterprisegoodsrelease, "field 'personalfragmentEnterprisegoodsrelease' and method 'onViewClicked'");
    target.personalfragmentEnterprisegoodsrelease = Utils.castView(view, R.id.personalfragment_enterprisegoodsrelease, "field 'personalfragmentEnterprisegoodsrelease'", LinearLayout.class);
    enterprisegoodsreleaseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalfragment_enterprisegoodsmanager, "field 'personalfragmentEnterprisegoodsmanager' and method 'onViewClicked'");
    target.personalfragmentEnterprisegoodsmanager = Utils.castView(view, R.id.personalfragment_enterprisegoodsmanager, "field 'personalfragmentEnterprisegoodsmanager'", LinearLayout.class);
    enterprisegoodsmanagerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalfragment_enterpriseordermanager, "field 'personalfragmentEnterpriseordermanager' and method 'onViewClicked'");
    target.personalfragmentEnterpriseordermanager = Utils.castView(view, R.id.personalfragment_enterpriseordermanager, "field 'personalfragmentEnterpriseordermanager'", LinearLayout.class);
    enterpriseordermanagerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalfragment_enterpriseticketissue, "field 'personalfragmentEnterpriseticketissue' and method 'onViewClicked'");
    target.personalfragmentEnterpriseticketissue = Utils.castView(view, R.id.personalfragment_enterpriseticketissue, "field 'personalfragmentEnterpriseticketissue'", LinearLayout.class);
    enterpriseticketissueClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalfragment_enterprisegetcash, "field 'personalfragmentEnterprisegetcash' and method 'onViewClicked'");
    target.personalfragmentEnterprisegetcash = Utils.castView(view, R.id.personalfragment_enterprisegetcash, "field 'personalfragmentEnterprisegetcash'", LinearLayout.class);
    enterprisegetcashClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalfragment_enterprisecoupon, "field 'personalfragmentEnterprisecoupon' and method 'onViewClicked'");
    target.personalfragmentEnterprisecoupon = Utils.castView(view, R.id.personalfragment_enterprisecoupon, "field 'personalfragmentEnterprisecoupon'", LinearLayout.class);
    enterprisecouponClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Enterprise counters repeat the personal pairing of a passive number TextView and a clickable
    // container.
    target.personalfragmentEnterprisefansnumber = Utils.findRequiredViewAsType(source, R.id.personalfragment_enterprisefansnumber, "field 'personalfragmentEnterprisefansnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalfragment_enterprisefans, "field 'personalfragmentEnterprisefans' and method 'onViewClicked'");
    target.personalfragmentEnterprisefans = Utils.castView(view, R.id.personalfragment_enterprisefans, "field 'personalfragmentEnterprisefans'", LinearLayout.class);
    enterprisefansClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalfragmentEnterprisefriendsnumber = Utils.findRequiredViewAsType(source, R.id.personalfragment_enterprisefriendsnumber, "field 'personalfragmentEnterprisefriendsnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalfragment_enterprisefriends, "field 'personalfragmentEnterprisefriends' and method 'onViewClicked'");
    target.personalfragmentEnterprisefriends = Utils.castView(view, R.id.personalfragment_enterprisefriends, "field 'personalfragmentEnterprisefriends'", LinearLayout.class);
    enterprisefriendsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalfragmentEnterprisecommentnumber = Utils.findRequiredViewAsType(source, R.id.personalfragment_enterprisecommentnumber, "field 'personalfragmentEnterprisecommentnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalfragment_enterprisecomment, "field 'personalfragmentEnterprisecomment' and method 'onViewClicked'");
    target.personalfragmentEnterprisecomment = Utils.castView(view, R.id.personalfragment_enterprisecomment, "field 'personalfragmentEnterprisecomment'", LinearLayout.class);
    enterprisecommentClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalfragmentEnterprisefollownumber = Utils.findRequiredViewAsType(source, R.id.personalfragment_enterprisefollownumber, "field 'personalfragmentEnterprisefollownumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalfragment_enterprisefollow, "field 'personalfragmentEnterprisefollow' and method 'onViewClicked'");
    target.personalfragmentEnterprisefollow = Utils.castView(view, R.id.personalfragment_enterprisefollow, "field 'personalfragmentEnterprisefollow'", LinearLayout.class);
    enterprisefollowClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalfragmentEnterprisecollectnumber = Utils.findRequiredViewAsType(source, R.id.personalfragment_enterprisecollectnumber, "field 'personalfragmentEnterprisecollectnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalfragment_enterprisecollect, "field 'personalfragmentEnterprisecollect' and method 'onViewClicked'");
    target.personalfragmentEnterprisecollect = Utils.castView(view, R.id.personalfragment_enterprisecollect, "field 'personalfragmentEnterprisecollect'", LinearLayout.class);
    enterprisecollectClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The address and feedback rows close the enterprise section, mirroring the last personal
    // rows.
    view = Utils.findRequiredView(source, R.id.personalfragment_enterpriseaddress, "field 'personalfragmentEnterpriseaddress' and method 'onViewClicked'");
    target.personalfragmentEnterpriseaddress = Utils.castView(view, R.id.personalfragment_enterpriseaddress, "field 'personalfragmentEnterpriseaddress'", LinearLayout.class);
    enterpriseaddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last binding. If any earlier lookup threw, the constructor never returns, so there is no
    // binding object to unbind. Fragment fields assigned before the failure stay set in that case.
    view = Utils.findRequiredView(source, R.id.personalfragment_enterprisefeedback, "field 'personalfragmentEnterprisefeedback' and method 'onViewClicked'");
    target.personalfragmentEnterprisefeedback = Utils.castView(view, R.id.personalfragment_enterprisefeedback, "field 'personalfragmentEnterprisefeedback'", LinearLayout.class);
    enterprisefeedbackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call throws here, because the first call set this.target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated unbind is rejected even though the work below
    // is not yet done.
    this.target = null;

    // Works on the local copy from here on, because the field is already null. The nulling covers
    // the same 56 fragment fields the constructor assigned, in the same order. Fragment code that
    // touches them after unbind will see null.
    target.topView = null;
    target.personalfragmentSetting = null;
    target.personalfragmentPersontoenterprice = null;
    target.personalfragmentMessage = null;
    // Views bound without listeners are only nulled; they have no Clickable entry to detach
    // further down.
    target.personalfragmentRedPoint = null;
    target.personalfragmentSwipe = null;
    target.personalfragmentPersonalimg = null;
    target.personalfragmentPersonalname = null;
    target.personalfragmentPersonalattestation = null;
    target.personalfragmentPersonalvip = null;
    target.personalfragmentPersonalvipintro = null;
    target.personalfragmentPersonalwallet = null;
    target.personalfragmentPersonalbalance = null;
    target.personalfragmentPersonalorder = null;
    target.personalfragmentPersonaladdress = null;
    target.personalfragmentPersonalfeedback = null;
    target.personalfragmentPersonalfansnumber = null;
    target.personalfragmentPersonalfans = null;
    target.personalfragmentPersonalfriendsnumber = null;
    target.personalfragmentPersonalfriends = null;
    target.personalfragmentPersonalcommentnumber = null;
    target.personalfragmentPersonalcomment = null;
    target.personalfragmentPersonalfollownumber = null;
    target.personalfragmentPersonalfollow = null;
    target.personalfragmentPersonalcollectnumber = null;
    target.personalfragmentPersonalcollect = null;
    // The two section containers were bound without listeners, so they also have no entry in the
    // listener cleanup below.
    target.personalfragmentPersonal = null;
    target.personalfragmentEnterprise = null;
    target.personalfragmentEnterpriseimg = null;
    target.personalfragmentEnterprisename = null;
    target.personalfragmentEnterprisecert = null;
    target.personalfragmentEnterprisegold = null;
    target.personalfragmentEnterpriseentity = null;
    target.personalfragmentEnterprisetogold = null;
    target.personalfragmentEnterpriseissueresult = null;
    target.personalfragmentEnterprisewallet = null;
    target.personalfragmentEnterprisebalance = null;
    target.personalfragmentEnterprisecredit = null;
    target.personalfragmentEnterprisegoodsrelease = null;
    target.personalfragmentEnterprisegoodsmanager = null;
    target.personalfragmentEnterpriseordermanager = null;
    target.personalfragmentEnterpriseticketissue = null;
    target.personalfragmentEnterprisegetcash = null;
    target.personalfragmentEnterprisecoupon = null;
    target.personalfragmentEnterprisefansnumber = null;
    target.personalfragmentEnterprisefans = null;
    target.personalfragmentEnterprisefriendsnumber = null;
    target.personalfragmentEnterprisefriends = null;
    target.personalfragmentEnterprisecommentnumber = null;
    target.personalfragmentEnterprisecomment = null;
    target.personalfragmentEnterprisefollownumber = null;
    target.personalfragmentEnterprisefollow = null;
    target.personalfragmentEnterprisecollectnumber = null;
    target.personalfragmentEnterprisecollect = null;
    target.personalfragmentEnterpriseaddress = null;
    target.personalfragmentEnterprisefeedback = null;

    // Listeners are removed through the binding's own references, because the fragment fields
    // pointing at the same views are already null. Without this step the anonymous listeners,
    // which capture the fragment, would keep forwarding clicks to a fragment whose view fields are
    // all null.
    settingClickable.setOnClickListener(null);
    // Dropping the reference keeps this binding from holding onto the view hierarchy if the
    // binding object itself is retained.
    settingClickable = null;
    persontoenterpriceClickable.setOnClickListener(null);
    persontoenterpriceClickable = null;
    messageClickable.setOnClickListener(null);
    messageClickable = null;
    personalimgClickable.setOnClickListener(null);
    personalimgClickable = null;
    personalwalletClickable.setOnClickListener(null);
    personalwalletClickable = null;
    personalorderClickable.setOnClickListener(null);
    personalorderClickable = null;
    personaladdressClickable.setOnClickListener(null);
    personaladdressClickable = null;
    personalfeedbackClickable.setOnClickListener(null);
    personalfeedbackClickable = null;
    personalfansClickable.setOnClickListener(null);
    personalfansClickable = null;
    personalfriendsClickable.setOnClickListener(null);
    personalfriendsClickable = null;
    personalcommentClickable.setOnClickListener(null);
    personalcommentClickable = null;
    personalfollowClickable.setOnClickListener(null);
    personalfollowClickable = null;
    personalcollectClickable.setOnClickListener(null);
    personalcollectClickable = null;
    // Enterprise listener hosts are released in the order they were bound, after all the personal
    // ones.
    enterpriseimgClickable.setOnClickListener(null);
    enterpriseimgClickable = null;
    enterprisetogoldClickable.setOnClickListener(null);
    enterprisetogoldClickable = null;
    enterpriseissueresultClickable.setOnClickListener(null);
    enterpriseissueresultClickable = null;
    enterprisewalletClickable.setOnClickListener(null);
    enterprisewalletClickable = null;
    enterprisegoodsreleaseClickable.setOnClickListener(null);
    enterprisegoodsreleaseClickable = null;
    enterprisegoodsmanagerClickable.setOnClickListener(null);
    enterprisegoodsmanagerClickable = null;
    enterpriseordermanagerClickable.setOnClickListener(null);
    enterpriseordermanagerClickable = null;
    enterpriseticketissueClickable.setOnClickListener(null);
    enterpriseticketissueClickable = null;
    enterprisegetcashClickable.setOnClickListener(null);
    enterprisegetcashClickable = null;
    enterprisecouponClickable.setOnClickListener(null);
    enterprisecouponClickable = null;
    enterprisefansClickable.setOnClickListener(null);
    enterprisefansClickable = null;
    enterprisefriendsClickable.setOnClickListener(null);
    enterprisefriendsClickable = null;
    enterprisecommentClickable.setOnClickListener(null);
    enterprisecommentClickable = null;
    enterprisefollowClickable.setOnClickListener(null);
    enterprisefollowClickable = null;
    enterprisecollectClickable.setOnClickListener(null);
    enterprisecollectClickable = null;
    enterpriseaddressClickable.setOnClickListener(null);
    enterpriseaddressClickable = null;
    // Last pair. Every Clickable field declared at the top needs a pair like this one; otherwise
    // its listener stays attached and the view keeps the fragment reachable.
    enterprisefeedbackClickable.setOnClickListener(null);
    enterprisefeedbackClickable = null;
  }
}
