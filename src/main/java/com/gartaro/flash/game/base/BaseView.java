/*
 * Contract for views that receive their presenter and show error text.
 */
package com.gartaro.flash.game.base;

public interface BaseView<T> {
        void setPresenter(T presenter);

        void showError(String error);
    }
