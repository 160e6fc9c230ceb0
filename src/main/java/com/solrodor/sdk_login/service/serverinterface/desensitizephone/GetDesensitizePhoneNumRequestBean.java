/*
 * Request bean with no fields, created only through its Builder because the constructor is
 * private.
 */
package com.solrodor.sdk_login.service.serverinterface.desensitizephone;

import com.solrodor.sdk_login.service.serverinterface.base.RequestBean;

public class GetDesensitizePhoneNumRequestBean extends RequestBean{

    private GetDesensitizePhoneNumRequestBean(){

    }

    public static class Builder {
        public GetDesensitizePhoneNumRequestBean build() {
            return new GetDesensitizePhoneNumRequestBean();
        }
    }
}
