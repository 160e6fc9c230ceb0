/*
 * Stand-in for the network part of the binary SF Mars SDK (com.sf.mars.stn.StnLogic), whose native
 * long-link engine is not available. It keeps the long-link address the app sets, and hands "make
 * sure connected", "reset" and "redo" to the long link that registered itself (the push link
 * manager com.tencent.mars.link.a_2, which owns the socket).
 */
package com.sf.mars.stn;

import java.io.ByteArrayOutputStream;

public class StnLogic {
    public static final int RESP_FAIL_HANDLE_NORMAL = 0;
    public static final int RESP_FAIL_HANDLE_DEFAULT = -1;
    public static final int ECHECK_NOW = 0;
    public static final int ECHECK_NEXT = 1;
    public static final int ECHECK_NEVER = 2;

    public interface ICallBack {
        boolean makesureAuthed();

        String[] onNewDns(String host);

        void onPush(int cmdId, byte[] data);

        boolean req2Buf(int taskID, Object userContext, ByteArrayOutputStream reqBuffer, int[] errCode, int channelSelect);

        int buf2Resp(int taskID, Object userContext, byte[] respBuffer, int[] errCode, int channelSelect);

        int onTaskEnd(int taskID, Object userContext, int errType, int errCode);

        void trafficData(int send, int recv);

        void reportConnectInfo(int status, int longlinkstatus);

        int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuf, ByteArrayOutputStream hashCodeBuffer, int[] reqRespCmdID);

        boolean onLongLinkIdentifyResp(byte[] buffer, byte[] hashCodeBuffer);

        void requestDoSync();

        String[] requestNetCheckShortLinkHosts();

        boolean isLogoned();

        void reportTaskProfile(String taskString);
    }

    /** The long link the engine's calls go to. */
    public interface LongLink {
        void makesureConnected();

        void reset();
    }

    private static ICallBack callBack;
    private static volatile LongLink longLink;
    private static volatile String longLinkHost;
    private static volatile int[] longLinkPorts;
    private static volatile String longLinkIp;
    private static int clientVersion;

    public static void setCallBack(ICallBack back) {
        callBack = back;
    }

    public static void setLongLink(LongLink link) {
        longLink = link;
    }

    public static void setLonglinkSvrAddr(String host, int[] ports, String debugIp) {
        longLinkHost = host;
        longLinkPorts = ports;
        longLinkIp = debugIp;
    }

    /** The address to dial: the debug IP when one is set, else the host. */
    public static String getLonglinkAddr() {
        return longLinkIp != null && !longLinkIp.isEmpty() ? longLinkIp : longLinkHost;
    }

    public static int getLonglinkPort() {
        int[] ports = longLinkPorts;
        return ports == null || ports.length == 0 ? 0 : ports[0];
    }

    public static void setClientVersion(int version) {
        clientVersion = version;
    }

    public static void makesureLongLinkConnected() {
        LongLink link = longLink;
        if (link != null) {
            link.makesureConnected();
        }
    }

    public static void reset() {
        LongLink link = longLink;
        if (link != null) {
            link.reset();
        }
    }

    public static void redoTask() {
        makesureLongLinkConnected();
    }
}
