/*
 * Collects a rating for one goods item and posts it to the server. onCreate reads the goods id and
 * user name from the launching intent. initView then wires the radio group and the three rating
 * bars so that each change writes a score field. Tapping submit runs checkBeforeSubmit, which
 * stops at the first unset score or empty text. Only after all checks pass does evaluationSubmit
 * send every field through RequestManager. Back and skip just close the screen.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantanor.exchange.R;
import com.lantanor.exchange.util.EmptyUtil;
import com.lantanor.exchange.view.MyRadioGroup;
import com.lantanor.exchange.view.RatingBar;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import org.json.JSONObject;

public class EvaluationActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.evaluation_back)
    ImageView evaluationBack;
    @BindView(R.id.evaluation_jump)
    TextView evaluationJump;
    @BindView(R.id.evaluation_name)
    TextView evaluationName;
    @BindView(R.id.evaluation_radiogroup)
    MyRadioGroup evaluationRadiogroup;
    @BindView(R.id.evaluation_ratb1)
    RatingBar evaluationRatb1;
    @BindView(R.id.evaluation_ratb2)
    RatingBar evaluationRatb2;
    @BindView(R.id.evaluation_ratb3)
    RatingBar evaluationRatb3;
    @BindView(R.id.evaluation_content)
    EditText evaluationContent;
    @BindView(R.id.evaluation_submit)
    LinearLayout evaluationSubmit;

    /**
     * Stays null if the intent carries no userName extra.
     */
    private String userName;
    /**
     * Falls back to 0 when the intent has no goodsId extra, and is sent unchanged with the
     * evaluation.
     */
    private int goodsId;
    /**
     * Each score below starts at 0, meaning not chosen yet, and checkBeforeSubmit refuses to
     * submit while any of them is still 0.
     */
    private int priceCompare;//与人民币价格相比
    private int describeCompare;//描述相符
    private int qualityCompare;//质量满意
    private int serveCompare;//服务满意
    private String evaluateText;//评价详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        goodsId = intent.getIntExtra("goodsId", 0);
        userName = intent.getStringExtra("userName");
        initView();
    }

    private void initView() {
        evaluationName.setText(userName);
        evaluationRadiogroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Maps the five radio buttons to scores 1 to 5 in order; a checked id outside them
                // leaves the previous score in place.
                switch (checkedId) {
                    case R.id.evaluation_rb1:
                        priceCompare = 1;
                        break;
                    case R.id.evaluation_rb2:
                        priceCompare = 2;
                        break;
                    case R.id.evaluation_rb3:
                        priceCompare = 3;
                        break;
                    case R.id.evaluation_rb4:
                        priceCompare = 4;
                        break;
                    case R.id.evaluation_rb5:
                        priceCompare = 5;
                        break;
                }
            }
        });
        evaluationRatb1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast drops the fraction, so 3.5 stars is sent as 3, and a rating under 1
                // becomes 0 and counts as unset.
                describeCompare = (int) RatingCount;
            }
        });
        evaluationRatb2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                qualityCompare = (int) RatingCount;
            }
        });
        evaluationRatb3.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                serveCompare = (int) RatingCount;
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Unlike the password screen, this one also calls keyboardEnable(true), which makes the
        // bar library react to the soft keyboard while the comment box is being typed in.
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
    }

    @Override
    protected int setLayoutId() {
        // The layout must contain every id bound in EvaluationActivity_ViewBinding, because each
        // lookup there is required.
        return R.layout.activity_evaluation;
    }

    @OnClick({R.id.evaluation_back, R.id.evaluation_submit, R.id.evaluation_jump})
    public void onViewClicked(View view) {
        // Back and skip both close the screen without sending anything; only submit goes on to
        // validation.
        switch (view.getId()) {
            case R.id.evaluation_back:
            case R.id.evaluation_jump:
                finish();
                break;
            case R.id.evaluation_submit:
                checkBeforeSubmit();
                break;
        }
    }

    private void checkBeforeSubmit() {
        // Checks run in a fixed order (price, description, quality, service, then text) and stop
        // at the first problem, so the user sees one toast at a time.
        if (priceCompare == 0) {
            Toast.makeText(this, "请选择与人民币价格相比较情况", Toast.LENGTH_SHORT).show();
            return;
        }
        if (describeCompare == 0) {
            Toast.makeText(this, "请选择描述相符程度", Toast.LENGTH_SHORT).show();
            return;
        }
        if (qualityCompare == 0) {
            Toast.makeText(this, "请选择质量满意度", Toast.LENGTH_SHORT).show();
            return;
        }
        if (serveCompare == 0) {
            Toast.makeText(this, "请选择服务满意度", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text is read only here, at submit time, while the scores are tracked as they change.
        evaluateText = evaluationContent.getText().toString();
        if (EmptyUtil.isEmpty(evaluateText)) {
            Toast.makeText(this, "请填写评价详情", Toast.LENGTH_SHORT).show();
            return;
        }
        evaluationSubmit();
    }

    private void evaluationSubmit() {
        // All four scores are known to be nonzero here, because checkBeforeSubmit is the only
        // caller.
        RequestManager.getInstance(this).goodsEvaluate(this.goodsId, this.priceCompare, this.describeCompare, this.qualityCompare, this.serveCompare, this.evaluateText, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject data) {
                // A null response shows nothing. A msg of "0" counts as success and closes the
                // screen, and any other msg is shown to the user as it is.
                if (data != null) {
                    String msg = data.optString("msg");
                    if (msg.equals("0")) {
                        Toast.makeText(EvaluationActivity.this, "评论提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(EvaluationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(EvaluationActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                // Opens the login screen but does not finish this one, so it stays on the back
                // stack with its entered values.
                Toast.makeText(EvaluationActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(EvaluationActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

}
