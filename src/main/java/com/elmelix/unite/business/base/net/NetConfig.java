package com.elmelix.unite.business.base.net;

/**
 * 网络层的全局配置：默认的返回解析器与 token 失效处理，由 ComRequestManager.init 传入
 */
public class NetConfig {

    private final IJsonConvert jsonConvert;
    private final TokenErrorCallback tokenErrorCallback;

    public NetConfig(IJsonConvert jsonConvert, TokenErrorCallback tokenErrorCallback) {
        this.jsonConvert = jsonConvert;
        this.tokenErrorCallback = tokenErrorCallback;
        // the default converter reads its token-error handling from the config it belongs to
        if (jsonConvert != null) {
            jsonConvert.setNetConfig(this);
        }
    }

    public IJsonConvert getJsonConvert() {
        return jsonConvert;
    }

    public TokenErrorCallback getTokenErrorCallback() {
        return tokenErrorCallback;
    }

    /**
     * 服务端返回错误码时调用；返回 true 表示已处理（如 token 失效后重新登录）
     */
    public interface TokenErrorCallback {
        boolean dealTokenError(String errCode, String msg);
    }
}
