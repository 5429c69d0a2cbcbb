/*
 * Contract for theme-aware widgets: setTheme applies a Resources.Theme, and getView returns the
 * View the implementation belongs to.
 */
package com.gartaro.flash.game.widget.theme;

import android.content.res.Resources;
import android.view.View;

public interface ColorUiInterface {

    void setTheme(Resources.Theme theme);

    View getView();
}
