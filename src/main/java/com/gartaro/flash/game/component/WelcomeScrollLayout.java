/*
 * A FrameLayout with only the XML constructor, adding no behaviour.
 */
package com.gartaro.flash.game.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 欢迎页首次启动的引导布局
 */
public class WelcomeScrollLayout extends FrameLayout {

    public WelcomeScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
