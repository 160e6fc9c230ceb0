package com.sf.network.http.gather.xlog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again, up to retryCount more times, when it fails to go through or the server
 * answers with an error status, waiting sleepTime ms between tries.
 */
public class RetryInterceptor implements Interceptor {
    private final int retryCount;
    private final long sleepTime;

    public RetryInterceptor(int retryCount) {
        this(retryCount, 0);
    }

    public RetryInterceptor(int retryCount, long sleepTime) {
        this.retryCount = retryCount;
        this.sleepTime = sleepTime;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int tries = 0;
        while (true) {
            try {
                Response response = chain.proceed(request);
                if (response.isSuccessful() || tries >= retryCount) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                if (tries >= retryCount) {
                    throw e;
                }
            }
            tries++;
            DebugLoger.d("RetryInterceptor retry " + tries + " " + request.url());
            if (sleepTime > 0) {
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException(e);
                }
            }
        }
    }
}
