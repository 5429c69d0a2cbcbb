/*
 * Custom welcome-screen view: it inflates its own layout, binds its children and forwards user
 * actions to a WelcomeContract presenter set through setPresenter. A tap on the background image
 * or the login text asks the presenter to log in, while the start and skip controls go straight to
 * the main screen. It assumes its context is a WelcomeActivity and casts to it to play the fade
 * transition and to finish.
 */
package com.gartaro.flash.game.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Preconditions;
import com.gartaro.flash.game.R;
import com.gartaro.flash.game.base.RootView;
import com.gartaro.flash.game.component.LoadingBlackDialogUtils;
import com.gartaro.flash.game.component.WelcomeScrollLayout;
import com.gartaro.flash.game.presenter.contract.WelcomeContract;
import com.gartaro.flash.game.ui.activitys.WelcomeActivity;
import com.gartaro.flash.game.utils.JumpUtil;

/**
 * 欢迎
 */

public class WelcomeView extends RootView implements WelcomeContract.View {

    @BindView(R.id.iv_welcome_bg)
    ImageView ivWelcomeBg;
    @BindView(R.id.WelcomeScrollLayout)
    WelcomeScrollLayout mScrollLayout;
    @BindView(R.id.tv_skip_time)
    TextView tvSkipTime;
    @BindView(R.id.rl_skip)
    RelativeLayout rlSkip;
    @BindView(R.id.tv_login)
    TextView tv_login;

    private Dialog loadingDialog;

    private WelcomeContract.Presenter mPresenter;
    private boolean isGoMain = false;

    public WelcomeView(Context context) {
        super(context);
        init();
    }

    public WelcomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors lead here. The layout is inflated into this view before ButterKnife.bind
     * so the bound ids can be resolved. mContext, unbinder and mActive come from RootView.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.activity_welcome_view, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
    }


    @Override
    public void setPresenter(WelcomeContract.Presenter presenter) {
        // Guava's check rejects null with a NullPointerException. onClick calls mPresenter without
        // checking, so this must run before the first login tap.
        this.mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void showContent(String imageUrl, String version, boolean isFirstTime) {
    }


    @Override
    public void jumpToMain() {
        // isGoMain is never reset, so skip taps, start taps and presenter calls together launch
        // the main screen only once.
        if (!isGoMain) {
            isGoMain = true;
            JumpUtil.WelcomeGo2MainActivity(mContext);
            ((WelcomeActivity) mContext).overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
    }

    @Override
    public void closeWelcomeActivity() {
        if (mContext != null) {
            ((WelcomeActivity) mContext).finish();
        }
    }

    @OnClick({R.id.iv_welcome_bg, R.id.tv_login, R.id.startBtn, R.id.rl_startBtn, R.id.rl_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_welcome_bg:
                mPresenter.login();
                break;
            case R.id.tv_login:
                mPresenter.login();
                break;
            case R.id.rl_startBtn:
            case R.id.startBtn:
            case R.id.rl_skip:
                jumpToMain();
                break;
        }
    }


    @Override
    public void setSkipTime(int countDownTime) {
        // For example, a countDownTime of 5 shows the label 跳过 5.
        tvSkipTime.setText("跳过 " + countDownTime);
    }


    @Override
    public void showLoadingDialog() {
        // The dialog is kept so closeLoadingDialog can close this same instance; calling this
        // twice replaces the stored reference to the first dialog.
        loadingDialog = LoadingBlackDialogUtils.createLoadingDialog(mContext, "Loading...");
    }

    @Override
    public void closeLoadingDialog() {
        LoadingBlackDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void showFirstLogo() {
        mScrollLayout.setVisibility(VISIBLE);
    }


}
