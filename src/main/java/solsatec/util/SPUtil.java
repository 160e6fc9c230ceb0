/*
 * Stores a remote server IP and port, plus the address of the last connected Bluetooth device, in
 * two private SharedPreferences files and reads them back. Each method opens its file from the
 * given context on every call. Writes use commit(), which saves synchronously on the calling
 * thread, and readers return "" or 0 when nothing is stored.
 */
package solsatec.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 堆SharedPreferences 操作的封装
 */
public class SPUtil {

    private Context context;
    /**
     * Preference file holding the server IP and port, kept apart from the Bluetooth file.
     */
    private String fileOfServer = "serverIpSave";
    private String remoteIpName = "remoteServerIp";
    private String remotePortName = "remoteServerPort";

    private String fileOfBluetoothConnection = "lastConnBtDevice";
    private String connBtAddressName = "connBtDeviceAddress";

    public SPUtil(Context context) {
        this.context = context;
    }
    

    /**
     * Writes the same file and key as putConnBtAddr, so whichever of the two runs last wins.
     */
    public void putConnBtDevice(String deviceAddress) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileOfBluetoothConnection, Context.MODE_PRIVATE).edit();
        editor.putString(connBtAddressName, deviceAddress);
        editor.commit();
    }

    /**
     * 服务器地址
     * @param remoteIp ip地址
     * @param remotePort 端口
     */
    public void putRemoteServer(String remoteIp, int remotePort) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileOfServer, Context.MODE_PRIVATE).edit();
        editor.putString(remoteIpName, remoteIp);
        editor.putInt(remotePortName, remotePort);
        // IP and port are applied in one edit, so they are saved together.
        editor.commit();
    }

    public String getRemoteIp() {
        SharedPreferences sf = context.getSharedPreferences(fileOfServer, Context.MODE_PRIVATE);
        return sf.getString(remoteIpName, "");
    }

    public int getRemotePort() {
        SharedPreferences sf = context.getSharedPreferences(fileOfServer, Context.MODE_PRIVATE);
        // Returns 0 until a port is saved, which lets callers tell an unset port from a real one.
        return sf.getInt(remotePortName, 0);
    }

    public void putConnBtAddr(String deviceAddr) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileOfBluetoothConnection, Context.MODE_PRIVATE).edit();
        editor.putString(connBtAddressName, deviceAddr);
        editor.commit();
    }

    public String getBtDeviceAddress() {
        SharedPreferences sf = context.getSharedPreferences(fileOfBluetoothConnection, Context.MODE_PRIVATE);
        // Returns "" until one of the two Bluetooth setters has run.
        return sf.getString(connBtAddressName, "");
    }


}
