/*
 * Binds MainItemFragment's oneView to the one_view child of the given root view, and clears that
 * field again on unbind.
 */
package com.gartaro.flash.game.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartaro.flash.game.R;
import com.gartaro.flash.game.ui.view.MainItemView;

public class MainItemFragment_ViewBinding<T extends MainItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.oneView = Utils.findRequiredViewAsType(source, R.id.one_view, "field 'oneView'", MainItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneView = null;
  }
}
