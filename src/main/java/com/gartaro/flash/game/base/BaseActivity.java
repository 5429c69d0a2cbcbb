/*
 * Common base for the app's activities: each lifecycle override passes the event to DHSDKHelper
 * first and then to the Fragmentation SupportActivity superclass. onCreate also turns on a
 * translucent status bar, applies the theme, records network state, registers with App and
 * attaches the presenter, and onDestroy undoes the registration, the presenter and the view
 * binding. Below API 19, onStart gives a title bar in the content view a fixed 48 dp height with
 * no padding.
 */
package com.gartaro.flash.game.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.gartaro.flash.game.R;
import com.gartaro.flash.game.app.App;
import com.gartaro.flash.game.utils.LOG;
import com.gartaro.flash.game.utils.ScreenUtil;
import com.gartaro.flash.game.utils.SystemUtils;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity 的基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends SupportActivity implements EmptyView {

    //ButterKnife的注解类
    protected Unbinder unbinder;
    //判断是否联网
    protected boolean isConnection = false;
    //对应的P层
    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is notified before super.onCreate, the same helper-first order as every other
        // lifecycle override here.
        com.dh.DHSDKHelper.getInstance().onCreate(this);    //大海初始化
        super.onCreate(savedInstanceState);
        LOG.logD("MainActivity", "----->onCreate");
        setTranslucentStatus(true);
        onPreCreate();//先行加载
        //判断网络链接
        isConnection = SystemUtils.checkNet(this);
        //将Activity 加入App 的list
        App.getInstance().registerActivity(this);
        // The presenter is only attached if a subclass assigns mPresenter before calling
        // super.onCreate; one assigned later is never attached here but is still detached in
        // onDestroy.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onStart() {
        com.dh.DHSDKHelper.getInstance().onStart(this);
        super.onStart();
        // Runs on every start, not only the first, so the title height is applied again after each
        // restart.
        LOG.logD("MainActivity", "------>onStart");
        //设置标题距顶部的距离
        setTitleHeight(getRootView(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.dh.DHSDKHelper.getInstance().onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        com.dh.DHSDKHelper.getInstance().onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        com.dh.DHSDKHelper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressedSupport() {
        com.dh.DHSDKHelper.getInstance().onBackPressed(this);
        super.onBackPressedSupport();
    }

    @Override
    protected void onRestart() {
        com.dh.DHSDKHelper.getInstance().onRestart(this);
        super.onRestart();
        LOG.logD("MainActivity", "------>onRestart");
    }

    @Override
    protected void onResume() {
        com.dh.DHSDKHelper.getInstance().onResume(this);
        super.onResume();
        LOG.logD("MainActivity", "------>onResume");
    }

    @Override
    protected void onPause() {
        com.dh.DHSDKHelper.getInstance().onPause(this);
        super.onPause();
        LOG.logD("MainActivity", "------>onPause");
    }

    @Override
    protected void onStop() {
        com.dh.DHSDKHelper.getInstance().onStop(this);
        super.onStop();
        LOG.logD("MainActivity", "------>onStop");
    }

    @Override
    protected void onDestroy() {
        com.dh.DHSDKHelper.getInstance().onDestroy(this);
        super.onDestroy();
        LOG.logD("MainActivity", "------>onDestroy");
        // Teardown mirrors onCreate: unregister from App, then detach the presenter, then release
        // ButterKnife bindings if a subclass set unbinder.
        App.getInstance().unregisterActivity(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        //解除view的绑定
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 初始化布局以及View控件
     */
    protected void initView() {
    }

    /**
     * 布局的接听事件处理
     */
    protected void initEvent() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Plain pass-through to the default touch dispatch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 先行加载一些初始化（oncreate执行）
     */
    private void onPreCreate() {
        // Applied after super.onCreate, so only views inflated from here on use BlueTheme.
        setTheme(R.style.BlueTheme);
    }

    /***********************************************************************************
     * **************************  以下均为对沉浸式状态  ********************************
     ***********************************************************************************/

    /**
     * 4.4版本上支持
     * 设置透明的状态栏和底部虚拟按键的状态是否需要透明
     *
     * @param on
     */
    protected void setTranslucentStatus(boolean on) {
        // Below API 19 the call does nothing, because FLAG_TRANSLUCENT_STATUS is only available
        // from that level.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                // Setting or clearing only this bit keeps every other window flag: flags of 0x0
                // with on become just FLAG_TRANSLUCENT_STATUS, and clearing it gives 0x0 again.
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            // The change only takes effect once the params are passed back to the window.
            win.setAttributes(winParams);
        }
    }

    /**
     * 设置标题距顶部的距离
     */
    private void setTitleHeight(View view) {
        if (view != null) {
            // The view with id title must be a RelativeLayout, or this cast throws
            // ClassCastException.
            RelativeLayout titleView = (RelativeLayout) view.findViewById(com.gartaro.flash.game.R.id.title);
            // On API 19 and above nothing changes; below it the title is set to 48 dp with zero
            // padding.
            if (android.os.Build.VERSION.SDK_INT < 19 && titleView != null) {
                ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                // dip2px turns 48 dp into pixels for the current screen density.
                layoutParams.height = ScreenUtil.dip2px(this, 48);
                titleView.setLayoutParams(layoutParams);//重新设置布局
                titleView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * 获取根节点
     *
     * @param activity 当前展示的activity
     * @return 跟节点
     */
    protected static View getRootView(Activity activity) {
        // First child of the content frame, which is the root of the layout given to
        // setContentView, or null if none is set yet.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
