/*
 * Binds the views of a welcome layout into fields of a WelcomeView and sends clicks on five of
 * them to its onClick. The constructor looks each view up by id in source, casts it where a field
 * needs a specific widget type, and attaches one shared click listener. unbind then clears the
 * target's fields and detaches every listener, and an instance can be unbound only once.
 */
package com.gartaro.flash.game.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartaro.flash.game.R;
import com.gartaro.flash.game.component.WelcomeScrollLayout;

public class WelcomeView_ViewBinding<T extends WelcomeView> implements Unbinder {
  protected T target;

  /**
   * Each view that gets a listener is kept here, including startBtn and rl_startBtn, which have no
   * target field, so unbind can still detach their listeners.
   */
  private View viewWelcomeBg;

  private View viewSkip;

  private View viewLogin;

  private View viewStartBtn;

  private View viewRlStartBtn;

  @UiThread
  public WelcomeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One listener serves all five views; ButterKnife's debouncing base drops a click that arrives
    // before its posted re-enable runs, so a quick double tap reaches target.onClick once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView throws if the id is absent from source; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_welcome_bg, "field 'ivWelcomeBg' and method 'onClick'");
    target.ivWelcomeBg = Utils.castView(view, R.id.iv_welcome_bg, "field 'ivWelcomeBg'", ImageView.class);
    viewWelcomeBg = view;
    view.setOnClickListener(listener);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.WelcomeScrollLayout, "field 'mScrollLayout'", WelcomeScrollLayout.class);
    target.tvSkipTime = Utils.findRequiredViewAsType(source, R.id.tv_skip_time, "field 'tvSkipTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_skip, "field 'rlSkip' and method 'onClick'");
    target.rlSkip = Utils.castView(view, R.id.rl_skip, "field 'rlSkip'", RelativeLayout.class);
    viewSkip = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.startBtn, "method 'onClick'");
    viewStartBtn = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.rl_startBtn, "method 'onClick'");
    viewRlStartBtn = view;
    view.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling target right after this check makes a second call fail here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelcomeBg = null;
    target.mScrollLayout = null;
    target.tvSkipTime = null;
    target.rlSkip = null;
    target.tv_login = null;

    viewWelcomeBg.setOnClickListener(null);
    viewWelcomeBg = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewStartBtn.setOnClickListener(null);
    viewStartBtn = null;
    viewRlStartBtn.setOnClickListener(null);
    viewRlStartBtn = null;
  }
}
