package com.gartaro.flash.game.base;

/**
 * Presenter 的基类，使用泛型
 */
public interface BasePresenter<T extends EmptyView> {
    /**
     * 绑定Presenter与View之间的联系
     *
     * @param EmptyView 空View
     */
    void attachView(T EmptyView);

    /**
     * 解除
     */
    void detachView();
}
