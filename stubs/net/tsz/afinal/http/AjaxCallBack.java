/*
 * Stand-in for afinal's AjaxCallBack (afinal is not served by any registry): the callback of FinalHttp.
 */
package net.tsz.afinal.http;

/**
 * No onLoading progress callback in this stub, unlike afinal's class.
 */
public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
