/*
 * Shows and hides a spinner dialog that cannot be cancelled, from any thread, by routing every
 * dialog call to the UI thread. When the context is an Activity it uses Activity.runOnUiThread,
 * otherwise DHFramework.MAINLOOP_HANDLER. The constructor schedules creation, and showDialog and
 * dismissDialog schedule doShow and doDismiss along the same route. For a given context they
 * therefore run in call order after creation. A do-method that runs before creation finds no
 * dialog and does nothing.
 */
package com.dh.framework.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

import com.dh.framework.DHFramework;

import java.lang.ref.WeakReference;

public class DHLoadingDialog {
    /**
     * Held weakly so this object does not keep the context alive. Once it is cleared, showDialog
     * and dismissDialog silently do nothing.
     */
    private WeakReference<Context> contextRef;
    private ProgressDialog progressDialog = null;
    private ProgressBar progressBar;
    private static final String TAG = DHLoadingDialog.class.getSimpleName();

    public DHLoadingDialog(final Context context) {
        contextRef = new WeakReference<>(context);
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createDialog(context);
                }
            });
        } else {
            DHFramework.MAINLOOP_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    createDialog(context);
                }
            });
        }
    }

    /**
     * Must run on the UI thread. The transparent window background and the bare ProgressBar set in
     * doShow leave only the spinner visible. Both cancel flags are off, so the user cannot dismiss
     * it by touch or back key.
     */
    private void createDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        Window window = progressDialog.getWindow();
        if (window != null) {
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressBar = new ProgressBar(context);
        // MULTIPLY tints the indeterminate drawable with this fixed color.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF009688, android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    public void showDialog() {
        Context context = contextRef.get();
        if (context != null) {
            if (context instanceof Activity) {
                Log.i(TAG, "runOnUiThreadShow");
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doShow();
                    }
                });
            } else {
                Log.i(TAG, "handlerShow");
                DHFramework.MAINLOOP_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        doShow();
                    }
                });
            }
        }
    }

    /**
     * setContentView comes after show and replaces the dialog's own layout with the tinted spinner
     * built in createDialog.
     */
    private void doShow() {
        if (progressDialog != null) {
            progressDialog.show();
            if (progressBar != null) {
                progressDialog.setContentView(progressBar);
            }
        }
    }

    public void dismissDialog() {
        Context context = contextRef.get();
        if (context != null) {
            if (context instanceof Activity) {
                Log.i(TAG, "runOnUiThreadDismiss");
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doDismiss();
                    }
                });
            } else {
                Log.i(TAG, "handlerDismiss");
                DHFramework.MAINLOOP_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        doDismiss();
                    }
                });
            }
        }
    }

    private void doDismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
