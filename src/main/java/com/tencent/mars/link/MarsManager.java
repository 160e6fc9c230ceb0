/*
 * Boots the Mars networking stack through a process-wide singleton and answers the AppLogic and
 * SdtLogic queries that the stack makes back into the app. start2 picks one configured host, sets
 * the long-link address and client version 0, calls Mars.onCreate, forces the long link up and
 * registers the network-change receiver. When the configured IP is a host name, that sequence runs
 * on a new thread after the name is resolved. The callback methods answer from the stored context,
 * a fixed account, version 0 and device info built from Build fields.
 */
package com.tencent.mars.link;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sf.mars.Mars;
import com.sf.mars.app.AppLogic;
import com.sf.mars.sdt.SdtLogic;
import com.sf.mars.stn.StnLogic;
import com.sf.mars.xlog.SfLog;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public class MarsManager implements AppLogic.ICallBack, SdtLogic.ICallBack {
    private static String osVersion = "android-" + Build.VERSION.SDK_INT;
    private static final String deviceName = Build.MANUFACTURER + "-" + Build.MODEL;
    // declared after osVersion and deviceName so the device info is built from initialized values
    private static final MarsManager instance = new MarsManager();
    private Context context;
    /**
     * Fixed account with id 100 and name "anyone"; getAccountInfo returns it unchanged and nothing
     * here replaces it.
     */
    private AppLogic.AccountInfo accountInfo = new AppLogic.AccountInfo(100L, "anyone");
    private AppLogic.DeviceInfo deviceInfo = new AppLogic.DeviceInfo(deviceName, osVersion);

    private String host;
    private String serverIp;
    private int[] ports;

    public static MarsManager getInstance() {
        return instance;
    }

    public void start2(Context appContext, ServerConfig config) {
        context = appContext;
        // These are registered before Mars.init and Mars.onCreate, so the file path, account and
        // device queries below have a receiver once the stack runs.
        AppLogic.setCallBack(this);
        SdtLogic.setCallBack(this);
        Mars.init(appContext, new Handler(Looper.getMainLooper()));
        String[] hosts = config.getHosts();
        if (hosts != null && hosts.length > 0) {
            // Picks one host uniformly, so three hosts give index 0, 1 or 2. An empty or null list
            // throws, but only after Mars.init has already run.
            host = hosts[new Random().nextInt(hosts.length)];
        } else {
            throw new RuntimeException("host is null");
        }
        ports = new int[]{config.getPort()};
        String ip = config.getIp();
        // find() accepts any substring made of three dot-terminated digit runs, so a dotted IPv4
        // literal is used directly and anything else is treated as a host name.
        Pattern pattern = Pattern.compile("(\\d*\\.){3}\\d*");
        if(TextUtils.isEmpty(ip)){
            // No IP is configured, so the null or empty value is passed on with the chosen host
            // and serverIp stays unset.
            StnLogic.setLonglinkSvrAddr(host, ports,ip);
            StnLogic.setClientVersion(0);
            Mars.onCreate(true);
            StnLogic.makesureLongLinkConnected();
            NetWorkChangeReceiver.init(appContext);
        } else if(pattern.matcher(ip).find()){
            serverIp = ip;
            StnLogic.setLonglinkSvrAddr(host, ports,serverIp);
            StnLogic.setClientVersion(0);
            Mars.onCreate(true);
            StnLogic.makesureLongLinkConnected();
            NetWorkChangeReceiver.init(appContext);
        } else{
            // the address is a host name, resolve it off the calling thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only the first resolved address is used; a null result starts nothing and
                    // the long link stays down.
                    List<String> strings = config.resolveHost(ip);
                    if(strings != null){
                        serverIp = strings.get(0);
                        StnLogic.setLonglinkSvrAddr(host, ports,serverIp);
                        StnLogic.setClientVersion(0);
                        Mars.onCreate(true);
                        StnLogic.makesureLongLinkConnected();
                        NetWorkChangeReceiver.init(appContext);
                    }

                }
            }).start();
        }
        // In the host-name branch this is logged before the resolving thread has finished.
        SfLog.d("MarsDefault", "mars service native created");
    }

    @Override
    public String getAppFilePath() {
        // Null until start2 has stored a context.
        if (context == null){
            return null;
        }

        try {
            File filesDir = context.getFilesDir();
            if (!filesDir.exists()) {
                filesDir.createNewFile();
            }

            return filesDir.toString();
        } catch (Exception e) {
            SfLog.e("MarsDefault", "getAppFilePath: error: %s", new Object[]{e.getMessage()});
            return null;
        }
    }

    @Override
    public AppLogic.AccountInfo getAccountInfo() {
        return accountInfo;
    }

    @Override
    public int getClientVersion() {
        return 0;
    }

    @Override
    public AppLogic.DeviceInfo getDeviceType() {
        return deviceInfo;
    }

    @Override
    public void reportSignalDetectResults(String results) {

    }
}
