/*
 * Loads a native library through SoLoader and exposes static native entry points with two static
 * callback hooks. pushSFlog and sendMsgByRN forward their strings to whatever ILogImpl or
 * IBridgeImpl is assigned, and do nothing when none is set.
 */
package com.facebook.react;

import com.facebook.soloader.SoLoader;

public class SfLog {
    private String stringField = "Private field value";
    public static String runTest() {
        return "Static field value" ; 
    }

    static {
        // Loaded when the class initializes, before any native method here can be called.
        SoLoader.loadLibrary("sflog");
    }
    public static native int logd();
    public static native void installBinding(long specJSIContext);
    public static native boolean jsCall(String function,
                                          String arguments,
                                          long specJSIContext);
    public static native boolean eval(String string,
                                     long specJSIContext);
    // 回调接口
    public interface ILogImpl {
        void impl(String tag, String msg);
    }
    public interface IBridgeImpl {
        void receiveMsgFromRN(String msg);
    }    

    /**
     * Both hooks are static and shared process-wide, so assigning one replaces any earlier
     * handler.
     */
    public static ILogImpl mILogImpl = null;
    public static IBridgeImpl bridgeImpl = null;

    public static String pushSFlog(String tag, String msg) { 
        if( mILogImpl != null) {
         mILogImpl.impl(tag, msg);    
        }
        // Returns an empty string whether or not a handler ran.
        return ""; 
    }
    public static String sendMsgByRN(String msg) {
        if(bridgeImpl != null){
            bridgeImpl.receiveMsgFromRN(msg);
        }
        return "";
    }
}
