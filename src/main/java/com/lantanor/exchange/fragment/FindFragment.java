/*
 * Shows the discover page as a lazily created fragment. When its view is first built, it inflates
 * fragment_find, wires eight entry rows to one click handler, sets up the status bar and reads the
 * stored login flag. onResumeLazy reads the login flag again, so the field follows logins made
 * elsewhere. onClick opens the pet mall or the coin running list, depending on the row tapped. One
 * ImmersionBar instance is shared by creation, re-showing and destruction.
 */
package com.lantanor.exchange.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.shizhefei.fragment.LazyFragment;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.GetCoinRunningListActivity;
import com.lantanor.exchange.activity.NewPetMallActivity;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

public class FindFragment extends LazyFragment implements View.OnClickListener {
    private LinearLayout findShop;
    private LinearLayout findIntermediary;
    private LinearLayout findAuction;
    private LinearLayout findActivity;
    private LinearLayout findGetCoin;
    private LinearLayout findLottery;
    private LinearLayout findBlood;
    private LinearLayout findMap;

    /**
     * Read from the sp_user_logined shared preference when the view is created and again on every
     * lazy resume.
     */
    private int IsLogin;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be inflated before initUI runs, because findViewById finds the rows only
        // after that.
        setContentView(R.layout.fragment_find);
        initUI();
        initImmersionBar();
        IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
    }

    private void initUI() {
        findShop = (LinearLayout) findViewById(R.id.find_shop);
        findIntermediary = (LinearLayout) findViewById(R.id.find_intermediary);
        findAuction = (LinearLayout) findViewById(R.id.find_auction);
        findActivity = (LinearLayout) findViewById(R.id.find_activity);
        findGetCoin = (LinearLayout) findViewById(R.id.find_getcoin);
        findLottery = (LinearLayout) findViewById(R.id.find_lottery);
        findBlood = (LinearLayout) findViewById(R.id.find_blood);
        findMap = (LinearLayout) findViewById(R.id.find_map);
        // Every row uses this fragment as its listener, so onClick tells the rows apart by view
        // id.
        findShop.setOnClickListener(this);
        findIntermediary.setOnClickListener(this);
        findAuction.setOnClickListener(this);
        findActivity.setOnClickListener(this);
        findGetCoin.setOnClickListener(this);
        findLottery.setOnClickListener(this);
        findBlood.setOnClickListener(this);
        findMap.setOnClickListener(this);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
    }

    @SuppressLint("ResourceType")
    private void initImmersionBar() {
        // The bar is bound to this fragment and uses dark status bar icons on a white status bar.
        // It is kept in a field so it can be applied again when the fragment is shown and released
        // on destroy.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    @Override
    public void onClick(View v) {
        // Compares the tapped view's id with the row ids set in initUI and starts the matching
        // activity from the host activity.
        switch (v.getId()) {
            case R.id.find_shop:
                startActivity(new Intent(getActivity(), NewPetMallActivity.class));
                break;
            case R.id.find_getcoin:
                startActivity(new Intent(getActivity(), GetCoinRunningListActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateViewLazy ran, when the bar was
        // never built.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the bar settings again each time the fragment becomes visible after being
        // hidden. The null check skips this step while the lazy view does not exist yet.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

}
