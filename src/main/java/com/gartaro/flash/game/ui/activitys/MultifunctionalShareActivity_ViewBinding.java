/*
 * Binds an activity's frame layout and two recycler views by id, and routes clicks on the
 * background and the cancel button to target.onClick through debouncing listeners. unbind clears
 * those fields and listeners and may run only once; a second call throws IllegalStateException.
 */
package com.gartaro.flash.game.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartaro.flash.game.R;

public class MultifunctionalShareActivity_ViewBinding<T extends MultifunctionalShareActivity> implements Unbinder {
  protected T target;

  private View viewBackground;

  private View viewCancel;

  @UiThread
  public MultifunctionalShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view there is not of the given type.
    target.rlFrame = Utils.findRequiredViewAsType(source, R.id.rl_frame, "field 'rlFrame'", RelativeLayout.class);
    target.recyclerFunction = Utils.findRequiredViewAsType(source, R.id.recycler_view_function, "field 'recyclerFunction'", RecyclerView.class);
    target.recyclerShare = Utils.findRequiredViewAsType(source, R.id.recycler_view_share, "field 'recyclerShare'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_background, "method 'onClick'");
    // Kept so that unbind can remove the listener from this exact view.
    viewBackground = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled next, so this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFrame = null;
    target.recyclerFunction = null;
    target.recyclerShare = null;

    viewBackground.setOnClickListener(null);
    viewBackground = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
