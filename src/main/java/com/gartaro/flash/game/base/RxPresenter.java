/*
 * Presenter base that keeps the attached view and collects Rx subscriptions, cancelling all of
 * them when the view detaches.
 */
package com.gartaro.flash.game.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理 Rx 订阅的 Presenter 基类
 */
public class RxPresenter<T extends EmptyView> implements BasePresenter<T> {

    protected T mView;
    protected CompositeSubscription mCompositeSubscription;

    protected void addSubscribe(Subscription subscription) {
        // Created on the first subscription, so unSubscribe before any add does nothing.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            // The composite is kept after this call; RxJava unsubscribes anything added to it
            // later at once.
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        unSubscribe();
    }
}
