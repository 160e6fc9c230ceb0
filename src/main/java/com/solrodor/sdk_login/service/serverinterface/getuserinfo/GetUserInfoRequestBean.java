/*
 * Request for user info: the Builder collects a listener, a type and an account, and build copies
 * them into a bean whose setters are private. The wrapper compares type with
 * TYPE_GET_USER_INFO_BY_TOKEN, and any other value, including the default empty string, takes the
 * account path.
 */
package com.solrodor.sdk_login.service.serverinterface.getuserinfo;

import com.solrodor.sdk_login.service.serverinterface.base.RequestBean;
import com.solrodor.sdk_login.service.serverinterface.base.ServerResponseListener;

public class GetUserInfoRequestBean extends RequestBean{
    /**
     * 此javabean是服务器返回结果与业务逻辑层交互的接口
     */
    private ServerResponseListener serverResponseListener;
    /**
     * type
     * TYPE_GET_USER_INFO_BY_TOKEN 根据token获取
     * 其他 根据account获取
     */
    private String type;
    /**
     * 用户账号 非token方式 需要传递
     */
    private String account;

    /**
     * The fields default to empty strings, so getType and getAccount return null only when the
     * builder was given null.
     */
    private GetUserInfoRequestBean() {
        type = "";
        account = "";
    }

    public String getAccount() {
        return account;
    }

    private void setAccount(String account) {
        this.account = account;
    }

    public ServerResponseListener getServerResponseListener() {
        return serverResponseListener;
    }

    private void setServerResponseListener(ServerResponseListener serverResponseListener) {
        this.serverResponseListener = serverResponseListener;
    }

    public String getType() {
        return type;
    }

    private void setType(String type) {
        this.type = type;
    }

    public static class Builder {
        private ServerResponseListener serverResponseListener;
        private String type;
        private String account;

        /**
         * These are the same empty defaults as the bean. The listener stays null unless it is set,
         * and the wrapper calls it directly, so it must be supplied.
         */
        public Builder(){
            type = "";
            account = "";
        }

        /**
         * The account is used only on the non-token path, where it is appended to the URL query.
         */
        public Builder builderAccount(String account){
            this.account =account;
            return this;
        }

        public Builder builderType(String type){
            this.type = type;
            return this;
        }

        public Builder builderServerResponseListener(ServerResponseListener serverResponseListener) {
            this.serverResponseListener = serverResponseListener;
            return this;
        }

        /**
         * Each build creates a new bean from the builder's current values, so one Builder can
         * produce several beans.
         */
        public GetUserInfoRequestBean build() {
            GetUserInfoRequestBean getUserInfoRequestBean = new GetUserInfoRequestBean();
            getUserInfoRequestBean.setType(type);
            getUserInfoRequestBean.setServerResponseListener(serverResponseListener);
            getUserInfoRequestBean.setAccount(account);
            return getUserInfoRequestBean;
        }
    }



}
