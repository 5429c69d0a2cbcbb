/*
 * AjaxCallBack base that can show a loading dialog from onStart until onSuccess or onFailure,
 * logging the result or the error along the way.
 */
package com.dh.framework.callback;

import android.content.Context;

import com.dh.framework.widget.DHLoadingDialog;
import com.dh.logsdk.log.Log;

import net.tsz.afinal.http.AjaxCallBack;

public abstract class DHHttpCallBack<T> extends AjaxCallBack<T> {

	private DHLoadingDialog loadingDialog;

	public DHHttpCallBack(Context context) {
		this(context, true);
	}

	/**
	 * No dialog is created here, so the show and dismiss steps below are skipped.
	 */
	public DHHttpCallBack() {
	}

	public DHHttpCallBack(Context context, boolean isShowdialog) {
		if (isShowdialog) {
			loadingDialog = new DHLoadingDialog(context);
		}
	}

	@Override
	public void onStart() {

		if (loadingDialog != null) {
			loadingDialog.showDialog();
		}
	}

	/**
	 * Subclasses that override this without calling super leave the dialog showing.
	 */
	@Override
	public void onSuccess(T t) {

		Log.d(t != null ? t.toString() : "no http result");

		if (loadingDialog != null) {
			loadingDialog.dismissDialog();
		}
	}


	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		Log.e(" Throwable-->>" + (t == null ? "" : t.getMessage())
				+ ", strMsg -->>" + strMsg + ",  errorno -->>" + errorNo);

		if(loadingDialog!=null){
			loadingDialog.dismissDialog();
		}
	}
}
