/*
 * A ViewPager whose swipe paging can be switched off; it starts off because isScrollable defaults
 * to false. While off, it never intercepts touches, so child views receive them, and its own
 * onTouchEvent reports events as not consumed. setScrollable(true) restores normal ViewPager
 * handling.
 */
package com.gartaro.flash.game.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 *
 * 可禁止触摸滑动的viewpager
 *
 */
public class UnScrollViewPager extends ViewPager {
    private boolean isScrollable = false;
    private Context mContext;

    public UnScrollViewPager(Context context) {
        super(context);
        mContext = context;
        new Scroller(mContext);
    }

    public UnScrollViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * 设置全局的是否可以触摸滑动
     * @param scrollable true 可以滑动， false 为不能滑动
     */
    public void setScrollable(boolean scrollable) {
        this.isScrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScrollable) {
            return super.onTouchEvent(ev);
        } else {
            // ViewPager still processes the event, but returning false tells the parent it was not
            // consumed.
            super.onTouchEvent(ev);
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScrollable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returning false leaves touch streams with the child views, so their taps and
            // scrolling keep working while paging by swipe is blocked.
            return false;
        }
    }
}
