/*
 * Declares the main item screen's contract: a view that takes its presenter together with a
 * WebViewInfo and reports errors, plus a marker presenter interface.
 */
package com.gartaro.flash.game.presenter.contract;

import com.gartaro.flash.game.base.BasePresenter;
import com.gartaro.flash.game.model.bean.WebViewInfo;

public interface MainItemContract {



    interface MainBaseView<T>{
        /**
         * The WebViewInfo arrives here together with the presenter.
         */
        void setPresenter(T presenter,WebViewInfo data);
        void showError(String msg);
    }



    interface Presenter extends BasePresenter {


    }

    interface View extends MainBaseView<Presenter> {
        boolean isActive();
    }

}
