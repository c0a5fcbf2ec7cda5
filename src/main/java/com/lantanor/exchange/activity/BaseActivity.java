/*
 * Base for screens that use ButterKnife: onCreate inflates the layout id from setLayoutId(), binds
 * the annotated views, then calls initImmersionBar, which subclasses may override. onDestroy
 * releases the bar and unbinds.
 */
package com.lantanor.exchange.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：设置setLayoutId()的布局，绑定控件，初始化沉浸式状态栏
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ImmersionBar mImmersionBar;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        // Binding must come after setContentView, because it looks up the views that the layout
        // has just created.
        mUnbinder = ButterKnife.bind(this);
        initImmersionBar();
    }

    protected abstract int setLayoutId();

    /**
     * An override may leave mImmersionBar null, since onDestroy checks for null before destroying
     * it.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Clears the bound fields and listeners; the unbinder throws if it is called a second
        // time.
        mUnbinder.unbind();
    }
}
