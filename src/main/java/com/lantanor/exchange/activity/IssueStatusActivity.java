/*
 * Shows a user's issued and applied amounts and credit score as numbers and as a ring, plus a list
 * of rules fetched from the server. onCreate reads goodsRollId from the intent, then initView
 * styles the static texts and the list, initAdapter attaches an empty adapter, and initData sends
 * two requests whose callbacks fill the numbers and ring, and the rule list. Both callbacks treat
 * a "msg" of "0" as success and otherwise show msg in a toast. A network error shows a toast, and
 * a re-login callback opens LoginRegActivity. Both the phone text and the promote row open the
 * dialer.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ldoublem.ringPregressLibrary.Ring;
import com.ldoublem.ringPregressLibrary.RingProgress;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.IssueRuleAdapter;
import com.lantanor.exchange.model.IssueRule;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IssueStatusActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.issuestatus_back)
    ImageView issuestatusBack;
    @BindView(R.id.issuestatus_passnumber)
    TextView issuestatusPassnumber;
    @BindView(R.id.issuestatus_applynumber)
    TextView issuestatusApplynumber;
    @BindView(R.id.issuestatus_progress)
    RingProgress issuestatusProgress;
    @BindView(R.id.issuestatus_credit)
    TextView issuestatusCredit;
    @BindView(R.id.issuestatus_phone)
    TextView issuestatusPhone;
    @BindView(R.id.issuestatus_rule)
    RecyclerView issuestatusRule;
    @BindView(R.id.issuestatus_promote)
    LinearLayout issuestatusPromote;
    @BindView(R.id.issuestatus_intreduction)
    TextView issuestatusIntreduction;


    /**
     * Id sent with the roll-detail request; it is 0 when the launching intent carries no
     * "goodsRollId" extra.
     */
    private int goodsRollId;
    //用户实际获得额度
    private int actualRoll;
    //用户实际申请额度
    private int applyRoll;
    //信用分数
    private int userCredit;
    //总分数
    private int userMaxRoll;
    /**
     * Data list for the ring view; each successful roll-detail result appends one ring, and the
     * view is given every ring added so far.
     */
    private List<Ring> mlistRing = new ArrayList<>();

    /**
     * Replaced by a fresh list on each successful rule response and handed to the adapter.
     */
    private List<IssueRule> issueRuleList;
    private IssueRuleAdapter issueRuleAdapter;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_issue_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsRollId = getIntent().getIntExtra("goodsRollId", 0);
        // Order matters: the layout manager is set in initView before the adapter is attached.
        // initData's rule callback calls setNewData on issueRuleAdapter, so initAdapter must run
        // before initData.
        initView();
        initAdapter();
        initData();

    }

    private void initView() {

        SpannableString spanableInfo = new SpannableString("审核结果均为人工审核，如有疑问请联系客服：000-0000-000");
        // The clickable range runs from character 16 to the end of the text, which covers "联系客服："
        // and the number after it.
        int start = 16;
        int end = spanableInfo.length();
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-0000-000"));
                startActivity(dialIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Repaints the link in dark grey with no underline, replacing the default link
                // styling.
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        issuestatusPhone.setMovementMethod(LinkMovementMethod.getInstance());
        issuestatusPhone.setText(spanableInfo);

        SpannableString spanString = new SpannableString("如何提升付货券签发额度说明：(红色为已满足条件)");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#d73535"));
        // Index 14 is the opening parenthesis, so only "(红色为已满足条件)" turns red.
        spanString.setSpan(span, 14, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        issuestatusIntreduction.setText(spanString);

        // Tells RecyclerView that adapter changes do not alter its own size.
        issuestatusRule.setHasFixedSize(true);
        //初始化线性布局管理器(RecyclerView.LayoutManager) ，默认是垂直方向
        //如果想要水平方向，传入参数 LinearLayoutManager.HORIZONTAL 即可
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        //设置布局管理器
        issuestatusRule.setLayoutManager(layoutManager);
    }

    private void initAdapter() {
        // Starts empty so the list can be attached at once; rows arrive later through setNewData.
        issueRuleAdapter = new IssueRuleAdapter(new ArrayList<IssueRule>());
        issuestatusRule.setAdapter(issueRuleAdapter);
    }

    private void initData() {
        //申请状态
        RequestManager.getInstance(this).userRollDetail(goodsRollId, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                // A null response is ignored with no toast.
                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    // optString gives "" for a missing msg, so equals never sees null. Any value
                    // other than "0" is shown to the user as-is.
                    if (msg.equals("0")) {
                        actualRoll = jsonObject.optInt("actualRoll");
                        userCredit = jsonObject.optInt("userCredit");
                        applyRoll = jsonObject.optInt("applyRoll");
                        userMaxRoll = jsonObject.optInt("userMaxRoll");
                        // The values come from optInt, so a missing field displays as 0.
                        issuestatusPassnumber.setText(actualRoll + "");
                        issuestatusApplynumber.setText(applyRoll + "");
                        issuestatusCredit.setText(userCredit + "");
                        Ring ring = new Ring();
                        // Negative to draw in the ring's reverse direction: credit 60 of max 100
                        // gives 60*(-100)/100 = -60. Integer division truncates toward zero, and
                        // userMaxRoll of 0 (e.g. a missing field, since optInt gives 0) shows
                        // progress 0.
                        ring.setProgress(userMaxRoll == 0 ? 0 : userCredit * (-100) / userMaxRoll);
                        ring.setValue("");
                        ring.setName("");
                        ring.setStartColor(Color.parseColor("#ffffff"));
                        ring.setEndColor(Color.parseColor("#ffffff"));
                        // Appends rather than replaces, and setData receives the whole accumulated
                        // list.
                        mlistRing.add(ring);
                        issuestatusProgress.setData(mlistRing, 1000);
                    } else {
                        Toast.makeText(IssueStatusActivity.this, msg, Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(IssueStatusActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                    // Opens the login screen on top without finishing this activity, so pressing
                    // back returns here.
                    Toast.makeText(IssueStatusActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(IssueStatusActivity.this, LoginRegActivity.class);
                    startActivity(intent);
            }
        });
        //获取提升规则
        RequestManager.getInstance(this).getIssueRule(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    if (msg.equals("0")) {
                        JSONArray userLs = jsonObject.optJSONArray("userLs");
                        // When userLs is absent, the adapter keeps its previous rows.
                        if (userLs != null) {
                            issueRuleList = new ArrayList<>();
                            for (int i = 0; i < userLs.length(); i++) {
                                IssueRule issueRule = new IssueRule();
                                // Elements are parsed in array index order, so the row order
                                // follows the server's array.
                                issueRule.parse(userLs.optJSONObject(i));
                                issueRuleList.add(issueRule);
                            }
                            issueRuleAdapter.setNewData(issueRuleList);
                        }

                    } else {
                        Toast.makeText(IssueStatusActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(IssueStatusActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                    Toast.makeText(IssueStatusActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(IssueStatusActivity.this, LoginRegActivity.class);
                    startActivity(intent);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sizes the placeholder topView to the status bar and asks for dark status-bar icons.
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick({R.id.issuestatus_back, R.id.issuestatus_promote})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and the view id selects the action.
        switch (view.getId()) {
            case R.id.issuestatus_back:
                finish();
                break;
            case R.id.issuestatus_promote:
                Toast.makeText(this,"请与客服联系提升您的签发额度",Toast.LENGTH_SHORT).show();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-0000-000"));
                startActivity(dialIntent);
                break;
        }
    }
}
