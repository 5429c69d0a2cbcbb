/*
 * Base page view that holds the context, the view bindings and an active flag, which drops to
 * false once the view leaves the window.
 */
package com.gartaro.flash.game.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

/**
 * 自定义页面 View 的基类
 */
public abstract class RootView extends RelativeLayout {

    protected Context mContext;
    protected Unbinder unbinder;
    /**
     * Subclasses set it to true; only detaching sets it back to false.
     */
    protected boolean mActive;

    public RootView(Context context) {
        super(context);
    }

    public RootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mActive = false;
    }
}
