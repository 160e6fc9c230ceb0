/*
 * Routes inbound MQTT push messages and server acknowledgements for one TcpTaskManager connection.
 * handlePushMessage rewrites the message id through PushIdMapper and then branches on message
 * type. App pushes go to the MessageDispatcher, once per id as tracked by ConfirmLogic; SDK config
 * pushes run an action; a reconnect push drops the connection. Actions reply with numeric
 * confirmMsg codes, can schedule a delayed host switch on a Timer, or zip the day's logs and
 * upload them on a worker thread. currentServer, serverTime, updateTimer and updateTask are shared
 * between scheduleUpdateIp and runUpdateIp on the timer thread.
 */
package com.tencent.mars.link;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.sf.db.ConfirmLogic;
import com.sf.db.push.PushMsgBean;
import com.sf.mars.xlog.SfLog;
import com.sf.network.app.AppContext2;
import com.sf.network.info.JsonUtil;
import com.sf.network.info.PreferenceStore;
import com.sf.network.info.TimeUtil2;
import com.sf.network.security.protocol.MqttPushConnectAck;
import com.sf.network.security.protocol.MqttPushMessage;
import com.sf.network.security.protocol.MqttPushRootAck;
import com.sf.network.security.protocol.MqttWireMessage;
import com.sf.network.task.MessageDispatcher;
import com.sf.network.task.TcpTaskManager;
import com.sf.network.push.ChannelIdRequest;
import com.sf.network.task.push.callback.IConfirmCallback;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.upload.OssConfig;
import com.sf.upload.OssUploader;
import com.sf.upload.error.OssException;
import com.sf.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttPushHandler {
    private final MessageDispatcher callback;
    private final TcpTaskManager connection;
    private final String logDirectory;
    /**
     * Host list with port and the server time from the last accepted update push, plus the pending
     * switch timer and task. scheduleUpdateIp writes them and runUpdateIp clears the timer and
     * task.
     */
    private String currentServer;
    private String serverTime;
    private Timer updateTimer;
    private TimerTask updateTask;

    public MqttPushHandler(MessageDispatcher callback, TcpTaskManager connection, String logDirectory) {
        this.callback = callback;
        this.connection = connection;
        this.logDirectory = logDirectory;
    }

    public void handlePushMessage(MqttPushMessage message) {
        // Nothing is handled until ConfirmLogic is initialised, because dispatchToApp relies on
        // its record of ids already sent.
        if (!ConfirmLogic.INSTANCE.isInit()) {
            SfLog.d("CMqttDataHandler", "pushMsgDao==null");
            return;
        }

        SfLog.d("CMqttDataHandler", "handlePushMessage TYPE = " + (int) message.getMessageType());

        if(connection != null){
            long messageId = message.messageId;
            SfLog.d("CMqttDataHandler", "handlePushMessage messageId:" + messageId);

            // The id is rewritten only when a connection exists, and before dispatch, so the
            // duplicate filter and every confirmation below see the rewritten id.
            if (PushIdMapper.needsReset(messageId)) {
                message.messageId = PushIdMapper.resetId(messageId);
                SfLog.d("CMqttDataHandler", "handlePushMessage messageId after reset:" + message.messageId);
            }

        }

        // Message types other than these four are dropped without any confirmation.
        if (message.getMessageType() == PushMsgBean.MSG_TYPE_PUSH_CONFIRM) {
            this.dispatchToApp(message);
        } else if(message.getMessageType() == PushMsgBean.MSG_TYPE_CONFIG_CONFIRM){
            this.handleSdkConfirm(message, true);
        } else if(message.getMessageType() == PushMsgBean.MSG_TYPE_CONFIG_NO_CONFIRM){
            this.handleSdkConfirm(message, false);
        } else if(message.getMessageType() == PushMsgBean.MSG_TYPE_SDK_RECONN){
            if(this.connection != null){
                // A reconnect push only disconnects; it is not confirmed.
                this.connection.disconnect();
            }
        }
    }

    private void dispatchToApp(MqttPushMessage message) {
        // This id was already handed to the app, so it is confirmed to the server again (flag
        // true, code -1) instead of being delivered twice.
        if (ConfirmLogic.INSTANCE.isSend(message.getMessageId())) {
            SfLog.d("CMqttDataHandler", "app已经确认messageId=" + message.getMessageId() + " 过滤到不再发送给APP");
            if(connection != null){
                connection.confirmMsg(message.getMessageId(), true, -1);
            }
            return;
        }
        if (this.callback != null) {
            // Recorded before delivery, so a copy arriving afterwards takes the branch above. With
            // a null callback nothing is recorded, delivered or confirmed.
            ConfirmLogic.INSTANCE.addHadSend(message.getMessageId());
            this.callback.deliver(message);
        }
    }

    private void handleSdkConfirm(final MqttPushMessage pushMessage, boolean isConfirm) {
        String jsonStr = pushMessage.getContent();
        SfLog.d("CMqttDataHandler", "handleSdkConfirmMsg: jsonStr = " + jsonStr);
        // Content that does not parse to a map ends handling with no confirmation, even for a
        // confirmable type.
        final Map<String, String> map = JsonUtil.parseToMap(jsonStr);
        if(map == null){
            return;
        }
        // String concatenation turns a missing key into the text "null", so an absent action
        // matches no branch below and falls to the generic confirmation at the end.
        final String action = "" + map.get("action");
        final String content = "" + map.get("content");
        SfLog.d("CMqttDataHandler", "action:%s; content:%s", action, content);

        if ("update-connectIp".equals(action)) {
            if(isConfirm && connection != null){
                long curTime = System.currentTimeMillis();
                long updateIp_intervalTime = PreferenceStore.getInstance(AppContext2.getContext()).getLong("updateIp_intervalTime");
                // A stored value of -1 counts as no earlier update. Otherwise the window is 300000
                // ms (five minutes): a push 120000 ms after the last accepted one is inside it and
                // is refused with code 5.
                boolean inInterval = (updateIp_intervalTime != -1);
                if(inInterval)
                    inInterval = curTime - updateIp_intervalTime < 300000;
                if(inInterval){
                    SfLog.d("CMqttDataHandler", "updateIp in interval!");
                    // Cleared so that no earlier update callback stays attached to this code-5
                    // confirmation.
                    connection.setConfirmCallback(null);
                    connection.confirmMsg(pushMessage.getMessageId(), false, 5);
                } else{
                    // Stamped before the payload is parsed, so even a payload that later fails
                    // validation opens a new five-minute window.
                    PreferenceStore.getInstance(AppContext2.getContext()).putLong("updateIp_intervalTime",curTime);
                    connection.setConfirmCallback(new IConfirmCallback() {
                        @Override
                        public void onConfirmed() {
                            // Runs when the connection invokes the callback installed here, so
                            // parsing and validation happen then, not on receipt.
                            String[] ips = parseUpdateIps(content);

                            // parseUpdateIps gives null on a foreign app id or bad JSON, and two
                            // null entries when "ips" is absent; the emptiness check below rejects
                            // the latter.
                            if(ips != null && ips.length == 2){
                                SfLog.d("CMqttDataHandler","update ips server infos:%s", Arrays.toString(ips));
                                String host = ips[0];
                                String time = ips[1];
                                if(TextUtils.isEmpty(host) || TextUtils.isEmpty(time) || !TimeUtil2.isValidDateTime(time)){
                                    SfLog.d("CMqttDataHandler","update ips server infos not legal!");
                                    return;
                                }
                                // The time must be non-empty and pass TimeUtil2.isValidDateTime
                                // before a switch is scheduled.
                                scheduleUpdateIp(ips);
                            }
                        }
                    });
                    // Code 4 accepts the update; the callback installed just above must already be
                    // in place when this confirmation is sent.
                    connection.confirmMsg(pushMessage.getMessageId(), false, 4);
                }
            } else{
                if(connection != null)
                    connection.confirmMsg(pushMessage.getMessageId(), false, 5);
            }
            return;
        }
        if ("alias-multi".equals(action)) {
            // Without a channel id the alias push is ignored; neither branch here confirms the
            // message.
            if (StringUtils.isEmpty(ChannelIdRequest.getInstance().getChannelId())) {
                return;
            }
            this.notifyAliasUpdate();
            return;
        }
        if ("ym-upd".equals(action)) {
            this.notifyYmUpdate();
            return;
        }
        if ("upload-sdkLog".equals(action)) {
            // Zipping and uploading run on their own thread. Code 6 reports success; code 7
            // reports a null or empty zip, an upload returning false, or an OssException.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OssConfig config = buildLogConfig(map);
                    OssUploader uploader = new OssUploader(config);
                    File zipFile;
                    try {
                        zipFile = createZipFile(config.getLogTime());
                        if (zipFile == null || zipFile.length() <= 0) {
                            connection.confirmMsg(pushMessage.getMessageId(), false, 7);
                        } else {
                            boolean result = uploader.uploadObject(config.getContainerName(), config.getLogName(), config.getV2Token(), zipFile);
                            if (result) {
                                connection.confirmMsg(pushMessage.getMessageId(), false, 6);
                            } else {
                                connection.confirmMsg(pushMessage.getMessageId(), false, 7);
                            }
                        }
                    } catch (OssException e) {
                        SfLog.d("CMqttDataHandler", "upload-sdkLog: error: %s", e.getMessage());
                        connection.confirmMsg(pushMessage.getMessageId(), false, 7);
                    }
                }
            }).start();
            return;
        }

        // Any other action is confirmed with code -1, but only for the confirmable config type.
        if(isConfirm && this.connection != null){
            this.connection.confirmMsg(pushMessage.getMessageId(), false, -1);
        }
    }

    /**
     * 获取配置
     */
    private OssConfig buildLogConfig(Map<String, String> map) {
        // Copies the push's keys into an OssConfig as they are; note the lowercase "v2token" and
        // the "sfossServerUrl" key. Any absent key leaves null in the config.
        String account = map.get("account");
        String ak = map.get("ak");
        String logName = map.get("logName");
        String logTime = map.get("logTime");
        String serverUrl = map.get("sfossServerUrl");
        String userKey = map.get("userKey");
        String userName = map.get("userName");
        String v2Token = map.get("v2token");
        String containerName = map.get("containerName");
        SfLog.d("CMqttDataHandler", "getConfiguration logName = " + logName + " logTime = " + logTime);

        OssConfig config = new OssConfig();
        config.setAccount(account);
        config.setAk(ak);
        config.setLogName(logName);
        config.setLogTime(logTime);
        config.setServerUrl(serverUrl);
        config.setUserKey(userKey);
        config.setUserName(userName);
        config.setV2Token(v2Token);
        config.setContainerName(containerName);
        return config;
    }

    private ArrayList<File> findPushLogFiles(String logTime) {
        // Starts from the app log files dated logTime and adds at most one file from push-xlog.
        ArrayList<File> allFiles = findAppLogFiles(logTime);
        String packageName = "";
        Context context = AppContext2.getContext();
        String string = "";
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                string = string + context.getExternalFilesDir("");
            } else {
                string = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            packageName = context.getPackageName();
        }

        // With no context, both prefix and package stay empty and the path becomes
        // "/sf-express//log/push-xlog".
        String path = string + "/sf-express/" + packageName + "/log/push-xlog";
        File logDir = new File(path);
        if (logDir.exists() && logDir.isDirectory()) {
            File[] files = logDir.listFiles();
            if (files != null) {
                String fileName;
                for(File file : files) {
                    fileName = file.getName();
                    if (fileName.contains(logTime)) {
                        SfLog.d("CMqttDataHandler", "fileName: " + fileName);
                        allFiles.add(file);
                        // Stops at the first name containing logTime, in listFiles order, which
                        // File does not guarantee.
                        break;
                    }
                }
            }
        }
        SfLog.d("CMqttDataHandler", "findFile: allFiles:%s", allFiles);
        return allFiles;
    }

    private ArrayList<File> findAppLogFiles(String logTime) {
        ArrayList<File> files = new ArrayList<>();
        // With no log directory the list is empty and logTime is never parsed.
        if (!TextUtils.isEmpty(logDirectory)) {
            // logTime is read as eight digits: year in characters 0-3, month in 4-5, day from 6
            // on. A leading zero is dropped, so "03" becomes 3 and "05" becomes 5. Shorter strings
            // throw StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
            int logYear = Integer.parseInt(logTime.substring(0, 4)); // 年
            String logMonth = logTime.substring(4, 6);
            int monthOfYear = Integer.parseInt(logMonth.startsWith("0") ? logTime.substring(5, 6) : logTime.substring(4, 6)); // 月
            String logDay = logTime.substring(6);
            int dayOfMonth = Integer.parseInt(logDay.startsWith("0") ? logTime.substring(7) : logTime.substring(6)); // 日

            File mLogDir = new File(logDirectory);
            if (mLogDir.exists() && mLogDir.isDirectory()) {
                File[] defileArray = mLogDir.listFiles();
                if (defileArray != null) {
                    Calendar c = Calendar.getInstance();
                    Date date = new Date();
                    for (File mDefLogFile : defileArray) {
                        // 获取文件最后修改时间  年月日
                        date.setTime(mDefLogFile.lastModified());
                        c.setTime(date);
                        // Files are matched by the local calendar day of their last modification;
                        // Calendar.MONTH counts from 0, hence the +1.
                        if (logYear == c.get(Calendar.YEAR) && monthOfYear == (c.get(Calendar.MONTH) + 1) && dayOfMonth == (c.get(Calendar.DAY_OF_MONTH))) {
                            // 最后修改时间与接收到的时间相同
                            files.add(mDefLogFile);
                        }
                    }
                }
            }
        }
        SfLog.d("CMqttDataHandler", "findAppLogFile: files:%s", files);
        return files;
    }

    private File createZipFile(String logTime) {
        ArrayList<File> files = findPushLogFiles(logTime);
        String packageName = "";
        Context context = AppContext2.getContext();
        String string = "";
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                string = string + context.getExternalFilesDir("");
            } else {
                string = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            packageName = context.getPackageName();
        }
        File logDir = new File(string + "/sf-express/" + packageName + "/log");
        File zipFile = new File(logDir, logTime + "_uploadZip.zip");
        // The zip is named logTime plus "_uploadZip.zip" inside the log folder. A logTime whose
        // path segments lead outside that folder makes this return null, which the caller reports
        // as code 7.
        if (!isInsideDirectory(logDir, zipFile)) {
            SfLog.d("CMqttDataHandler", "createZipFile: invalid logTime:%s", logTime);
            return null;
        }
        ZipOutputStream zipStream = null;
        try {
            zipStream = new ZipOutputStream(new FileOutputStream(zipFile));
            // Each existing file becomes a flat entry under its own name and is copied in
            // 1024-byte chunks.
            for (File currentFile : files) {
                if(currentFile.exists()){
                    ZipEntry zipEntry = new ZipEntry(currentFile.getName());
                    zipStream.putNextEntry(zipEntry);
                    byte[] buffer = new byte[1024];
                    FileInputStream fileInputStream = new FileInputStream(currentFile);
                    int len;
                    while ((len = fileInputStream.read(buffer)) > 0) {
                        zipStream.write(buffer, 0, len);
                        zipStream.flush();
                    }
                    fileInputStream.close();
                }
            }
        } catch (IOException e) {
            // After an IOException the stream is still closed and the partly written zip is
            // returned; the caller judges it only by its length.
            SfLog.d("CMqttDataHandler", "createZipFile e:%s", new Object[]{e});
            e.printStackTrace();
        } finally {
            try {
                if (zipStream != null) {
                    zipStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return zipFile;
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            // Canonical paths resolve ".." and symlinks. Appending the separator stops a sibling
            // from matching: base "/x/log" accepts "/x/log/a.zip" but rejects "/x/logs.zip". A
            // failed resolution counts as outside.
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private Date computeUpdateTime() {
        if(TextUtils.isEmpty(serverTime)){
            SfLog.d("CMqttDataHandler", "server not give the time!update ip cancel!");
            return null;
        }
        // Adds 0 to 2,999,999 ms to the server time, so the switch falls within roughly 50 minutes
        // after it; a draw of 1,200,000 schedules it 20 minutes later.
        int random = new Random().nextInt(3000000);
        long mills = TimeUtil2.parseServerTime(serverTime,"yyyy-MM-dd HH:mm:SS").getTime();
        long taskTime = mills + random;
        return new Date(taskTime);
    }

    private String[] parseUpdateIps(String jsonStr){
        String[] serviceInfos = new String[2];
        try {
            JSONObject object = new JSONObject(jsonStr);
            // A missing appId reads as 0; a payload for a different app id yields null.
            long appId = object.optLong("appId");
            if (connection.getAppConfig().getAppId() != appId) {
                return null;
            }
            String time = object.optString("time");
            SfLog.d("CMqttDataHandler", "updateIp time from server:%s", time);
            JSONArray ips = object.optJSONArray("ips");
            StringBuilder sb = new StringBuilder();
            if(ips != null){
                // Joins the entries with commas and appends the port, so ips ["a","b"] with port
                // 8080 give "a,b:8080". A missing port reads as 0.
                for (int i = 0; i < ips.length(); i++) {
                    String ip = (String) ips.get(i);
                    sb.append(ip);
                    if (i != (ips.length() - 1))
                        sb.append(",");
                }
                serviceInfos[0] = sb.append(":").append(object.optInt("port")).toString();
                serviceInfos[1] = time;
            }
        } catch (JSONException e) {
            SfLog.d("CMqttDataHandler", "parse ip error:%s", e.getMessage());
            serviceInfos = null;
        }
        return serviceInfos;
    }

    private void scheduleUpdateIp(String[] serverInfos) {
        String host = serverInfos[0];
        String time = serverInfos[1];
        SimpleDateFormat formatter5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS");

        if(!TextUtils.isEmpty(currentServer)){
            // A repeat of the same host and time while a timer is pending changes nothing; any
            // difference replaces the pending switch.
            if(currentServer.equals(host) && (updateTimer != null) && serverTime.equals(time)){
                return;
            }else{
                currentServer = host;
                serverTime = time;

                if (updateTimer != null) {
                    updateTimer.cancel();
                    updateTimer = null;
                }

                if (updateTask != null) {
                    updateTask.cancel();
                    updateTask = null;
                }

                updateTimer = new Timer();
                updateTask = new TimerTask() {
                    public void run() {
                        runUpdateIp();
                    }
                };

                Date date = computeUpdateTime();
                if(date != null){
                    SfLog.d("CMqttDataHandler", "切换任务开始执行时间：%s", formatter5.format(date));
                    // Timer.schedule runs a task whose date is already past immediately.
                    updateTimer.schedule(updateTask, date);
                }
            }
        }else{
            // The first update takes the same steps as above, without the duplicate check.
            currentServer = host;
            serverTime = time;

            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer = null;
            }

            if (updateTask != null) {
                updateTask.cancel();
                updateTask = null;
            }

            updateTimer = new Timer();
            updateTask = new TimerTask() {
                public void run() {
                    runUpdateIp();
                }
            };

            Date date = computeUpdateTime();
            if(date != null){
                SfLog.d("CMqttDataHandler", "切换任务开始执行时间：%s", formatter5.format(date));
                updateTimer.schedule(updateTask, date);
            }
        }
    }

    private void runUpdateIp(){
        // Runs on the Timer thread and hands the stored "hosts:port" string to the connection.
        SfLog.d("CMqttDataHandler", "updateIp: reStartHost = " + currentServer);
        if(currentServer != null){
            SfLog.d("CMqttDataHandler", "updateIp: startUpdateIp!");
            connection.updateHost(currentServer);
        }

        // Clearing the timer and task means a later push carrying the same host and time is
        // scheduled again instead of being skipped.
        if(updateTimer != null){
            SfLog.d("CMqttDataHandler", "updateIp: already send updateIp broadcast and cancel Timer!");
            updateTimer.cancel();
            updateTimer = null;
        }
        if (updateTask != null) {
            updateTask.cancel();
            updateTask = null;
        }
    }  

    private void notifyYmUpdate() {
        if (callback != null) {
            callback.onYmUpdate();
        }
    }

    private void notifyAliasUpdate() {
        if (callback != null) {
            callback.onAliasUpdate();
        }
    }

    public void handleResponse(MqttWireMessage message) {
        if(message instanceof MqttPushRootAck){
            System.out.println("handleCResponse returnCode = " + ((MqttPushRootAck) message).getReturnCode() + " json =" + ((MqttPushRootAck) message).getResultJson());
            // A return code of 0 on a root ack needs no action.
            if(((MqttPushRootAck) message).getReturnCode() == 0){
                return;
            }
            handleErrorCode(((MqttPushRootAck) message).getReturnCode(), ((MqttPushRootAck) message).getResultJson());
        } else if(message instanceof MqttPushConnectAck){
            // Connect acks go to handleErrorCode for every return code, including 0.
            handleErrorCode(((MqttPushConnectAck) message).getReturnCode(), ((MqttPushConnectAck) message).getResultJson());
        }
    }

    public void handleErrorCode(int returnCode, String resultJson) {
        SfLog.e("CMqttDataHandler", "returnCode:%d; resultJson:%s", returnCode, resultJson);
        // the action to take for the return code is written into temp[0]
        int[] temp = new int[1];
        TcpConstants.getErrMsgByReturnCode(returnCode, temp);
        // Action 0 disconnects and action 1 reconnects; any other value changes nothing about the
        // connection.
        if (temp[0] == 0){
            connection.disconnect();
        } else if (temp[0] == 1){
            reconnect();
        }
        int appErrorCode = -1;
        String errorMsg = "";

        SfLog.e("CMqttDataHandler", "appErrorCode:%d; errorMsg:%s", appErrorCode, errorMsg);
    }

    private void reconnect() {
        connection.reconnect(true);
    }
}
