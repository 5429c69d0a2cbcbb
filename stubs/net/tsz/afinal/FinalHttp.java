/*
 * Stand-in for afinal's FinalHttp (afinal is not served by any registry): real HTTP over Apache HttpClient,
 * run on a worker thread, with the callbacks delivered on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Requests here carry no Accept-Encoding gzip header and gzipped replies are not unzipped,
     * unlike afinal's FinalHttp, whose client interceptors add that header and inflate such
     * replies.
     */
    private final DefaultHttpClient httpClient = new DefaultHttpClient();
    private final Map<String, String> clientHeaders = new LinkedHashMap<>();
    private String charset = "utf-8";

    public FinalHttp() {
        configTimeout(10 * 1000);
    }

    public void configTimeout(int timeout) {
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeout);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
    }

    public void configRequestExecutionRetryCount(int count) {
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(count, true));
    }

    public void configCharset(String charSet) {
        if (charSet != null && charSet.trim().length() > 0) {
            charset = charSet;
        }
    }

    public void configCookieStore(CookieStore cookieStore) {
        httpClient.setCookieStore(cookieStore);
    }

    public void addHeader(String header, String value) {
        clientHeaders.put(header, value);
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public static String getUrlWithQueryString(String url, AjaxParams params) {
        if (params != null) {
            String paramString = params.getParamString();
            if (paramString.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + paramString;
            }
        }
        return url;
    }

    public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        get(url, null, params, callBack);
    }

    public <T> void get(String url, Header[] headers, AjaxParams params, AjaxCallBack<T> callBack) {
        send(new HttpGet(getUrlWithQueryString(url, params)), headers, callBack);
    }

    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        post(url, null, params, null, callBack);
    }

    public <T> void post(String url, Header[] headers, AjaxParams params, String contentType, AjaxCallBack<T> callBack) {
        post(url, headers, params == null ? null : params.getEntity(), contentType, callBack);
    }

    public <T> void post(String url, HttpEntity entity, String contentType, AjaxCallBack<T> callBack) {
        post(url, null, entity, contentType, callBack);
    }

    private <T> void post(String url, Header[] headers, HttpEntity entity, String contentType, AjaxCallBack<T> callBack) {
        HttpEntityEnclosingRequestBase request = new HttpPost(url);
        if (entity != null) {
            request.setEntity(entity);
        }
        if (contentType != null) {
            request.setHeader("Content-Type", contentType);
        }
        send(request, headers, callBack);
    }

    private <T> void send(final HttpUriRequest request, Header[] headers, final AjaxCallBack<T> callBack) {
        for (Map.Entry<String, String> header : clientHeaders.entrySet()) {
            request.addHeader(header.getKey(), header.getValue() == null ? "" : header.getValue());
        }
        if (headers != null) {
            request.setHeaders(headers);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        if (callBack != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onStart();
                }
            });
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                int code;
                Throwable error = null;
                try {
                    HttpResponse response = httpClient.execute(request);
                    code = response.getStatusLine().getStatusCode();
                    result = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), charset);
                    if (code >= 300) {
                        error = new HttpResponseException(code, response.getStatusLine().getReasonPhrase());
                    }
                } catch (Exception e) {
                    code = 0;
                    result = e.toString();
                    error = e;
                }
                deliver(handler, callBack, error, code, result);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Handler handler, final AjaxCallBack<T> callBack, final Throwable error, final int code, final Object result) {
        if (callBack == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onSuccess((T) result);
                } else {
                    callBack.onFailure(error, code, String.valueOf(result));
                }
            }
        });
    }
}
