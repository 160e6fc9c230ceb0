package com.cyrabex.qtsdk.core.net;

import com.cyrabex.qtsdk.data.net.retrofit.entity.ResponseWrapper;
import com.cyrabex.qtsdk.exception.ServerException;

import io.reactivex.functions.Function;

/**
 * Takes the data out of the server's envelope. A result code other than "0000" becomes a
 * ServerException carrying that code and the server's error text.
 */
public class ResponseDataUnwrapper<T> implements Function<ResponseWrapper<T>, T> {
    @Override
    public T apply(ResponseWrapper<T> wrapper) {
        if (wrapper == null) {
            throw new ServerException("Empty response.");
        }
        if (!"0000".equals(wrapper.getRespcd())) {
            int code;
            try {
                code = Integer.parseInt(wrapper.getRespcd());
            } catch (NumberFormatException e) {
                code = 1010;
            }
            String msg = wrapper.getResperr() != null ? wrapper.getResperr() : wrapper.getRespmsg();
            throw new ServerException(code, msg);
        }
        if (wrapper.getData() == null) {
            // RxJava refuses null items
            throw new ServerException("Empty response data.");
        }
        return wrapper.getData();
    }
}
