/*
 * An OkHttp interceptor that adds a srcDeviceGuid header, holding the device id taken from
 * CasService, to each request.
 */
package com.elmelix.next.core.http;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.user.cas.CasService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CustomNetworkInterceptor implements Interceptor {

    private String fgDeviceId = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The id is cached per interceptor instance. While CasService still yields an empty value,
        // every request fetches again and sends an empty header.
        if (StringUtil.isEmpty(fgDeviceId)) {
            // The return value is ignored; the id is read from the static field afterwards.
            CasService.getFgDeviceId();
            fgDeviceId = CasService.fgDeviceId;
        }
        Request newRequest = chain.request().newBuilder().header("srcDeviceGuid", fgDeviceId).build();
        return chain.proceed(newRequest);
    }
}
