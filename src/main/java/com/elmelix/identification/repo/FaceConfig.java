/*
 * Holds the key names for face network requests. Params lists three header names, for the token,
 * version and action, and five body field names, for the user name, user id, group code, image and
 * the needImage flag.
 */
package com.elmelix.identification.repo;

/**
 * 网络请求的一些配置
 */
public class FaceConfig {
    public static class Params {
        public static final String HEADER_TOKEN = "sffrToken";
        public static final String HEADER_VERSION = "sffrVersion";
        public static final String HEADER_ACTION = "sffrAction";

        public static final String BODY_USER_NAME = "userName";
        public static final String BODY_USERID = "userId";
        public static final String BODY_GROUP_CODE = "groupCode";
        public static final String BODY_IMAGE = "image";
        public static final String BODY_NEED_IMAGE = "needImage";
    }
}
