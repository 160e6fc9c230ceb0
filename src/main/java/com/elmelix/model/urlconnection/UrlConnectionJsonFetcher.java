/*
 * Turns the stream fetcher's output into text. loadData runs the request through an internal
 * UrlConnectionStreamFetcher, decodes the response body as UTF-8 with ServerUtils, and hands the
 * string to the caller's callback. Failures pass straight through unchanged. cancel and cleanup
 * delegate, so cleanup also shuts down the executor given to the constructor.
 */
package com.elmelix.model.urlconnection;

import com.elmelix.model.CloudClientUrl;
import com.elmelix.model.DataFetcher;
import com.elmelix.utils.ServerUtils;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;

/**
 *
 * desc   : 通过UrlConnection获取json的Fetcher
 */
public class UrlConnectionJsonFetcher implements DataFetcher<String> {
    private final UrlConnectionStreamFetcher mFetcher;

    public UrlConnectionJsonFetcher(ExecutorService executor, CloudClientUrl url) {
        this.mFetcher = new UrlConnectionStreamFetcher(executor, url);
    }

    @Override
    public void loadData(final DataCallback<? super String> callback) {
        mFetcher.loadData(new DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream data) {
                //对中文支持
                String response = ServerUtils.readStreamToString(data, "UTF-8");
                callback.onDataReady(response);
            }

            @Override
            public void onLoadFailed(Exception e) {
                callback.onLoadFailed(e);
            }
        });
    }

    @Override
    public void cancel() {
        mFetcher.cancel();
    }

    @Override
    public void cleanup() {
        mFetcher.cleanup();
    }
}
