/*
 * Declares the welcome screen contract: the view's display, dialog, countdown and navigation
 * calls, and the presenter's data, advertisement and login actions that WelcomePresenter drives.
 */
package com.gartaro.flash.game.presenter.contract;

import com.gartaro.flash.game.base.BasePresenter;
import com.gartaro.flash.game.base.BaseView;

/**
 * 启动界面
 */
public interface WelcomeContract {

    interface View extends BaseView<Presenter> {

        void showFirstLogo();

        void showContent(String title, String content, boolean mIsOnLine);

        void closeWelcomeActivity();

        /**
         * WelcomePresenter calls this after a successful server login, and from its countdown
         * timer.
         */
        void jumpToMain();

        /**
         * 设置闪屏跳过倒计时
         *
         * @param msg 剩余秒数
         */
        void setSkipTime(int msg);

        void showLoadingDialog();

        void closeLoadingDialog();

        boolean isActive();
    }

    interface Presenter extends BasePresenter {

        void getWelcomeData();

        void gotoAdvertisement();

        /**
         * Starts SDK login. The result arrives through the SDK callback, not as a return value.
         */
        void login();
    }
}
