/*
 * Stand-in for afinal's AjaxParams (afinal is not served by any registry): request parameters.
 */
package net.tsz.afinal.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AjaxParams {

    private final ConcurrentHashMap<String, String> urlParams = new ConcurrentHashMap<>();

    public AjaxParams() {
    }

    public AjaxParams(Map<String, String> source) {
        for (Map.Entry<String, String> entry : source.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    private List<NameValuePair> pairs() {
        List<NameValuePair> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    public String getParamString() {
        return URLEncodedUtils.format(pairs(), "UTF-8");
    }

    /**
     * This stub always builds a URL-encoded form body, because it holds only string values;
     * afinal's AjaxParams also accepts files and streams and then sends a multipart body.
     */
    public HttpEntity getEntity() {
        try {
            return new UrlEncodedFormEntity(pairs(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return getParamString();
    }
}
