/*
 * Hosts four tab fragments in one container. showTab shows the chosen fragment, adding it on its
 * first show, and hides the others. It finds existing fragments by tag, so a fragment is never
 * added twice. A receiver registered in onCreate and unregistered in onDestroy calls getRedPoint,
 * which shows the red dot on the personal tab when the logged-in user has unread messages.
 */
package com.lantanor.exchange.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantanor.exchange.R;
import com.lantanor.exchange.fragment.FindFragment;
import com.lantanor.exchange.fragment.HomeFragment;
import com.lantanor.exchange.fragment.PersonalFragment;
import com.lantanor.exchange.fragment.ReleaseFragment;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.json.JSONObject;

/**
 * 首页：首页、发现、发布、我的四个页签，切换时显示选中的页签、隐藏其他页签
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 页签的标记，重建后按标记找回已添加的页签，不会重复添加
     */
    private static final String[] TAGS = {"home", "find", "release", "personal"};

    /**
     * The order must match TAGS and newTab: the same index in all three stands for the same tab.
     */
    private TextView[] tabs;
    private ImageView homeRedpoint;

    /**
     * “我的”下拉刷新时发出，刷新页签上的红点
     */
    private BroadcastReceiver redPointReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getRedPoint();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tabs = new TextView[]{(TextView) findViewById(R.id.home_tab_home), (TextView) findViewById(R.id.home_tab_find),
                (TextView) findViewById(R.id.home_tab_release), (TextView) findViewById(R.id.home_tab_personal)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        homeRedpoint = (ImageView) findViewById(R.id.home_redpoint);
        // The receiver only hears broadcasts sent with this exact action string.
        registerReceiver(redPointReceiver, new IntentFilter("com.lantanor.exchange.meredpoint.Action"));
        // Opens on the first tab, index 0.
        showTab(0);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity; only the tapped tab matches, so showTab runs once per
        // tap.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                showTab(i);
            }
        }
    }

    /**
     * 显示第index个页签（第一次显示时添加），隐藏其他页签
     */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            // Worked case: the first call of showTab(2) with only "home" added hides home, skips
            // find and personal because they are null, and adds release.
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.home_container, newTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // The selected tab's text gets the main colour and all the others the title black, so
            // exactly one tab is highlighted.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.colormain : R.color.titleblack));
        }
        // The transaction runs at once, so the added fragment is already findable by tag when the
        // next showTab runs.
        transaction.commitNow();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new FindFragment();
            case 2:
                return new ReleaseFragment();
            // Index 3, or any other value, gives the personal tab.
            default:
                return new PersonalFragment();
        }
    }

    /**
     * 已登录时取未读消息数，有未读消息时“我的”显示红点
     */
    private void getRedPoint() {
        // The login flag must be exactly 1; in any other case the dot is hidden and no request is
        // sent.
        if (SharedPreferenceUtil.getSharedIntData(this, "sp_user_logined") != 1) {
            homeRedpoint.setVisibility(View.GONE);
            return;
        }
        RequestManager.getInstance(this).myInfo(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                // A null reply or a msg other than "0" leaves the dot as it was.
                if (jsonObject != null && jsonObject.optString("msg").equals("0")) {
                    // A "read" count above zero shows the dot: 3 makes it visible, while 0 or a
                    // missing field hides it.
                    homeRedpoint.setVisibility(jsonObject.optInt("read") > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError() {
                // “我的”页签自己的刷新会提示
            }

            // Nothing is done here, so this background refresh never redirects to the login
            // screen.
            @Override
            public void onReLogin() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registerReceiver in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(redPointReceiver);
    }
}
