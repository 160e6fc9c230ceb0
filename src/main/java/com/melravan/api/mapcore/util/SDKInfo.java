package com.melravan.api.mapcore.util;

/**
 * What the map SDK tells about itself to key authentication and its log: product, version, tag,
 * kind of build and its packages.
 */
public final class SDKInfo {
    private final String product;
    private final String version;
    private final String tag;
    private final String type;
    private final String[] packageNames;

    private SDKInfo(createSDKInfo builder) {
        this.product = builder.product;
        this.version = builder.version;
        this.tag = builder.tag;
        this.type = builder.type;
        this.packageNames = builder.packageNames;
    }

    public String getProduct() {
        return product;
    }

    public String getVersion() {
        return version;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public String[] getPackageNames() {
        return packageNames == null ? new String[0] : packageNames.clone();
    }

    public static class createSDKInfo {
        private final String product;
        private final String version;
        private final String tag;
        private final String type;
        private String[] packageNames;

        public createSDKInfo(String product, String version, String tag, String type) {
            this.product = product;
            this.version = version;
            this.tag = tag;
            this.type = type;
        }

        public createSDKInfo setPackageName(String[] packageNames) {
            this.packageNames = packageNames;
            return this;
        }

        public SDKInfo build() {
            return new SDKInfo(this);
        }
    }
}
