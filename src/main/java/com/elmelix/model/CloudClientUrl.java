package com.elmelix.model;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

/**
 * 一次请求：方法、地址、请求头与请求体
 */
public class CloudClientUrl {

    private final String method;
    private final String url;
    private final Headers headers;
    private final String body;

    private CloudClientUrl(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public String getMethod() {
        return method;
    }

    public URL toURL() throws MalformedURLException {
        return new URL(url);
    }

    public Map<String, String> getHeaders() {
        return headers == null ? Collections.<String, String>emptyMap() : headers.getHeaders();
    }

    public String getBody() {
        return body == null ? "" : body;
    }

    public static class Builder {
        private String method = "GET";
        private String url;
        private Headers headers;
        private String body;

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder headers(Headers headers) {
            this.headers = headers;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public CloudClientUrl build() {
            return new CloudClientUrl(this);
        }
    }
}
