/*
 * Shows a paged list of goods the user can pick and set quantities for, keeps a running count and
 * price total of the picked rows, and sends a payment-ticket issuance request. initData fetches
 * one page into the adapter, and onLoadMoreRequested advances page and calls initData again until
 * totalPage is reached. Row clicks, the quantity popup and the select-all toggle each edit
 * IssueGoods objects in the adapter's own list and then recompute allgoodsNum and allgoodsPrice
 * from that list. On submit, onViewClicked turns the selected rows into goodsList, reads
 * allApplyRoll from the text field, and PTIssueGoodsSubmit posts both.
 */
package com.lantanor.exchange.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.PTIssueGoodsAdapter;
import com.lantanor.exchange.model.IssueGoods;
import com.lantanor.exchange.util.EmptyUtil;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.model.GoodsToIssue;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 付货券签发
 */
public class PaymentTicketIssuanceActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * ButterKnife fills these view fields from the layout ids when the activity is bound; every
     * listener and callback below reads them directly.
     */
    @BindView(R.id.ptissue_back)
    ImageView ptissueBack;
    @BindView(R.id.ptissue_goodslist)
    RecyclerView ptissueGoodslist;
    @BindView(R.id.ptissue_goodsall)
    TextView ptissueGoodsall;
    @BindView(R.id.ptissue_ticketall)
    TextView ptissueTicketall;
    @BindView(R.id.ptissue_letter)
    TextView ptissueLetter;
    @BindView(R.id.ptissue_checkbox1)
    CheckBox ptissueCheckbox1;
    @BindView(R.id.ptissue_checkbox2)
    CheckBox ptissueCheckbox2;
    /**
     * Its text becomes allApplyRoll on submit, and a non-empty value is one of the three
     * conditions for the active submit color.
     */
    @BindView(R.id.ptissue_ticketnumber)
    EditText ptissueTicketnumber;
    @BindView(R.id.ptissue_submit)
    TextView ptissueSubmit;
    /**
     * Shown or hidden by the global-layout listener in addSoftInputListener, depending on keyboard
     * state and focus.
     */
    @BindView(R.id.ptissue_bottomll)
    LinearLayout ptissueBottomLl;
    @BindView(R.id.top_view)
    View topView;   //沉浸式状态栏占位
    @BindView(R.id.ptissue_selectall)
    LinearLayout ptissueSelectall;  //全选

    /**
     * The adapter's data list is the single source for totals and submission; every recount and
     * the submit loop read issueGoodsAdapter.getData() rather than issueGoodsList.
     */
    private PTIssueGoodsAdapter issueGoodsAdapter;    //付货券签发集合适配器

    /**
     * Replaced with a fresh list on each successful page response and then handed to the adapter,
     * either as new data or appended.
     */
    private List<IssueGoods> issueGoodsList;  //付货券签发集合
    /**
     * Rebuilt from scratch on each submit tap and passed to the request, so rows deselected since
     * the last tap are not carried over.
     */
    private List<GoodsToIssue> goodsList;   //付货券提交时的商品集合

    /**
     * Counts selected rows, not units: two selected rows with quantities 3 and 5 give 2.
     */
    private int allgoodsNum;  //商品总数量
    /**
     * Sum of price times goodsNum over selected rows, e.g. price 4 with quantity 3 plus price 10
     * with quantity 1 gives 22.
     */
    private int allgoodsPrice; //商品总的待付货券数量

    /**
     * One-based; it is incremented before a load-more request and decremented again if that
     * request fails, so a retry asks for the same page.
     */
    private int page = 1;   //付货券签发列表页码
    /**
     * Taken from each successful response; onLoadMoreRequested compares page against it to decide
     * whether to fetch or end.
     */
    private int totalPage = 1;  //付货券签发列表总页数
    private int size = 10;  //每一页所要加载的数据量

    /**
     * Parsed from ptissueTicketnumber on submit and sent alongside goodsList.
     */
    private int allApplyRoll; //付货券提交时的所要申请的付货券总数

    @Override
    protected int setLayoutId() {
        return R.layout.activity_payment_ticket_issuance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        addSoftInputListener();//获取键盘是否打开
        initAdapter();  //付货券签发集合适配器初始化
        initData(); //付货券签发申请列表
    }

    /**
     * 界面初始化
     */
    private void initView() {
        // Row size changes do not resize the RecyclerView itself, so layout can skip remeasuring
        // it on item updates.
        ptissueGoodslist.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ptissueGoodslist.setLayoutManager(mLayoutManager);

        //付货券签发申请条款同意
        ptissueCheckbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // The active color needs all three: a non-empty ticket number and both boxes
                    // checked. Only the color changes here; onViewClicked repeats the checks
                    // before sending anything.
                    if (!EmptyUtil.isEmpty(ptissueTicketnumber.getText().toString()) && ptissueCheckbox1.isChecked() && ptissueCheckbox2.isChecked()) {
                        ptissueSubmit.setBackgroundColor(Color.parseColor("#35b3d7"));
                    } else {
                        ptissueSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                    }
                }
            }
        });

        //付货券签发申请条款同意
        ptissueCheckbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    if (!EmptyUtil.isEmpty(ptissueTicketnumber.getText().toString()) && ptissueCheckbox1.isChecked() && ptissueCheckbox2.isChecked()) {
                        ptissueSubmit.setBackgroundColor(Color.parseColor("#35b3d7"));
                    } else {
                        ptissueSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                    }
                }
            }
        });

        //要申请签发付货券
        ptissueTicketnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!EmptyUtil.isEmpty(s.toString()) && ptissueCheckbox1.isChecked() && ptissueCheckbox2.isChecked()) {
                    ptissueSubmit.setBackgroundColor(Color.parseColor("#35b3d7"));
                } else {
                    ptissueSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            }
        });
    }

    /**
     * 键盘打开监听事件
     */
    private void addSoftInputListener() {
        // Listens to every global layout pass of the window's root view and uses the visible frame
        // height to tell whether the soft keyboard is up.
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(rect);
                //获取屏幕的高度(含虚拟导航栏)
                int screenHeight = decorView.getHeight();

                // Integer division happens first: with a root height of 1920 the limit is 640 * 2
                // = 1280, so a visible height of 1800 counts as keyboard hidden and 1000 as
                // keyboard shown.
                if (rect.bottom - rect.top > screenHeight/3 * 2) {
                    Log.d("TAG", "键盘隐藏");
                    ptissueBottomLl.setVisibility(View.VISIBLE);
                } else {
                    Log.d("TAG", "键盘显示");
                    // When the keyboard is up for the ticket-number field the bottom bar stays
                    // visible; for any other focus, such as the popup's input, the bar is removed.
                    if (ptissueTicketnumber.isFocused()){
                        ptissueBottomLl.setVisibility(View.VISIBLE);
                    }else {
                        ptissueBottomLl.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    /**
     * 付货券签发集合适配器初始化
     */
    private void initAdapter() {
        // Starts empty; initData later supplies the first page through setNewData.
        issueGoodsAdapter = new PTIssueGoodsAdapter(new ArrayList<IssueGoods>());
        //选择、减号、增号与商品信息点击跳转子视图点击事件监听
        issueGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's object is edited in place, so the change is visible both to
                // the adapter and to the submit loop.
                IssueGoods issueGoods = (IssueGoods) adapter.getData().get(position);
                // Toggles isSelect between 0 and 1; any non-zero value other than 1 is treated as
                // selected by this branch but not counted by the totals.
                if (view.getId() == R.id.ptissuegoods_select) { //选择
                    if (issueGoods.getIsSelect() == 0) {
                        issueGoods.setIsSelect(1);
                    } else {
                        issueGoods.setIsSelect(0);
                    }
                    adapter.notifyItemChanged(position);    //更新界面
                    // Totals are rebuilt from the whole list rather than adjusted by the change,
                    // so they can never drift from the row states.
                    allgoodsNum = 0;
                    allgoodsPrice = 0;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        IssueGoods goods = (IssueGoods) adapter.getData().get(i);
                        if (goods.getIsSelect() == 1) {
                            allgoodsNum++;
                            allgoodsPrice += goods.getPrice() * goods.getGoodsNum();
                        }
                    }
                    ptissueTicketall.setText(allgoodsPrice + "");
                    ptissueGoodsall.setText("(" + allgoodsNum + ")");
                }
                // Opens the detail screen for the tapped goods, passing its id under the key
                // goodsId.
                if (view.getId() == R.id.ptissuegoods_img) {    //商品信息
                    Intent intent = new Intent(PaymentTicketIssuanceActivity.this, GoodsDetailActivity.class);
                    //携带商品ID
                    intent.putExtra("goodsId", issueGoods.getId());
                    startActivity(intent);
                }
                if (view.getId() == R.id.ptissue_goodsnumsubtract) {    //减号
                    // Quantity stops at 0. A selected row at 0 still adds one to allgoodsNum but
                    // nothing to allgoodsPrice, and submit skips it.
                    if (issueGoods.getGoodsNum() > 0) {
                        issueGoods.setGoodsNum(issueGoods.getGoodsNum() - 1);
                    }
                    adapter.notifyItemChanged(position);    //更新界面
                    allgoodsNum = 0;
                    allgoodsPrice = 0;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        IssueGoods goods = (IssueGoods) adapter.getData().get(i);
                        if (goods.getIsSelect() == 1) {
                            allgoodsNum++;
                            allgoodsPrice += goods.getPrice() * goods.getGoodsNum();
                        }
                    }
                    ptissueTicketall.setText(allgoodsPrice + "");
                    ptissueGoodsall.setText("(" + allgoodsNum + ")");
                }
                // Opens a bottom popup for typing a quantity; totals are recomputed in its dismiss
                // listener, not in the confirm handler.
                if (view.getId() == R.id.ptissue_goodsnum) {    //数量输入弹框
                    //引入窗口
                    View popupView = LayoutInflater.from(PaymentTicketIssuanceActivity.this).inflate(R.layout.popwindow_goodsissuenumber, null);
                    //创建PopupWindow对象，宽度铺满、高度自适应、可获取焦点
                    final PopupWindow popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                    //设置PopupWindow可触摸
                    popupWindow.setTouchable(true);
                    //设置PopupWindow的背景为半透明
                    setBackgroundAlpha(0.5f);
                    TextView maxNumber = (TextView) popupView.findViewById(R.id.ptissuegoodsnumpop_maxnumber);
                    final EditText goodsIssueNumber = (EditText) popupView.findViewById(R.id.ptissuegoodsnumpop_issuenumber);

                    // Shows alreadyAmt as the upper bound the confirm handler clamps to.
                    maxNumber.setText(issueGoods.getAlreadyAmt() + "件");
                    //取消
                    popupView.findViewById(R.id.ptissuegoodsnumpop_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    //确定
                    popupView.findViewById(R.id.ptissuegoodsnumpop_surenumber).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Worked cases with alreadyAmt 8: empty gives 0, 5 gives 5, 12 gives a
                            // toast and 8, and non-numeric text becomes MAX_VALUE and is clamped
                            // to 8.
                            int number = 0;
                            if (!EmptyUtil.isEmpty(goodsIssueNumber.getText().toString())) {
                                // An empty field means 0. Larger entries, including text that
                                // cannot be read as an int, are clamped to alreadyAmt with a toast.
                                try {
                                    number = Integer.valueOf(goodsIssueNumber.getText().toString());
                                } catch (NumberFormatException e) {
                                    number = Integer.MAX_VALUE;
                                }
                                if (number > issueGoods.getAlreadyAmt()) {
                                    Toast.makeText(PaymentTicketIssuanceActivity.this, "签发数量高于库存数量，已设置为库存数量", Toast.LENGTH_SHORT).show();
                                    number = issueGoods.getAlreadyAmt();
                                }
                            }
                            // Writes the final value back into the field before the row is
                            // updated.
                            goodsIssueNumber.setText(number + "");
                            issueGoods.setGoodsNum(number);
                            adapter.notifyItemChanged(position);    //更新界面
                            popupWindow.dismiss();
                        }
                    });

                    popupWindow.setAnimationStyle(R.style.PopAnimation);
                    //设置PopupWindow的显示方式
                    View bottomView = LayoutInflater.from(PaymentTicketIssuanceActivity.this).inflate(R.layout.activity_payment_ticket_issuance, null);
                    popupWindow.showAtLocation(bottomView, Gravity.BOTTOM, 0, 0);
                    //设置PopupWindow的消失监听
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            //设置PopupWindow的背景为不透明
                            setBackgroundAlpha(1f);
                            allgoodsNum = 0;
                            allgoodsPrice = 0;
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                IssueGoods goods = (IssueGoods) adapter.getData().get(i);
                                if (goods.getIsSelect() == 1) {
                                    allgoodsNum++;
                                    allgoodsPrice += goods.getPrice() * goods.getGoodsNum();
                                }
                            }
                            ptissueTicketall.setText(allgoodsPrice + "");
                            ptissueGoodsall.setText("(" + allgoodsNum + ")");
                        }
                    });
                }
                if (view.getId() == R.id.ptissue_goodsnumplus) {    //加号
                    // Quantity cannot go above alreadyAmt through the plus button; at the limit
                    // the tap only redraws the row.
                    if (issueGoods.getGoodsNum() < issueGoods.getAlreadyAmt()) {
                        issueGoods.setGoodsNum(issueGoods.getGoodsNum() + 1);
                    }
                    adapter.notifyItemChanged(position);    //更新界面
                    allgoodsNum = 0;
                    allgoodsPrice = 0;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        IssueGoods goods = (IssueGoods) adapter.getData().get(i);
                        if (goods.getIsSelect() == 1) {
                            allgoodsNum++;
                            allgoodsPrice += goods.getPrice() * goods.getGoodsNum();
                        }
                    }
                    ptissueTicketall.setText(allgoodsPrice + "");
                    ptissueGoodsall.setText("(" + allgoodsNum + ")");
                }
            }
        });
        // Registers this activity as the load-more listener for the list, which leads to
        // onLoadMoreRequested.
        issueGoodsAdapter.setOnLoadMoreListener(this, ptissueGoodslist);
        ptissueGoodslist.setAdapter(issueGoodsAdapter);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window; setBackgroundAlpha(0.5f) dims it and 1f
        // makes it opaque again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 付货券签发申请列表
     */
    private void initData() {
        // Requests the page currently held in page with size rows; the result lands in one of the
        // three callbacks below.
        RequestManager.getInstance(PaymentTicketIssuanceActivity.this).ptIssueGoods(page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject entity) {
                if (entity != null) {
                    String msg = entity.optString("msg");
                    // A msg of "0" is treated as success; any other msg is shown to the user as
                    // the error text.
                    if (msg.equals("0")) {
                        //页总数
                        totalPage = entity.optInt("totalPage");
                        //签发商品列表
                        JSONArray jsonArray = entity.optJSONArray("list");
                        // With no list in a successful response no adapter method is called, so
                        // neither new data nor a load-more completion is posted.
                        if (jsonArray != null) {
                            //申请签发商品记录集合
                            issueGoodsList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                IssueGoods issueGoods = new IssueGoods();
                                List<IssueGoods.ImgListBean> issueGoodsListBeans = new ArrayList<>();
                                // parse fills the goods fields; the image list is read separately
                                // from the same JSON object and attached only when present.
                                issueGoods.parse(jsonArray.optJSONObject(i));
                                //图片文件列表
                                JSONArray imgListArray  = jsonArray.optJSONObject(i).optJSONArray("imgList");
                                if (imgListArray != null){
                                    for (int j = 0; j < imgListArray.length(); j++){
                                        IssueGoods.ImgListBean imgList = new IssueGoods.ImgListBean();
                                        imgList.parse(imgListArray.optJSONObject(j));
                                        issueGoodsListBeans.add(imgList);
                                    }
                                    issueGoods.setImgList(issueGoodsListBeans);
                                }
                                issueGoodsList.add(issueGoods);
                            }
                            // The first page replaces the adapter's data and later pages are
                            // appended, with loadMoreComplete letting the adapter ask for the next
                            // page.
                            if (page == 1) {
                                issueGoodsAdapter.setNewData(issueGoodsList);
                            } else {
                                issueGoodsAdapter.addData(issueGoodsList);
                                issueGoodsAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // Rolls page back so the next load-more attempt requests the same page
                        // again.
                        if (page > 1) {
                            page--;
                        }
                        issueGoodsAdapter.loadMoreFail();
                        Toast.makeText(PaymentTicketIssuanceActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                // On a network error the first page only shows the toast, while a failed later
                // page is rolled back and marked as a failed load.
                if (page > 1) {
                    page--;
                    issueGoodsAdapter.loadMoreFail();
                }
                Toast.makeText(PaymentTicketIssuanceActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                // Opens the login screen on top of this one without finishing it.
                Toast.makeText(PaymentTicketIssuanceActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PaymentTicketIssuanceActivity.this,LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 沉浸式状态栏设置
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The top_view placeholder takes the status bar height, and keyboardEnable lets the bar
        // library adjust layout for the soft keyboard.
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true,0.2f)
                .keyboardEnable(true)
                .init();
    }

    /**
     * 控件监听点击事件
     * @param view
     */
    @OnClick({R.id.ptissue_back, R.id.ptissue_submit, R.id.ptissue_letter, R.id.ptissue_selectall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ptissue_back: //返回
                finish();
                break;
            case R.id.ptissue_submit:   //签发申请提交
                // Walks the adapter's current data, so only pages already loaded can be submitted.
                List<IssueGoods> lists = issueGoodsAdapter.getData();
                goodsList = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    IssueGoods issueGoods = lists.get(i);
                    // Rows must be both selected and above zero quantity; each becomes one
                    // GoodsToIssue with id, price and quantity.
                    if (issueGoods.getIsSelect() == 1 && issueGoods.getGoodsNum() > 0) {
                        GoodsToIssue goodsToIssue = new GoodsToIssue();
                        goodsToIssue.setGoodsId(issueGoods.getId());
                        goodsToIssue.setGoodsPrice(issueGoods.getPrice());
                        goodsToIssue.setApplyRoll(issueGoods.getGoodsNum());
                        goodsList.add(goodsToIssue);
                    }
                }
                // Submission stops with a toast when no row qualifies, before the ticket number is
                // even read.
                if (goodsList.size() < 1) {
                    Toast.makeText(this, "请选择进行付货券签发的商品及其数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (EmptyUtil.isEmpty(ptissueTicketnumber.getText().toString())) {
                    Toast.makeText(this, "请输入您要申请的付货券数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The requested ticket count comes from the text field. It is not compared here
                // with the computed total in ptissueTicketall.
                try {
                    allApplyRoll = Integer.valueOf(ptissueTicketnumber.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入您要申请的付货券数量", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The button is made unclickable before the request to block repeated taps; every
                // failure callback makes it clickable again.
                if (ptissueCheckbox1.isChecked() && ptissueCheckbox2.isChecked()) {
                    ptissueSubmit.setClickable(false);
                    PTIssueGoodsSubmit();
                } else {
                    Toast.makeText(this, "请阅读并确认付货券签发条款规则", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ptissue_letter:   //付货券签发条款规则
                // Opens the rules screen with type ticketissue to show the issuance terms.
                Intent intent = new Intent(this, GoldRuleActivity.class);
                intent.putExtra("type", "ticketissue");
                startActivity(intent);
                break;
            case R.id.ptissue_selectall:    //全选
                // The select-all view's own selected state is the toggle flag; it is not updated
                // when rows are toggled one by one.
                if (ptissueSelectall.isSelected()) {
                    ptissueSelectall.setSelected(false);
                    for (int i = 0; i < issueGoodsAdapter.getData().size(); i++) {
                        issueGoodsAdapter.getData().get(i).setIsSelect(0);
                    }
                    issueGoodsAdapter.notifyDataSetChanged();
                    // Every row is now unselected, so both totals are set to zero directly instead
                    // of recounting.
                    allgoodsNum = 0;
                    allgoodsPrice = 0;
                    ptissueTicketall.setText(allgoodsPrice + "");
                    ptissueGoodsall.setText("(" + allgoodsNum + ")");
                } else {
                    ptissueSelectall.setSelected(true);
                    for (int i = 0; i < issueGoodsAdapter.getData().size(); i++) {
                        issueGoodsAdapter.getData().get(i).setIsSelect(1);
                    }
                    issueGoodsAdapter.notifyDataSetChanged();
                    // After selecting all rows the totals are recounted, since quantities differ
                    // per row.
                    allgoodsNum = 0;
                    allgoodsPrice = 0;
                    for (int i = 0; i < issueGoodsAdapter.getData().size(); i++) {
                        IssueGoods goods = (IssueGoods) issueGoodsAdapter.getData().get(i);
                        if (goods.getIsSelect() == 1) {
                            allgoodsNum++;
                            allgoodsPrice += goods.getPrice() * goods.getGoodsNum();
                        }
                    }
                    ptissueTicketall.setText(allgoodsPrice + "");
                    ptissueGoodsall.setText("(" + allgoodsNum + ")");
                }
                break;
        }
    }

    /**
     * 付货券签发申请提交
     */
    private void PTIssueGoodsSubmit() {
        // Sends allApplyRoll and goodsList as built by the last submit tap.
        RequestManager.getInstance(PaymentTicketIssuanceActivity.this).PTIssueGoodsSubmit(allApplyRoll, goodsList, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject entity) {
                if (entity != null) {
                    String msg = entity.optString("msg");
                    // On success the activity closes; the submit button stays unclickable because
                    // the screen is gone.
                    if (msg.equals("0")) {
                        Toast.makeText(PaymentTicketIssuanceActivity.this, "付货券签发申请提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        ptissueSubmit.setClickable(true);
                        Toast.makeText(PaymentTicketIssuanceActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                ptissueSubmit.setClickable(true);
                Toast.makeText(PaymentTicketIssuanceActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                // Re-enables submit before opening the login screen, so the user can retry on
                // return.
                ptissueSubmit.setClickable(true);
                Toast.makeText(PaymentTicketIssuanceActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PaymentTicketIssuanceActivity.this,LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 付货券签发列表
     */
    @Override
    public void onLoadMoreRequested() {
        // Posting defers the page change to the list's message queue, outside the adapter callback
        // that requested it.
        ptissueGoodslist.post(new Runnable() {
            @Override
            public void run() {
                // With totalPage 3, requests at page 1 and 2 fetch pages 2 and 3; at page 3 the
                // adapter is told there is no more data.
                if (page >= totalPage) {
                    issueGoodsAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        });
    }
}
