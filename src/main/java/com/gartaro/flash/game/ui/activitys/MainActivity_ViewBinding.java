/*
 * Binds MainActivity's views and clicks. The constructor looks up each view id in source, casts it
 * and assigns it to the matching field on target. It gives the five tab containers and the login
 * chooser debounced click listeners that all forward to target.onClick. unbind reverses this by
 * nulling the fields, removing the listeners and clearing target. Calling it a second time throws.
 */
package com.gartaro.flash.game.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartaro.flash.game.R;
import com.gartaro.flash.game.widget.UnScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {

    /**
     * Stays non-null while bindings are live. unbind checks it for null to detect a second call.
     */
    protected T target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View tabRl1View;
    private View tabRl2View;
    private View tabRl3View;
    private View tabRl4View;
    private View tabRl5View;
    private View rlChooseLoginView;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // The description text appears in the exception message when the view is missing, naming
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tab_rl_normal1, "field 'tabRl1' and method 'onClick'");
        target.tabRl1 = Utils.castView(view, R.id.tab_rl_normal1, "field 'tabRl1'", RelativeLayout.class);
        tabRl1View = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before its reset runs, so
        // rapid taps do not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six clickable views call the same target.onClick, so MainActivity must tell
                // them apart by the clicked view's id.
                target.onClick(clickedView);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast for views that get no click
        // listener.
        target.tabIvNormal1 = Utils.findRequiredViewAsType(source, R.id.tab_image_normal1, "field 'tabIvNormal1'", ImageView.class);
        target.tabIvPress1 = Utils.findRequiredViewAsType(source, R.id.tab_image_press1, "field 'tabIvPress1'", ImageView.class);


        view = Utils.findRequiredView(source, R.id.tab_rl_normal2, "field 'tabRl2' and method 'onClick'");
        target.tabRl2 = Utils.castView(view, R.id.tab_rl_normal2, "field 'tabRl2'", RelativeLayout.class);
        tabRl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tabIvNormal2 = Utils.findRequiredViewAsType(source, R.id.tab_image_normal2, "field 'tabIvNormal2'", ImageView.class);
        target.tabIvPress2 = Utils.findRequiredViewAsType(source, R.id.tab_image_press2, "field 'tabIvPress2'", ImageView.class);


        view = Utils.findRequiredView(source, R.id.tab_rl_normal3, "field 'tabRl3' and method 'onClick'");
        target.tabRl3 = Utils.castView(view, R.id.tab_rl_normal3, "field 'tabRl3'", RelativeLayout.class);
        tabRl3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tabIvNormal3 = Utils.findRequiredViewAsType(source, R.id.tab_image_normal3, "field 'tabIvNormal3'", ImageView.class);
        target.tabIvPress3 = Utils.findRequiredViewAsType(source, R.id.tab_image_press3, "field 'tabIvPress3'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tab_rl_normal4, "field 'tabRl4' and method 'onClick'");
        target.tabRl4 = Utils.castView(view, R.id.tab_rl_normal4, "field 'tabRl4'", RelativeLayout.class);
        tabRl4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tabIvNormal4 = Utils.findRequiredViewAsType(source, R.id.tab_image_normal4, "field 'tabIvNormal4'", ImageView.class);
        target.tabIvPress4 = Utils.findRequiredViewAsType(source, R.id.tab_image_press4, "field 'tabIvPress4'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tab_rl_normal5, "field 'tabRl5' and method 'onClick'");
        target.tabRl5 = Utils.castView(view, R.id.tab_rl_normal5, "field 'tabRl5'", RelativeLayout.class);
        tabRl5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tabIvNormal5 = Utils.findRequiredViewAsType(source, R.id.tab_image_normal5, "field 'tabIvNormal5'", ImageView.class);
        target.tabIvPress5 = Utils.findRequiredViewAsType(source, R.id.tab_image_press5, "field 'tabIvPress5'", ImageView.class);

        target.ivTabMainRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_tab_main_red_point, "field 'ivTabMainRedPoint'", ImageView.class);
        target.ivBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bg, "field 'ivBottomBg'", ImageView.class);

        target.tabRgMenu = Utils.findRequiredViewAsType(source, R.id.tab_rg_menu, "field 'tabRgMenu'", RelativeLayout.class);
        // The layout element must be an UnScrollViewPager, otherwise the cast fails.
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", UnScrollViewPager.class);

        // The login chooser is bound the same way as the tabs, with its view saved for listener
        // removal.
        view = Utils.findRequiredView(source, R.id.rl_choose_login, "field 'rl_choose_login' and method 'onClick'");
        target.rl_choose_login = Utils.castView(view, R.id.rl_choose_login, "field 'rl_choose_login'", RelativeLayout.class);
        rlChooseLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rl_sp_logo = Utils.findRequiredViewAsType(source, R.id.rl_sp_logo, "field 'rl_sp_logo'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind, or an unbind after bindings were cleared, fails here before
            // anything is touched.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling every bound field means the activity no longer holds the view hierarchy after
        // unbind.
        target.tabRl1 = null;
        target.tabIvNormal1 = null;
        target.tabIvPress1 = null;

        target.tabRl2 = null;
        target.tabIvNormal2 = null;
        target.tabIvPress2 = null;

        target.tabRl3 = null;
        target.tabIvNormal3 = null;
        target.tabIvPress3 = null;

        target.tabRl4 = null;
        target.tabIvNormal4 = null;
        target.tabIvPress4 = null;

        target.tabRl5 = null;
        target.tabIvNormal5 = null;
        target.tabIvPress5 = null;

        target.ivTabMainRedPoint = null;
        target.ivBottomBg = null;

        target.tabRgMenu = null;
        target.vpContent = null;

        target.rl_choose_login = null;

        target.rl_sp_logo = null;

        // Each saved view drops its listener, because every anonymous listener captures target and
        // would otherwise keep the activity reachable from the view.
        tabRl1View.setOnClickListener(null);
        tabRl1View = null;
        tabRl2View.setOnClickListener(null);
        tabRl2View = null;
        tabRl3View.setOnClickListener(null);
        tabRl3View = null;
        tabRl4View.setOnClickListener(null);
        tabRl4View = null;
        tabRl5View.setOnClickListener(null);
        tabRl5View = null;
        rlChooseLoginView.setOnClickListener(null);
        rlChooseLoginView = null;

        // This is cleared last, so the null check at the top only passes after a full, completed
        // unbind.
        this.target = null;
    }
}
