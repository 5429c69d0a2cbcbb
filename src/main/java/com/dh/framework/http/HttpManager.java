/*
 * HTTP helper over FinalHttp that falls back to DNS resolution and direct-IP requests when a
 * request fails. get and post first send the URL unchanged. On failure they resolve its host on a
 * cached thread pool and turn the URL into a format string with a placeholder where the host was.
 * They then try each resolved address in order, sending a Host header that carries the original
 * name. The caller's callback gets onStart once, then one success or one final failure after the
 * original request and all address attempts.
 */
package com.dh.framework.http;

import android.net.Uri;
import android.os.AsyncTask;

import com.dh.framework.callback.DHHttpCallBack;
import com.dh.framework.exception.DHException;
import com.dh.logsdk.log.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;

public class HttpManager {

	private static HttpManager instance = new HttpManager();
	/**
	 * A cached pool lets host lookups run at the same time instead of queuing on AsyncTask's
	 * default serial executor.
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();

	private HttpManager() {

	}

	public static HttpManager getInstance() {
		return instance;
	}
 
	/**
	 * host dns解析
	 * 
	 * @param host
	 * @param callback
	 */
	private static void resolveHost(final String host, final AjaxCallBack<ArrayList<String>> callback) {
		// This is the internal callback from resolveHostAndGetUrl or resolveHostAndPostUrl, not
		// the caller's, so the caller's onStart is not repeated.
		if (callback != null) {
			callback.onStart();
		}
		AsyncTask<String, Void, ArrayList<String>> resolveHostTask = new AsyncTask<String, Void, ArrayList<String>>() {
			// 运行在子线程中，完成数据的处理

			@Override
			protected ArrayList<String> doInBackground(String... params) {
				ArrayList<String> ipList = new ArrayList<String>();
				try {
					// Blocking system DNS lookup; an UnknownHostException is logged and leaves the
					// list empty, which onResolved then reports as a failure.
					InetAddress[] allByName = InetAddress.getAllByName(params[0]);
					if (allByName != null && allByName.length > 0) {
						for (InetAddress address : allByName) {
							ipList.add(address.getHostAddress());
						}
					}
				} catch (UnknownHostException e) {
					new DHException(e).log();
				}
				return ipList;
			}

			// 运行在主线程中，完成数据的显示
			@Override
			protected void onPostExecute(ArrayList<String> result) {
				onResolved(result);
			}

			protected void onResolved(ArrayList<String> result) {
				super.onPostExecute(result);
				if (callback != null) {
					// An empty list becomes onFailure with error number -1, so getWithIp and
					// postWithIp are only reached with at least one address.
					if (result.size() > 0) {
						callback.onSuccess(result);
					} else {
						callback.onFailure(new UnknownHostException(host), -1, "Unable to resolve host " + host);
					}
				}
			}
		};
		resolveHostTask.executeOnExecutor(executor, new String[] { host });
	}

	/**
	 * get请求 覆盖dns解析失败问题
	 * 
	 * @param url
	 * @param fh
	 * @param params
	 * @param callback
	 */
	public static <T> void resolveHostAndGetUrl(final String url, final FinalHttp fh, final AjaxParams params,
			final AjaxCallBack<T> callback) {
		Uri uri = Uri.parse(url);
		final String host = uri.getHost();
		resolveHost(host, new AjaxCallBack<ArrayList<String>>() {
			@Override
			public void onSuccess(ArrayList<String> t) {
				handleResolvedIps(t);
			}

			public void handleResolvedIps(ArrayList<String> iplist) {
				super.onSuccess(iplist);
				// The Host header lets the server see the original domain even though the
				// connection goes to a raw IP, which name-based virtual hosting needs.
				Header[] headers = buildHostHeader(host);
				String formatUrl = replaceHostWithPlaceholder(url, host);
				getWithIp(formatUrl, iplist, headers, fh, params, callback);
			};

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (callback != null) {
					// A resolution failure ends the request; the caller gets this error instead of
					// the original HTTP error.
					callback.onFailure(t, errorNo, strMsg);
				}
			}
		});
	}

	/**
	 * post请求 覆盖dns解析失败问题
	 * 
	 * @param url
	 * @param fh
	 * @param params
	 * @param callback
	 */
	public static <T> void resolveHostAndPostUrl(final String url, final FinalHttp fh, final AjaxParams params,
			final AjaxCallBack<T> callback) {
		Uri uri = Uri.parse(url);
		final String host = uri.getHost();
		resolveHost(host, new AjaxCallBack<ArrayList<String>>() {
			@Override
			public void onSuccess(ArrayList<String> t) {
				handleResolvedIps(t);
			}

			public void handleResolvedIps(ArrayList<String> iplist) {
				super.onSuccess(iplist);
				Header[] headers = buildHostHeader(host);
				String formatUrl = replaceHostWithPlaceholder(url, host);
				postWithIp(formatUrl, iplist, headers, fh, params, callback);
			};

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (callback != null) {
					callback.onFailure(t, errorNo, strMsg);
				}
			}
		});
	}

	/**
	 * get，依次尝试ip列表
	 * 
	 * @param url
	 * @param iplist
	 * @param headers
	 * @param fh
	 * @param params
	 * @param callback
	 */
	private static <T> void getWithIp(final String url, final ArrayList<String> iplist, final Header[] headers, final FinalHttp fh, final AjaxParams params,
			final AjaxCallBack<T> callback) {

		String hostIpUrl = String.format(url, iplist.remove(0));
		Log.d("get hostIpUrl:" + hostIpUrl);
		fh.get(hostIpUrl, headers, params, new AjaxCallBack<T>() {

			@Override
			public void onSuccess(T t) {
				super.onSuccess(t);
				if (callback != null) {
					callback.onSuccess(t);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// The caller hears of failure only after the last address fails, and only that
				// last attempt's error is passed on.
				if (iplist.size() > 0) {
					getWithIp(url, iplist, headers, fh, params, callback);
				} else {
					if (callback != null) {
						callback.onFailure(t, errorNo, strMsg);
					}
				}
			}
		});

	}

	/**
	 * post，依次尝试ip列表
	 * 
	 * @param url
	 * @param iplist
	 * @param headers
	 * @param fh
	 * @param params
	 * @param callback
	 */
	private static <T> void postWithIp(final String url, final ArrayList<String> iplist, final Header[] headers, final FinalHttp fh, final AjaxParams params,
			final AjaxCallBack<T> callback) {

		// Same per-address consuming retry as getWithIp, but sent through FinalHttp's post.
		String hostIpUrl = String.format(url, iplist.remove(0));
		Log.d("post hostIpUrl:" + hostIpUrl);
		fh.post(hostIpUrl, headers, params, null, new AjaxCallBack<T>() {

			@Override
			public void onSuccess(T t) {
				super.onSuccess(t);
				if (callback != null) {
					callback.onSuccess(t);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (iplist.size() > 0) {
					postWithIp(url, iplist, headers, fh, params, callback);
				} else {
					if (callback != null) {
						callback.onFailure(t, errorNo, strMsg);
					}
				}
			}
		});

	}

	/**
	 * url中的host替换成ip占位符
	 */
	private static String replaceHostWithPlaceholder(String url, String host) {

		// Uses the first occurrence of host in the URL.
		int indexOf = url.indexOf(host);
		String head = url.substring(0, indexOf);
		String relax = url.substring(indexOf + host.length(), url.length());
		return head.replace("%", "%%") + "%1$s" + relax.replace("%", "%%");
	}

	/**
	 * 添加请求头host，也就是域名
	 * 
	 * @param host
	 * @return
	 */
	private static Header[] buildHostHeader(final String host) {
		Header hostHeader = new Header() {

			@Override
			public String getName() {
				return "Host";
			}

			@Override
			public String getValue() {
				return host;
			}

			@Override
			public HeaderElement[] getElements() throws ParseException {
				return new HeaderElement[0];
			}
		};
		Header[] headers = new Header[1];
		headers[0] = hostHeader;
		return headers;
	}


	/**
	 * Calls the caller's onStart at once. A failure here does not reach the caller directly but
	 * starts the resolve-and-retry path, so a DHHttpCallBack dialog stays up until the retries
	 * end.
	 */
	public static <T> HttpClient get(final String url, final FinalHttp fh, final AjaxParams params, final DHHttpCallBack<T> callBack) {

		if (callBack != null) {
			callBack.onStart();
		}
		
		fh.get(url, params, new AjaxCallBack<T>() {

			@Override
			public void onSuccess(T t) {
				super.onSuccess(t);
				if (callBack != null) {
					callBack.onSuccess(t);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				resolveHostAndGetUrl(url, fh, params, callBack);
			}
		});
		// Returned as soon as the request is queued, before any callback fires.
		return fh.getHttpClient();
	}


	public static <T> HttpClient post(final String url, final FinalHttp fh, final AjaxParams params, final DHHttpCallBack<T> callBack) {

		if (callBack != null) {
			callBack.onStart();
		}
		
		fh.post(url, params, new AjaxCallBack<T>() {

			@Override
			public void onSuccess(T t) {
				super.onSuccess(t);
				if (callBack != null) {
					callBack.onSuccess(t);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Same fallback as get, with postWithIp used for each resolved address.
				resolveHostAndPostUrl(url, fh, params, callBack);
			}
		});

		return fh.getHttpClient();
	}

}
