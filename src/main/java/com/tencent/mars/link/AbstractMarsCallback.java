/*
 * Connects the Mars STN native layer to the app's link logic. The constructor registers this
 * object as the callback of both StnLogic and StnLogicExt, starts MarsManager with link options
 * built from the ConnectionConfig, and creates the TaskHandler that encodes requests and receives
 * decoded messages. Incoming long-link bytes go through onLongLinkUnPack, which reads an MQTT
 * fixed header, decodes complete packets through MessageDecoder and reports the length in the
 * NetMsgXpHeader. A packet split across reads is kept in cachedPack, tracked by isUnpackContinue,
 * remainingBytes and cachedLength, and completeCachedPack with decodeRetry finishes it from the
 * next input. Subclasses supply the identify and check tasks and handle the connection-status
 * hooks.
 */
package com.tencent.mars.link;

import android.content.Context;
import android.text.TextUtils;

import com.sf.mars.Mars;
import com.sf.mars.stn.StnLogic;
import com.sf.mars.stn.StnLogicExt;
import com.sf.mars.xlog.SfLog;
import com.sf.network.ConnectionConfig;
import com.sf.network.NetworkMonitor;
import com.sf.network.info.PreferenceStore;
import com.sf.network.push.MessageDecoder;
import com.sf.network.push.PushConnectRequest;
import com.sf.network.security.protocol.MqttWireMessage;
import com.sf.network.service.HostChangeListener;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Random;

public abstract class AbstractMarsCallback implements StnLogic.ICallBack, StnLogicExt.ICallBack, LinkService {
    /** MQTT remaining length is encoded in at most four bytes. */
    private static final int MAX_LENGTH_BYTES = 4;
    /**
     * When null, updateHost does nothing.
     */
    protected HostChangeListener connectionService;
    protected NetworkMonitor netMonitor;
    /**
     * True only between caching a short packet and the next completion attempt; decodeRetry and
     * clearCache reset it.
     */
    private boolean isUnpackContinue;
    /**
     * Bytes still missing from the cached packet: packageLen minus the length of the input that
     * started it.
     */
    private int remainingBytes;
    /**
     * Holds at least the full packet length; its first cachedLength bytes are the partial packet
     * received so far.
     */
    private byte[] cachedPack;
    private int cachedLength;
    private final TaskHandler callbackHandler;
    private final Context context;
    private final ConnectionConfig config;
    private LinkOptions serverConfig;
    /**
     * Starts at construction time, so reconnect calls within five seconds of creating this object
     * are ignored.
     */
    private long lastRefreshTime = System.currentTimeMillis();

    public AbstractMarsCallback(Context context, ConnectionConfig config) {
        this.config = config;
        this.context = context;
        // This object is registered before start2 runs, but callbackHandler is assigned only after
        // it, so a callback delivered during start2 can see callbackHandler still null; several
        // callbacks below check for that.
        StnLogic.setCallBack(this);
        StnLogicExt.setCallBack(this);
        serverConfig = this.config.createLinkOptions();
        MarsManager.getInstance().start2(context, serverConfig);
        callbackHandler = new TaskHandler(this);
        netMonitor = NetworkMonitor.getInstance(context.getApplicationContext());
    }

    public Context getContext() {
        return context;
    }

    @Override
    public boolean makesureAuthed() {
        return PushConnectRequest.getInstance().isLogined();
    }

    @Override
    public synchronized String[] onNewDns(String host) {
        // Returns the configured IP list instead of resolving host; a null list is logged nowhere
        // and passed back as is.
        String[] ips = serverConfig.getIps();
        if (ips != null)
            SfLog.d("AbstractMars", "ips.size:%s", ips.length);
        return ips;
    }

    @Override
    public boolean onLongLinkIdentifyResp(byte[] buffer, byte[] hash) {
        return true;
    }

    @Override
    public void onPush(int cmdId, byte[] data) {

    }

    @Override
    public boolean req2Buf(int taskID, Object userContext, ByteArrayOutputStream reqBuffer, int[] errCode, int channelSelect) {
        // The handler writes the encoded request for taskID into reqBuffer; true is always
        // returned and errCode is left untouched.
        callbackHandler.writeRequest(taskID, reqBuffer);
        return true;
    }

    @Override
    public int buf2Resp(int taskID, Object userContext, byte[] respBuffer, int[] errCode, int channelSelect) {
        // respBuffer is not parsed here; decoded packets reach the handler through
        // onLongLinkUnPack instead.
        return StnLogic.RESP_FAIL_HANDLE_NORMAL;
    }

    @Override
    public int onTaskEnd(int taskID, Object userContext, int errType, int errCode) {
        if (callbackHandler != null) {
            callbackHandler.onTaskEnd(taskID, errType, errCode);
        }
        return 0;
    }

    @Override
    public void requestDoSync() {

    }

    @Override
    public void trafficData(int send, int recv) {
    }

    @Override
    public String[] requestNetCheckShortLinkHosts() {
        return new String[0];
    }

    @Override
    public void reportConnectInfo(int status, int longlinkstatus) {
        SfLog.d("AbstractMars", "reportConnectInfo  status%s,longlinkstatus:%s", status, longlinkstatus);
        // Every status report drops any cached partial packet, so bytes received under one
        // connection state are never joined to a packet started under another.
        clearCache();
        if (netMonitor == null)
            netMonitor = NetworkMonitor.getInstance(context.getApplicationContext());
        netMonitor.logNetworkInfo();
        // Branches are tested in order: a long-link status of 4 wins over a status of 3, and every
        // other combination takes the connected path.
        if (longlinkstatus == 4) {
            query();
        } else if (status == 3) {
            onShortLinkError();
        } else {
            onLongLinkConnected();
            // The host update needs the isUpdateIp preference set, an available network,
            // longlinkstatus 2 and a non-empty stored pre_host value, all at once.
            if (PreferenceStore.getInstance(context).getBoolean("isUpdateIp")) {
                if (!NetWorkChangeReceiver.isNetworkAvailable()) {
                    return;
                }
                if (longlinkstatus == 2) {
                    String hostStr = PreferenceStore.getInstance(context).getString("pre_host");
                    if (!TextUtils.isEmpty(hostStr)) {
                        updateHost(hostStr);
                    }
                }
            }
        }
    }

    protected void onLongLinkConnected() {

    }

    protected void query() {

    }

    protected void onShortLinkError() {
    }

    @Override
    public boolean isLogoned() {
        return false;
    }

    @Override
    public int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream nameData, ByteArrayOutputStream hashCodeBuffer, int[] reqRespCmdID) {
        if (netMonitor == null)
            netMonitor = NetworkMonitor.getInstance(context.getApplicationContext());
        netMonitor.logNetworkInfo();
        LinkTask task = getIdentifyTask();
        // With a task, the handler fills nameData and reqRespCmdID and Mars is asked to check now;
        // hashCodeBuffer is never written, and without a task Mars is told never to check.
        if (task != null) {
            if (callbackHandler != null) {
                callbackHandler.writeIdentify(task, nameData, reqRespCmdID);
            }
            return StnLogic.ECHECK_NOW;
        }
        return StnLogic.ECHECK_NEVER;
    }

    protected LinkTask getIdentifyTask() {
        // By default the check task comes from the subclass, built for the host in config.
        return createCheckTask(config.getHost());
    }

    @Override
    public void reportTaskProfile(String taskProfile) {

    }

    /**
     * 处理粘包
     */
    @Override
    public void onLongLinkUnPack(byte[] in, StnLogicExt.NetMsgXpHeader xp){
        SfLog.d("AbstractMars", "start decode pack:%s", in.length);
        if(netMonitor == null)
            netMonitor = NetworkMonitor.getInstance(context.getApplicationContext());
        netMonitor.logNetworkInfo();
        // Empty input is rejected with isSuccess false; bodyLen is left as it was.
        if (in == null || in.length == 0) {
            xp.isSuccess = false;
            return;
        }
        ByteBuffer data = ByteBuffer.wrap(in);
        int offset = 0;
        if (data.remaining() < 1) {
            ((Buffer) data).rewind();
            data.compact();
            xp.isSuccess = false;
            xp.bodyLen = 0;
            return;
        }
        // The high 4 bits of byte 0 are the MQTT packet type; type 0 is reserved and rejected
        // unless the input can complete a cached packet.
        final byte type = (byte) ((data.get() >>> 4) & 0xf);
        // The nibble is masked with 0xf, so only type 0 reaches this branch, and then the input is
        // tried as the continuation of a pending cached packet.
        if (type <= 0) {
            ((Buffer) data).rewind();
            data.compact();
            if (completeCachedPack(in, xp)) {
                return;
            }
            xp.isSuccess = false;
            xp.bodyLen = 0;
            return;
        }
        // The remaining length is a base-128 number with the least significant group first: each
        // byte adds its low seven bits times multiplier, and a set 0x80 bit means another byte
        // follows. For bytes 0x30 0xC1 0x02, type is 3, the first length byte adds 65 and the
        // second adds 2*128=256, so msgLength is 321 and offset is 2.
        int multiplier = 1;
        byte digit;
        boolean readFinish = false;
        int msgLength = 0;
        do {
            if (!data.hasRemaining()) {
                break;
            }
            digit = data.get();
            offset += 1;
            msgLength += ((int) digit & 0x7F) * multiplier;
            multiplier *= 128;
            if ((digit & 0x80) == 0) {
                readFinish = true;
                break;
            }
            // The check runs only after a byte with the continuation bit, so a fourth length byte
            // that still asks for more rejects the packet, keeping the field to at most four
            // bytes.
            if (offset >= MAX_LENGTH_BYTES) {
                ((Buffer) data).rewind();
                data.compact();
                xp.isSuccess = false;
                xp.bodyLen = 0;
                return;
            }
        } while (true);

        // Header byte plus length bytes plus body; in the example, 1+2+321 = 324.
        int packageLen = 1 + (offset) + msgLength; // pack length

        // The input ended inside the length field: success is reported with the length summed so
        // far, and nothing is cached.
        if (!readFinish) {
            SfLog.d("AbstractMars", "!readFinish");
            xp.isSuccess = true;
            xp.bodyLen = packageLen;
            return;
        }
        // body 是空的，但是也不是错误的包
        if (type != MqttWireMessage.TYPE_PINGREQ && type != MqttWireMessage.TYPE_PINGRESP && msgLength <= 0) {
            ((Buffer) data).rewind();
            data.compact();
            xp.isSuccess = false;
            xp.bodyLen = 0;
            return;
        }
        SfLog.d("AbstractMars", "type = " + type);
        SfLog.d("AbstractMars", "msgLength = " + msgLength);
        SfLog.d("AbstractMars", "packageLen = " + packageLen);
        SfLog.d("AbstractMars", "remaining = " + data.remaining());

        // A body shorter than msgLength means the packet continues in a later read. With
        // packageLen 324 and 100 input bytes, remainingBytes is 224, the 100 bytes go to the start
        // of cachedPack and cachedLength is 100, while bodyLen reports the full 324.
        if (data.remaining() < msgLength) {
            SfLog.d("AbstractMars", "in.remaining() < msgLength");
            this.remainingBytes = packageLen - in.length;
            // An existing cache is reused only when it can hold the whole packet; otherwise a new
            // one of exactly packageLen bytes is made.
            if (cachedPack == null || cachedPack.length < packageLen) {
                cachedPack = new byte[packageLen];
            }
            System.arraycopy(in, 0, cachedPack, 0, in.length);
            cachedLength = in.length;
            isUnpackContinue = true;
            xp.isSuccess = true;
            xp.bodyLen = packageLen;
            return;
        }

        byte[] bodyBuf = new byte[msgLength];
        // Reads exactly msgLength bytes after the header; any bytes after this packet in the input
        // are not read, and bodyLen reports only this packet's packageLen.
        data.get(bodyBuf);

        ByteBuffer bytebuffer = ByteBuffer.allocate(bodyBuf.length);
        bytebuffer.put(bodyBuf);

        ((Buffer) bytebuffer).flip();

        // The body buffer was flipped first, so the decoder reads from position 0 up to msgLength.
        MqttWireMessage message = MessageDecoder.decode2(type, msgLength, bytebuffer);

        // A body that does not decode may be the tail of a cached packet, so completion is tried
        // before reporting failure.
        if (message == null) {
            SfLog.d("AbstractMars", "data == null isUnPackContinue: %s", isUnpackContinue);
            if (!completeCachedPack(in, xp)) {
                xp.isSuccess = false;
                xp.bodyLen = 0;
            }
            return;
        }

        xp.isSuccess = true;
        xp.bodyLen = packageLen;
        // A successful decode discards any pending partial packet.
        clearCache();
        if (callbackHandler != null) {
            callbackHandler.onMessage(message, xp);
        }
    }

    private boolean completeCachedPack(byte[] in, StnLogicExt.NetMsgXpHeader xp) {
        // Completion needs a pending cache and must fit: the input has to hold the missing
        // remainingBytes and the cache must have room after cachedLength. With 224 missing and 100
        // cached in 324, an input of 300 bytes qualifies and only its first 224 bytes are copied.
        if (isUnpackContinue && cachedPack != null && remainingBytes >= 0
                && remainingBytes <= in.length
                && cachedLength >= 0
                && remainingBytes <= cachedPack.length - cachedLength) {
            System.arraycopy(in, 0, cachedPack, cachedLength, remainingBytes);
            // remainingBytes is passed as expectedLen, so on success bodyLen reports the 224 bytes
            // taken from the current input rather than the full packet length.
            decodeRetry(xp, this.cachedPack, remainingBytes);
            return true;
        }
        return false;
    }

    /**
     * 在type类型不正确的时候重新遍历一次数据
     * @param expectedLen 为0时使用解析出的包长度
     */
    private void decodeRetry(StnLogicExt.NetMsgXpHeader outOfType, byte[] in, int expectedLen) {
        SfLog.d("AbstractMars", "decodeTypeNotCorrect pack:%s", in.length);
        // Cleared first, so a retry that fails cannot be resumed again from the same cache.
        isUnpackContinue = false;
        ByteBuffer data = ByteBuffer.wrap(in);
        int offset = 0;
        if (data.remaining() < 1) {
            ((Buffer) data).rewind();
            data.compact();
            SfLog.d("AbstractMars", "decodeTypeNotCorrect unpack error in.remaining() < 1");
            outOfType.isSuccess = false;
            outOfType.bodyLen = 0;
            return;
        }
        final byte type = (byte) ((data.get() >>> 4) & 0xf);
        if (type <= 0) {
            ((Buffer) data).rewind();
            data.compact();
            SfLog.d("AbstractMars", "decodeTypeNotCorrect unpack error type <= 0");
            outOfType.isSuccess = false;
            outOfType.bodyLen = 0;
            return;
        }
        byte digit;
        int multiplier = 1;
        int msgLength = 0;
        // Same base-128 length decode as onLongLinkUnPack, except that running out of bytes inside
        // the length field falls through to the checks below instead of returning early.
        do {
            if (!data.hasRemaining()) {
                break;
            }
            digit = data.get();
            offset += 1;
            msgLength += ((int) digit & 0x7F) * multiplier;
            multiplier *= 128;
            if ((digit & 0x80) == 0) {
                break;
            }
            if (offset >= MAX_LENGTH_BYTES) {
                ((Buffer) data).rewind();
                data.compact();
                SfLog.d("AbstractMars", "decodeTypeNotCorrect unpack error length field too long");
                outOfType.isSuccess = false;
                outOfType.bodyLen = 0;
                return;
            }
        } while (true);

        int packageLen = 1 + (offset) + msgLength; // pack length
        // body 是空的，但是也不是错误的包
        if (type != MqttWireMessage.TYPE_PINGREQ && type != MqttWireMessage.TYPE_PINGRESP && msgLength <= 0) {
            ((Buffer) data).rewind();
            data.compact();
            SfLog.d("AbstractMars", "decodeTypeNotCorrect unpack error msgLength <= 0");
            outOfType.isSuccess = false;
            outOfType.bodyLen = 0;
            return;
        }
        SfLog.d("AbstractMars", "decodeTypeNotCorrect type = " + type);
        SfLog.d("AbstractMars", "decodeTypeNotCorrect msgLength = " + msgLength);

        // Nothing new is cached here; a still incomplete packet is reported as success with its
        // full length.
        if (data.remaining() < msgLength) { //不是tcp整包
            SfLog.d("AbstractMars", "decodeTypeNotCorrect in.remaining() < msgLength");
            outOfType.isSuccess = true;
            outOfType.bodyLen = packageLen;
            return;
        }

        byte[] bodyBuf = new byte[msgLength];
        data.get(bodyBuf);

        ByteBuffer bytebuffer = ByteBuffer.allocate(bodyBuf.length);
        bytebuffer.put(bodyBuf);
        ((Buffer) bytebuffer).flip();

        MqttWireMessage message = MessageDecoder.decode2(type, msgLength, bytebuffer);

        if (message == null) {
            SfLog.d("AbstractMars", "decodeTypeNotCorrect data == null");
            outOfType.isSuccess = false;
            outOfType.bodyLen = 0;
            return;
        }
        outOfType.isSuccess = true;
        // An expectedLen of 0 means the input itself held the whole packet.
        outOfType.bodyLen = expectedLen == 0 ? packageLen : expectedLen;
        clearCache();
        if (callbackHandler != null) {
            callbackHandler.onMessage(message, outOfType);
        }
    }

    /**
     * Drops the cache buffer and resets all completion state, so the next input is parsed as a
     * fresh packet.
     */
    private void clearCache() {
        SfLog.d("AbstractMars", "clear cache----------------------------");
        isUnpackContinue = false;
        remainingBytes = 0;
        cachedPack = null;
        cachedLength = 0;
    }

    /**
     * 添加请求任务
     */
    public void addTask(LinkTask task) {
        if (callbackHandler != null) {
            callbackHandler.addTask(task);
        }
    }

    @Override
    public byte[] longlinkNoopReqBody() {
        // While an identify is pending, the current task is encoded as the noop body;
        // onIdentifyCleared runs even when encoding yields null, and an empty body is then
        // returned.
        if (needsIdentify()) {
            LinkTask task = getCurrentTask();
            byte[] data = callbackHandler.encodeTask(task);
            onIdentifyCleared();
            if (data != null) {
                return data;
            }
        }
        return new byte[0];
    }

    protected abstract LinkTask createCheckTask(String host);

    protected abstract void onIdentifyCleared();

    protected abstract boolean needsIdentify();

    protected abstract LinkTask getCurrentTask();

    /**
     * 释放mars本地层的线程及销毁mars相关资源
     */
    public void destroyMars() {
        SfLog.d("AbstractMars", "mars service native destroying");
        Mars.onDestroy();
    }

    public ConnectionConfig getConfig() {
        return config;
    }

    public void reconnect(boolean force) {
        // Calls within five seconds of the last accepted one, or of construction, return with no
        // effect at all.
        if (System.currentTimeMillis() - lastRefreshTime < 5 * 1000) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        // A forced reconnect rebuilds the options from config and points the long link at one
        // randomly chosen host with the configured port before resetting; without force, only
        // pending tasks are redone.
        if (force) {
            serverConfig = config.createLinkOptions();
            String[] ips = serverConfig.getLongLinkHosts();
            int port = serverConfig.getPort();
            if (ips != null && ips.length > 0) {
                Random random = new Random();
                int index = random.nextInt(ips.length);
                StnLogic.setLonglinkSvrAddr(ips[index], new int[]{port}, serverConfig.getDebugIp());
            }
            StnLogic.reset();
        }
        StnLogic.redoTask();
    }

    public void updateHost(String hostStr) {
        if (connectionService != null) {
            connectionService.onHostChanged(hostStr);
        }
    }
}
