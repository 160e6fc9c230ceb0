package com.melravan.api.services.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;

/**
 * One request to the search services: its URL (and body, for a POST) from the query, sent
 * through HttpConnector, the answer parsed into the result.
 */
public abstract class BaseSearchRequest<T, V> {
    protected final Context context;
    protected final T query;
    protected final Proxy proxy;
    protected final String baseHost;

    public BaseSearchRequest(Context context, T t, Proxy proxy, String baseHost) {
        this.context = context;
        this.query = t;
        this.proxy = proxy;
        this.baseHost = baseHost;
    }

    /** The request's URL. */
    protected abstract String getUrl();

    /** The body of a POST; null sends a GET. */
    protected byte[] getPostData() {
        return null;
    }

    protected abstract V parseResponse(InputStream input) throws SearchException;

    public V execute() throws SearchException {
        byte[] post = getPostData();
        HttpURLConnection connection = post == null
                ? HttpConnector.openGetConnection(getUrl(), proxy)
                : HttpConnector.openPostConnection(getUrl(), post, proxy);
        try (InputStream in = connection.getInputStream()) {
            return parseResponse(in);
        } catch (IOException e) {
            throw new SearchException("IO 操作异常 - IOException");
        } finally {
            connection.disconnect();
        }
    }

    protected String readString(InputStream input) throws SearchException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new SearchException("IO 操作异常 - IOException");
        }
    }
}
