/*
 * Builds and immediately shows a dialog that cannot be cancelled, with a spinner above a white
 * message on a translucent black background. closeDialog dismisses it only while it is showing.
 */
package com.gartaro.flash.game.component;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 黑色加载框
 */
public class LoadingBlackDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // An alpha of 0xCC makes the black about 80% opaque.
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        TextView tipText = new TextView(context);
        tipText.setText(msg);
        tipText.setTextColor(0xFFFFFFFF);
        layout.addView(tipText);

        Dialog loadingDialog = new Dialog(context);
        // Back presses do not close the dialog; the caller must call closeDialog.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout);
        loadingDialog.show();
        return loadingDialog;
    }

    public static void closeDialog(Dialog dialog) {
        // A null dialog, or one that is already hidden, is ignored.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
