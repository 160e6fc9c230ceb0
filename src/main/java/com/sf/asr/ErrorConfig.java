/*
 * Groups plugin status codes with display messages, where each Code field has a Message field of
 * the same name.
 */
package com.sf.asr;

public interface ErrorConfig {
    interface Code {
        int PLUGIN_NOT_PUBLISH = -1;
        int PLUGIN_DOWNLOAD_FAIL = -2;
        int PLUGIN_INSTALL_FAIL = -3;
        int PLUGIN_INIT_FAIL = -4;
        int PLUGIN_INNER_ERROR = -5;
        int ASR_AUTH_FAIL = -6;
        int PLUGIN_DISABLE = -7;
        /**
         * Zero is the only non-negative code, and every other code is negative.
         */
        int PLUGIN_YET_INSTALLED = 0;
    }

    interface Message {
        String PLUGIN_NOT_PUBLISH = "插件未发布";
        String PLUGIN_DOWNLOAD_FAIL = "插件下载失败";
        String PLUGIN_INSTALL_FAIL = "插件安装失败";
        String PLUGIN_INIT_FAIL = "插件初始化失败";
        String PLUGIN_INNER_ERROR = "插件内部错误";
        String ASR_AUTH_FAIL = "语音助手授权失败";
        String PLUGIN_DISABLE = "插件不可用";
        String PLUGIN_YET_INSTALLED = "插件已安装";
    }
}
