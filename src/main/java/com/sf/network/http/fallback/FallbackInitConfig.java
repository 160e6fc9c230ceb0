package com.sf.network.http.fallback;

import java.util.ArrayList;
import java.util.List;

/** The hosts a {@link FallbackManager} starts from, and where it asks for more. */
public class FallbackInitConfig {

    /** Path, under the current host, that answers the nearest access point. */
    public final String nearestAccessUrl;
    /** The hosts built into the app. */
    public final List<String> defaultHosts;
    private final String hostsUrl;

    private FallbackInitConfig(Builder builder) {
        nearestAccessUrl = builder.nearestAccessUrl;
        defaultHosts = builder.defaultHosts;
        hostsUrl = builder.hostsUrl;
    }

    public List<String> getDefaultHosts() {
        return defaultHosts;
    }

    public String getHostsUrl() {
        return hostsUrl;
    }

    public static class Builder {
        private String nearestAccessUrl;
        private List<String> defaultHosts = new ArrayList<>();
        private String hostsUrl;

        public Builder buildNearestAccessUrl(String url) {
            nearestAccessUrl = url;
            return this;
        }

        public Builder buildHostsUrl(String url) {
            hostsUrl = url;
            return this;
        }

        public Builder buildDefaultHosts(List<String> hosts) {
            defaultHosts = hosts == null ? new ArrayList<String>() : new ArrayList<>(hosts);
            return this;
        }

        public FallbackInitConfig build() {
            return new FallbackInitConfig(this);
        }
    }
}
