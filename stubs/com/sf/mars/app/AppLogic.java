/*
 * Stand-in for the app callbacks of the binary SF Mars SDK (com.sf.mars.app.AppLogic): the engine
 * asks the app for its file path, account and device; here the callback is only kept.
 */
package com.sf.mars.app;

public class AppLogic {

    public static class AccountInfo {
        public long uin;
        public String userName;

        public AccountInfo(long uin, String userName) {
            this.uin = uin;
            this.userName = userName;
        }
    }

    public static class DeviceInfo {
        public String devicename;
        public String devicetype;

        public DeviceInfo(String devicename, String devicetype) {
            this.devicename = devicename;
            this.devicetype = devicetype;
        }
    }

    public interface ICallBack {
        String getAppFilePath();

        AccountInfo getAccountInfo();

        int getClientVersion();

        DeviceInfo getDeviceType();
    }

    private static ICallBack callBack;

    public static void setCallBack(ICallBack back) {
        callBack = back;
    }

    public static ICallBack getCallBack() {
        return callBack;
    }
}
