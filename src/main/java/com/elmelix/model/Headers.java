package com.elmelix.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求头
 */
public class Headers {

    private final Map<String, String> headers;

    private Headers(Builder builder) {
        this.headers = builder.headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder setHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Headers build() {
            return new Headers(this);
        }
    }
}
