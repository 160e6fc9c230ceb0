/*
 * Sends a JSON string by HTTP POST without blocking and hands the outcome to the caller's OkHttp
 * Callback. One OkHttpClient is created at the first call, with 30-second connect and read
 * timeouts, and is kept in a field for later calls. Each request is logged through
 * BusinessLogUtils.e before it is queued. The internal callback then passes 200 and 206 responses
 * through unchanged, and turns transport errors and every other status into onFailure calls,
 * logging each failure.
 */
package com.elmelix.next.dyncomfun;

import com.elmelix.unite.business.utils.BusinessLogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WxQrcodeBizImpl {

    private OkHttpClient okHttpClient;

    public void sendPostHttpRequest(String url, String formParams, Callback callback) {

        // Built only while the field is still null, so later calls reuse this client's connection
        // pool and timeouts.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        // formParams is sent as the body exactly as given, labelled as UTF-8 JSON; it is not
        // form-encoded.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),formParams);
        Request request = new Request.Builder().url(url).post(body).build();
        final Call call = okHttpClient.newCall(request);
        BusinessLogUtils.e("getQrcodeByWxApp: \n" +
                        "  url  %s\n" +
                        "  header: %s\n" +
                        "  params:  %s\n ",
                url, request.headers().toString(), formParams);
        // enqueue returns at once; both callback methods run later on an OkHttp worker thread, not
        // on the calling thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
                BusinessLogUtils.e("getQrcodeByWxApp: \n" +
                                "  url  %s\n" +
                                "  header: %s\n" +
                                "  params:  %s\n" +
                                "  Response Failure result: %s\n",
                        url, request.headers().toString(), formParams,e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                switch (code) {
                    case 200:
                    case 206:
                        // Success responses are passed on still open, so the caller's onResponse
                        // owns the body and must read or close it.
                        callback.onResponse(call, response);
                        break;

                    case 401:
                    case 404:
                    case 500:
                    case 501:
                    case 502:
                    case 503:
                    case 504:
                        // These listed codes and, below, any other code (including 3xx and other
                        // 2xx) become an IOException naming the code, and the response is closed
                        // here after the caller is told.
                        callback.onFailure(call, new IOException("svr err:" + response.code()));
                        BusinessLogUtils.e("getQrcodeByWxApp: \n" +
                                        "  url  %s\n" +
                                        "  header: %s\n" +
                                        "  params:  %s\n" +
                                        "  Response Failure result: %s\n",
                                url, request.headers().toString(), formParams,"svr err:" + response.code());
                        response.close();
                        break;
                    default:
                        callback.onFailure(call, new IOException("unknown code:" + response.code()));
                        BusinessLogUtils.e("getQrcodeByWxApp: \n" +
                                        "  url  %s\n" +
                                        "  header: %s\n" +
                                        "  params:  %s\n" +
                                        "  Response Failure result: %s\n",
                                url, request.headers().toString(), formParams,"unknown code:" + response.code());
                        response.close();
                        break;
                }
            }
        });
    }
}
