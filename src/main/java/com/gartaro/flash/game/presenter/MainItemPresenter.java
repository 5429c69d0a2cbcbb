/*
 * Gives the main item screen its presenter. The constructor links the required view to this
 * presenter along with the WebViewInfo, stores the context and registers with the default
 * EventBus.
 */
package com.gartaro.flash.game.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.gartaro.flash.game.base.RxPresenter;
import com.gartaro.flash.game.model.bean.WebViewInfo;
import com.gartaro.flash.game.presenter.contract.MainItemContract;
import com.gartaro.flash.game.utils.StringUtils;

import org.simple.eventbus.EventBus;

public class MainItemPresenter extends RxPresenter implements MainItemContract.Presenter {

    MainItemContract.View mView;
    Context mContext;
    private static final String TAG = "MainItemPresenter";

    public MainItemPresenter(@NonNull MainItemContract.View oneView , Context context,WebViewInfo data) {
        this.mView = StringUtils.checkNotNull(oneView);
        mView.setPresenter(this,data);
        mContext = context;
        // The presenter registers itself, so it is the object EventBus delivers events to.
        EventBus.getDefault().register(this);
    }


}
