/*
 * Shows short toasts through one shared Toast, cancelling the current one first so a new message
 * replaces it instead of queueing behind it.
 */
package com.gartaro.flash.game.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 复用同一个 Toast 显示提示
 */
public class MyToast {

    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void clearToastContext() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
