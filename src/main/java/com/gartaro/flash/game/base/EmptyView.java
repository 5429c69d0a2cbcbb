/*
 * Empty marker type bounding BasePresenter's view, implemented by BaseActivity.
 */
package com.gartaro.flash.game.base;

public interface EmptyView<T> {
}
