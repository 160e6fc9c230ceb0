/*
 * Builds an Intent that opens WebViewActivity and launches it from a Context or an Activity.
 * Callers set options on the nested Builder, and build() passes the Builder to the private
 * constructor, which copies each option into the Intent as extras in one pass. Builder changes
 * made after build() don't reach a manager already built. Null strings become empty strings,
 * booleans go in as they are, and the JS interface map is added only when one was set.
 */
package com.elmelix.unite.h5platform.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elmelix.base.AppContext;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.unite.h5platform.utils.H5LogUtil;

import java.util.HashMap;

public class ComWebManager {
    /**
     * Created once in the constructor and reused by both launch methods, so one manager can be
     * launched several times with the same extras.
     */
    private Intent mIntent;

    private ComWebManager(Builder builder) {
        mIntent = new Intent();
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Targets the activity class directly through the application context, so no action or
        // intent-filter lookup takes part.
        mIntent.setClass(AppContext.getAppContext(), WebViewActivity.class);
        // Example: with no setTitle call, the "titleName" extra holds "" rather than null.
        mIntent.putExtra(ComWebConstans.TITLENAME, builder.getTitle()!=null?builder.getTitle():ComWebConstans.EMPTY);
        mIntent.putExtra(ComWebConstans.PARAM, builder.getParam()!=null?builder.getParam():ComWebConstans.EMPTY);
        mIntent.putExtra(ComWebConstans.SERVICEID, builder.getServiceId()!=null?builder.getServiceId():ComWebConstans.EMPTY);
        mIntent.putExtra(ComWebConstans.XVERSION, builder.getxVersion()!=null?builder.getxVersion():ComWebConstans.EMPTY);
        mIntent.putExtra(ComWebConstans.LOCALHTML, builder.getLocalHtml()!=null?builder.getLocalHtml():ComWebConstans.EMPTY);
        // Defaults to true unless the Builder's setCanback(false) was called.
        mIntent.putExtra(ComWebConstans.CANBACK , builder.isCanback());
        mIntent.putExtra(ComWebConstans.ADDPARAM,builder.getAddParam()!=null?builder.getAddParam():ComWebConstans.EMPTY);
        mIntent.putExtra(ComWebConstans.USERINFO,builder.getUserInfo()!=null?builder.getUserInfo():ComWebConstans.EMPTY);
        mIntent.putExtra(ComWebConstans.INDEPENDENTRESOURCE,builder.isIndependentResource());
        mIntent.putExtra(ComWebConstans.HOSTURL,builder.getHostUrl()!=null?builder.getHostUrl():ComWebConstans.EMPTY);
        // When no map was set or added, the extra is left out entirely instead of being written as
        // empty.
        if(builder.getJsInterfaces() != null){
            // The HashMap goes in as a Serializable extra.
            mIntent.putExtra(ComWebConstans.JSINTERFACE,builder.getJsInterfaces());
        }
        mIntent.putExtra(ComWebConstans.FINISH_SHOWTITLE, builder.isFinishShowTitle());

        // Logs the raw Builder values, so an unset field prints as "null" here even though its
        // extra holds "".
        H5LogUtil.d("ComWebManager service id : " + builder.getServiceId() + " independent : " + builder.isIndependentResource() + " title : "+builder.getTitle());

    }

    public void startActivity(Context context) {
        context.startActivity(mIntent);
    }

    /**
     * The requestCode comes back to the calling Activity's onActivityResult with the result.
     */
    public void startActivityForResult(Activity context, int requestCode) {
        context.startActivityForResult(mIntent, requestCode);
    }

    /**
     * Collects launch options through chained setters. Fields start null or false, except canback,
     * which starts true.
     */
    public static class Builder {

        private String       title;
        private String       param;
        private String       localHtml;
        private String       serviceId;
        private String       xVersion;
        private String       userInfo;  // 用户信息
        /**
         * True by default, so the web screen may go back unless a caller turns this off.
         */
        private boolean      canback = true;
        private String       actionType;//打开方式
        private String       addParam;
        private boolean      independentResource;
        private String       hostUrl;
        /**
         * Stays null until setJsInterfaces or addJsInterface supplies a map.
         */
        private HashMap<String,JSInterface> jsInterfaces;
        private boolean		isFinishShowTitle;


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public Builder setParam(String param) {
            this.param = param;
            return this;
        }

        public Builder setAddParam(String addParam) {
            this.addParam = addParam;
            return this;
        }

        public Builder setUserInfo(String userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setLocalHtml(String localHtml) {
            this.localHtml = localHtml;
            return this;
        }

        public Builder setCanback(boolean canback) {
            this.canback = canback;
            return this;
        }

        public Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder setxVersion(String xVersion) {
            this.xVersion = xVersion;
            return this;
        }

        public Builder setIndependentResource(boolean independentResource){
            this.independentResource = independentResource;
            return this;
        }

        public Builder setHostUrl(String hostUrl){
            this.hostUrl = hostUrl;
            return this;
        }

        public String getActionType() {
            return actionType;
        }

        /**
         * Each call creates a new manager holding its own Intent built from the current field
         * values.
         */
        public ComWebManager build() {
            return new ComWebManager(this);
        }

        public String getTitle() {
            return title;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getxVersion() {
            return xVersion;
        }

        public String getParam() {
            return param;
        }
        public String getAddParam() {
            return addParam;
        }
        public String getLocalHtml() {
            return localHtml;
        }

        public boolean isCanback() {
            return canback;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public boolean isIndependentResource(){
            return independentResource;
        }

        public String getHostUrl(){
            return hostUrl;
        }

        /**
         * Keeps the caller's map reference, so later addJsInterface calls put entries into that
         * same map.
         */
        public Builder setJsInterfaces(HashMap<String, JSInterface> jsInterfaces) {
            this.jsInterfaces = jsInterfaces;
            return this;
        }

        public HashMap<String, JSInterface> getJsInterfaces() {
            return jsInterfaces;
        }

        /**
         * Creates the map on first use. A repeated action key replaces the earlier entry: adding
         * "scan" with a, then "scan" with b, leaves only b.
         */
        public Builder addJsInterface(String action,JSInterface jsInterface) {
            if(jsInterfaces == null){
                jsInterfaces = new HashMap<>();
            }
            jsInterfaces.put(action,jsInterface);
            return this;
        }

        public Builder setFinishShowTitle(boolean isFinishShowTitle) {
            this.isFinishShowTitle = isFinishShowTitle;
            return this;
        }

        public  boolean isFinishShowTitle() {
            return isFinishShowTitle;
        }
    }

}
