/*
 * Wires MainItemView's fields to the child views of its layout, and routes clicks on the title
 * bar, close, more and back views into the target's onClick. Each required lookup fails with a
 * message naming the field if its id is missing, so a layout change shows up at bind time. unbind
 * clears the fields, then detaches and forgets each click listener, and refuses to run twice.
 */
package com.gartaro.flash.game.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartaro.flash.game.R;
import com.gartaro.flash.game.component.x5utils.X5WebView;

public class MainItemView_ViewBinding<T extends MainItemView> implements Unbinder {
  protected T target;

  /**
   * These clickable views are kept only so unbind can detach their listeners; the rl_back view is
   * held here even though it has no field on the target.
   */
  private View view2131558670;

  private View view2131558672;

  private View view2131558671;

  private View view2131558586;

  @UiThread
  public MainItemView_ViewBinding(final T target, View source) {
    this.target = target;

    target.infoWebView = Utils.findRequiredViewAsType(source, R.id.info_webview, "field 'infoWebView'", X5WebView.class);
    // view is reused for each clickable lookup: findRequiredView fetches it once, castView checks
    // its type for the field, and the same reference receives the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_bar, "field 'rlTitleBar' and method 'onClick'");
    target.rlTitleBar = Utils.castView(view, R.id.title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    view2131558670 = view;
    // DebouncingOnClickListener drops a click that comes before the previous click's re-enable has
    // run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClosePage' and method 'onClick'");
    target.rlClosePage = Utils.castView(view, R.id.rl_close, "field 'rlClosePage'", RelativeLayout.class);
    view2131558672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitleName'", TextView.class);
    target.myBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_more_btn, "field 'rlMoreBtn' and method 'onClick'");
    target.rlMoreBtn = Utils.castView(view, R.id.rl_more_btn, "field 'rlMoreBtn'", RelativeLayout.class);
    view2131558671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlErrorPage = Utils.findRequiredViewAsType(source, R.id.rl_error_page, "field 'rlErrorPage'", RelativeLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    // The back view is looked up only to attach its click listener; no target field receives it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view2131558586 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoWebView = null;
    target.rlTitleBar = null;
    target.rlClosePage = null;
    target.tvTitleName = null;
    target.myBar = null;
    target.rlMoreBtn = null;
    target.rlErrorPage = null;
    target.tvErrorMessage = null;

    // The listeners are cleared so these views no longer hold the anonymous listeners, which
    // capture target.
    view2131558670.setOnClickListener(null);
    view2131558670 = null;
    view2131558672.setOnClickListener(null);
    view2131558672 = null;
    view2131558671.setOnClickListener(null);
    view2131558671 = null;
    view2131558586.setOnClickListener(null);
    view2131558586 = null;
  }
}
