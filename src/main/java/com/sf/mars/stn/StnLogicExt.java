/*
 * Routes long-link packet hooks to one static callback that the app sets with setCallBack.
 * Unpacking fills a header object through the callback, and the heartbeat request body comes from
 * the callback. Without a callback, or if it throws, the hooks print a stack trace and return
 * defaults: a header with all fields at zero or false, or an empty byte array. The class also
 * declares a native method that takes the long-link server addresses and ports.
 */
package com.sf.mars.stn;

import com.sf.mars.xlog.SfLog;

import java.io.ByteArrayOutputStream;

public class StnLogicExt {

    public static final String TAG = "mars.StnLogicExt";


    /**
     * The callback fills this header. Its fields keep their defaults when no callback is set or
     * when the callback throws.
     */
    public static class NetMsgXpHeader {
        public int cmdid;
        public int seq;
        public int bodyLen;

        public boolean isSuccess;
    }
    public interface ICallBack {
        public void onLongLinkUnPack(byte[] body, NetMsgXpHeader lchead);

        public byte[] longlinkNoopReqBody();
    }

    private static ICallBack callBack;
    private static void onLonglinkPack(ByteArrayOutputStream reqBuffer) {
        SfLog.d(TAG,"onLonglinkPack");
    }


    private static NetMsgXpHeader onLongLinkUnPack(byte[] body) {
        SfLog.d(TAG,"onLongLinkUnPack");
        NetMsgXpHeader lchead = new NetMsgXpHeader();
        try {
            if (callBack == null) {
                // The exception is only created to print a stack trace and is never thrown, so the
                // caller still receives the empty header.
                new NullPointerException("callback is null").printStackTrace();
                return lchead;
            }
            callBack.onLongLinkUnPack(body, lchead);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return lchead;
    }

    /**
     * Returns the callback's heartbeat body. It returns an empty array when no callback is set or
     * when the callback throws.
     */
    private static byte[] longlinkNoopReqBody() {
        SfLog.d(TAG,"longlinkNoopReqBody");
        try {
            if (callBack == null) {
                new NullPointerException("callback is null").printStackTrace();
                return new byte[0];
            }
            return callBack.longlinkNoopReqBody();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }


    public static void setCallBack(ICallBack back) {
        // Replaces any earlier callback. Passing null makes the hooks fall back to their defaults.
        callBack = back;
    }


    public static native void setLonglinkSvrAddrList(String[] longlinkAddrList, int[] longlinkPortList, String hardLongLink);
}
