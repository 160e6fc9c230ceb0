/*
 * Holds the settings for one HTTP request: it is built by create() and then filled by chained
 * setters that return the same instance. Body data comes from either a raw byte array or a
 * key-value map, and getBodyParamByte turns them into the bytes to send, preferring the byte
 * array. Headers, host, url, version, timeouts, cache time, content type, priority and request
 * type are plain stored values read back by getters. setJsonConvert ties a converter to the shared
 * net config and to this instance.
 */
package com.elmelix.unite.business.base;

import com.sf.network.http.engine.HttpNet;
import com.elmelix.base.AppContext;
import com.elmelix.unite.business.R;
import com.elmelix.unite.business.base.net.IJsonConvert;
import com.elmelix.unite.business.utils.HttpUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.AppInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * @Description: Request的请求配置
 **/
public class ComRequestConfig {

    /**
     * 是否开启请求Gzip,默认false
     */
    private boolean isRequestGzipEnable = false;

    /**
     * 是否对此http请求进行跟踪
     * */
    private boolean isTraceRequest = true;

    public boolean isTraceRequest() {
        return isTraceRequest;
    }

    public ComRequestConfig setTraceRequest(boolean traceRequest) {
        isTraceRequest = traceRequest;
        return this;
    }

    public boolean isRequestGzipEnable() {
        return isRequestGzipEnable;
    }

    public ComRequestConfig setRequestGzipEnable(boolean requestGzipEnable) {
        isRequestGzipEnable = requestGzipEnable;
        return this;
    }

    @RequestTypeAnno
    private int requestType = ComRequestConfig.RequestType.REQUEST_TYPE_ZT;//请求类型默认为zt
    private IJsonConvert jsonConvert;
    private String hostKey;//用户作hostKey
    private HashMap<String,Object> params;//请求参数
    private HashMap<String ,String> headers;//请求Header的参数
    private byte[] bytes;//二进制形式的请求参数
    private String host;
    private String url;
    private String version;
    /**
     * 缓存设置时间
     */
    private long cacheTime;
    /**
     * 请求内容类型
     */
    private String contentType;
    /**
     * 任务优先级:当前接口的归类
     */
    private int taskPriority;

    /**
     * Both timeouts start at 0 and are only stored here. The connect timeout is read back through
     * getConnTimeout, not a getter matching the field name.
     */
    private int connectTimeOut;

    private int readTimeOut;

    /**
     * 用户请求的code
     */
    public String getHostKey() {
        return hostKey;
    }

    /**
     * 用户请求的时候，指定他的hostKey
     * @return ComRequestConfig
     */
    public ComRequestConfig setHostKey(String mHostKey) {
        this.hostKey = mHostKey;
        return this;
    }

    public static ComRequestConfig create() {
        return new ComRequestConfig();
    }

    public int getTaskPriority() {
        return taskPriority;
    }

    public ComRequestConfig setTaskPriority(int taskPriority) {
        this.taskPriority = taskPriority;
        return this;
    }

    /**
     * 设置请求参数
     */
    public ComRequestConfig setBodyParam(String key, Object object) {
        // The map is created on first use, so a config with no parameters keeps params null. After
        // setBodyParam(HashMap), adding a key writes into the caller's map, because it is held by
        // reference.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, object);
        return this;
    }


    /**
     * Single headers accumulate in one map. setHeaders(HashMap) below replaces that map, so
     * calling it afterwards drops the headers added one by one.
     */
    public ComRequestConfig setHeaders(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        return this;
    }

    public String getHost() {
        return host;
    }

    public ComRequestConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ComRequestConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public ComRequestConfig setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * 获取连接超时时间
     */
    public int getConnTimeout() {
        return connectTimeOut;
    }

    /**
     * 设置连接超时时间
     */
    public ComRequestConfig setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
        return this;
    }

    public ComRequestConfig setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * 得到请求的请求参数
     */
    public byte[] getBodyParamByte(HttpNet.HttpMethod method) {
        try {

            // Any method value not equal to METHOD_GET, including POST, takes the second branch.
            if (HttpNet.HttpMethod.METHOD_GET == method){
                // GET 请求有外传byte[]的话直接用，没有的话用params转换，params为空时返回null
                if (null != bytes) {
                    return bytes;
                }
                if (params != null){
                    return HttpUtils.map2bytes(params);//json串的请求参数
                }

                ConfigLogUtils.logParamsNull(url);

                // With neither bytes nor params, a GET yields null. A POST below yields the
                // serialized empty map instead, so it still has a body unless serialization
                // throws.
                return null;
            }else {
                // POST 请求判断外传byte[]没，有的话直接用，没有的话用params转换
                if (null != bytes) {
                    return bytes;//json byte[]传递的二进制流
                } else {

                    if (params != null) {
                        return HttpUtils.map2bytes(params);//json串的请求参数
                    }
                    ConfigLogUtils.logParamsNull(url);
                    return HttpUtils.map2bytes(new HashMap<String, Object>());
                }
            }

        }catch (Exception e){
            // On a serialization failure, the error text combines the last login user name, the
            // url, the exception message and params. It is sent to MobclickAgent and the config
            // log, and in debug builds it is also shown as a toast. The method then returns null.
            String userInfo = "用户信息："+ SharePreferencesUtil.getString(AppContext.getAppContext(),"LAST_LOGIN_USER_NAME");
            String errorMessage = "请求参数解析失败";
            String exception = e.getMessage();
            String errorInfo = userInfo+"\n"+"errorMessage: "+ errorMessage +"\n"+"url: "+ url + "\n"+
                    "exception: "+exception+
                    "\n"+"params: "+ params.toString();
            MobclickAgent.reportError(AppContext.getAppContext(), errorInfo);
            ConfigLogUtils.logParamsParseError(errorInfo);
            if (AppInfoUtil.isDebug()) {
                ToastUtil.showLong(AppContext.getAppContext().getResources().getString(R.string.toast_http_request_params_error, url, params.toString()));
            }
            return null;

        }

    }
    // 对外提供可以取的接口，直接手动处理
    public HashMap<String,Object> getBodyParam() {
        // Returns the live map, not a copy, and null when no parameter was ever set.
        return params ;//json串的请求参数
    }


    public ComRequestConfig setBodyParam(HashMap<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Once bytes are set, they take priority over params for every method, so params set before or
     * after are not what getBodyParamByte returns.
     */
    public ComRequestConfig setBodyParam(byte[] param) {
        this.bytes = param;
        return this;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot sit in a setter chain.
     */
    public void setReadTimeOut(int readTimeout) {
        this.readTimeOut = readTimeout;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public ComRequestConfig setCacheTime(long cache) {
        this.cacheTime = cache;
        return this;
    }

    public String getContentType() {
        return contentType;
    }

    public ComRequestConfig setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }


    public IJsonConvert getJsonConvert() {
        return jsonConvert;
    }

    /**
     * The converter is dereferenced right away, so it must not be null. It receives the net config
     * ComRequestManager returns at the time of this call, plus a reference to this config.
     */
    public final ComRequestConfig setJsonConvert(IJsonConvert jsonConvert) {
        this.jsonConvert = jsonConvert;
        this.jsonConvert.setNetConfig(ComRequestManager.getNetConfig());
        this.jsonConvert.setComRequestConfig(this);
        return this;
    }

    /**
     * 类型注解：请求类型
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RequestTypeAnno {
    }

    /**
     * 请求类型
     *
     */
    public static class RequestType {
        public static final int REQUEST_TYPE_PD = 0;
        public static final int REQUEST_TYPE_ZT = 1;
    }

    @RequestTypeAnno
    public int getRequestType() {
        return requestType;
    }

    public final ComRequestConfig setRequestType(@RequestTypeAnno int requestType) {
        this.requestType = requestType;
        return this;
    }
}
