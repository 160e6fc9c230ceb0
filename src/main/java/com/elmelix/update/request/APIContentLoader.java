package com.elmelix.update.request;

import com.elmelix.model.CloudClientUrl;
import com.elmelix.model.DataFetcher;
import com.elmelix.model.urlconnection.UrlConnectionJsonFetcher;
import com.elmelix.model.urlconnection.UrlConnectionStreamFetcher;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the cloud-print service's answers: JSON requests and file downloads, each on a worker
 * thread of this loader.
 */
public class APIContentLoader {

    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** A fetcher of the request's JSON answer. */
    public DataFetcher<String> buildLoadData(CloudClientUrl url) {
        return new UrlConnectionJsonFetcher(executor, url);
    }

    /** A fetcher of the file the request downloads. */
    public DataFetcher<InputStream> download(CloudClientUrl url) {
        return new UrlConnectionStreamFetcher(executor, url);
    }
}
