/*
 * Shows entry points for publishing a purchase request, publishing goods, managing one's published
 * goods and sending feedback. All but feedback are gated on login state and user type. Views are
 * bound with ButterKnife in onViewCreated and unbound in onDestroyViewLazy. Login state is re-read
 * from shared preferences on each resume, so the click handler acts on the value as of the last
 * resume.
 */
package com.lantanor.exchange.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.shizhefei.fragment.LazyFragment;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.EnterpriseCertificationActivity;
import com.lantanor.exchange.activity.GoodsListActivity;
import com.lantanor.exchange.activity.GoodsReleaseActivity;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.activity.ReleaseActivity;
import com.lantanor.exchange.activity.UserFeedBackActivity;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

public class ReleaseFragment extends LazyFragment {

    @BindView(R.id.top_view)
    View topView;
    /**
     * Assigned in onViewCreated and released in onDestroyViewLazy; it must be bound before that,
     * or the unbind call has nothing to release.
     */
    Unbinder unbinder;
    @BindView(R.id.release_fragment_buy)
    LinearLayout releaseFragmentBuy;
    @BindView(R.id.release_fragment_goods)
    LinearLayout releaseFragmentGoods;
    @BindView(R.id.release_fragment_complaint)
    LinearLayout releaseFragmentComplaint;
    @BindView(R.id.releasei_fragment_myrelease)
    TextView releaseiFragmentMyrelease;
    private ImmersionBar mImmersionBar;
    /**
     * 1 means logged in. It is refreshed in onResumeLazy and stays 0 until the first resume, so
     * clicks before then take the not-logged-in branches.
     */
    private int isLogin;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_release);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Re-read on every resume, so returning from the login screen updates the state before the
        // next click.
        isLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined", 0);

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unbinding after the super call releases the bound views; they must not be touched once
        // the view is destroyed.
        unbinder.unbind();
        if (mImmersionBar != null) {
            // Releases the status bar settings; the null check covers a view destroyed before
            // initImmersionBar ran.
            mImmersionBar.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the status bar settings whenever the fragment is shown again.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initImmersionBar, which passes the bound topView to the status
        // bar setup.
        unbinder = ButterKnife.bind(this, view);
        initImmersionBar();


    }

    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        //解决布局和状态栏重叠问题
        mImmersionBar
                .statusBarView(topView)
                //默认状态栏字体颜色为黑色
                .statusBarDarkFont(true, 0.2f)
                //解决软键盘与底部输入框冲突问题
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    @OnClick({R.id.releasei_fragment_myrelease, R.id.release_fragment_buy, R.id.release_fragment_goods, R.id.release_fragment_complaint})
    public void onViewClicked(View view) {
        // Built once for every click; only the not-logged-in branches start it.
        Intent intent = new Intent(getActivity(), LoginRegActivity.class);
        switch (view.getId()) {
            case R.id.releasei_fragment_myrelease:
                // Logged-in users whose type id is 1 are refused with a toast. Any other type
                // opens the goods list with loadInfo set to "userGoods".
                if (isLogin == 1) {
                    if (DataManager.getInstance().getUser(getActivity()).getUserTypeId() == 1) {
                        Toast.makeText(getActivity(), "仅企业用户可管理已发布商品", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent1 = new Intent(getActivity(), GoodsListActivity.class);
                        intent1.putExtra("loadInfo", "userGoods");
                        startActivity(intent1);
                    }
                } else {
                    Toast.makeText(getActivity(), "仅登录用户可查看", Toast.LENGTH_SHORT).show();
                    startActivity(intent);
                }
                break;
            case R.id.release_fragment_buy:
                // Type id 1 is sent to enterprise certification first. Other types open the
                // release screen with type "imagetext" and request code 1.
                if (isLogin == 1) {
                    if (DataManager.getInstance().getUser(getActivity()).getUserTypeId() == 1) {
                        Toast.makeText(getActivity(), "发布求购需要完成企业认证", Toast.LENGTH_SHORT).show();
                        Intent intent1 = new Intent(getActivity(), EnterpriseCertificationActivity.class);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(getActivity(), ReleaseActivity.class);
                        intent1.putExtra("type", "imagetext");
                        startActivityForResult(intent1, 1);
                    }
                } else {
                    Toast.makeText(getActivity(), "发布求购需要用户登录", Toast.LENGTH_SHORT).show();
                    startActivity(intent);
                }
                break;
            case R.id.release_fragment_goods:
                // Same gate as the purchase-request entry: type id 1 goes to certification, and
                // other types open the goods release screen.
                if (isLogin == 1) {
                    if (DataManager.getInstance().getUser(getActivity()).getUserTypeId() == 1) {
                        Toast.makeText(getActivity(), "发布商品需要完成企业认证", Toast.LENGTH_SHORT).show();
                        Intent intent1 = new Intent(getActivity(), EnterpriseCertificationActivity.class);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(getActivity(), GoodsReleaseActivity.class);
                        startActivityForResult(intent1, 1);
                    }
                } else {
                    Toast.makeText(getActivity(), "发布商品需要用户登录", Toast.LENGTH_SHORT).show();
                    startActivity(intent);
                }
                break;
            case R.id.release_fragment_complaint:
                // Feedback is the only entry that skips the login check.
                Intent intent1 = new Intent(getActivity(), UserFeedBackActivity.class);
                startActivityForResult(intent1, 1);
                break;
        }
    }
}
