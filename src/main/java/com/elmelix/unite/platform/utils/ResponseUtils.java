/*
 * Static factories for response bodies; each success call builds a new ServiceResponseBody and
 * sets only its code, to the string "200".
 */
package com.elmelix.unite.platform.utils;

import com.elmelix.unite.platform.bean.ServiceResponseBody;

public class ResponseUtils {

    /**
     *  创建Success Response
     */
    public static ServiceResponseBody createSuccessResponse() {
        ServiceResponseBody serviceResponseBody = new ServiceResponseBody();
        serviceResponseBody.setCode("200");
        return serviceResponseBody;
    }
}
