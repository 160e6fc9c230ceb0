/*
 * Stand-in for the signal-detect part of the binary SF Mars SDK (com.sf.mars.sdt.SdtLogic): no
 * signal detection runs here, the callback is only kept.
 */
package com.sf.mars.sdt;

public class SdtLogic {

    public interface ICallBack {
        void reportSignalDetectResults(String results);
    }

    private static ICallBack callBack;

    public static void setCallBack(ICallBack back) {
        callBack = back;
    }
}
