/*
 * Key strings for the params map given to init. Each constant's value is its own name without the
 * letter-and-underscore prefix, e.g. B_MULTI_PROCESS is "MULTI_PROCESS".
 */
package com.sf.asr.protocol;

public interface PluginConfig {

    String K_PRODUCT_KEY="PRODUCT_KEY";
    String K_PRODUCT_ID="PRODUCT_ID";
    String K_PRODUCT_SECRET="PRODUCT_SECRET";
    String K_API_KEY="API_KEY";
    String K_ALIAS_KEY="ALIAS_KEY";
    String B_MULTI_PROCESS="MULTI_PROCESS";
    String B_HANDLE_AT_CMD="HANDLE_AT_CMD";
    String I_STREAM_TYPE="STREAM_TYPE";
    String I_STREAM_VOLUME="STREAM_VOLUME";

}
