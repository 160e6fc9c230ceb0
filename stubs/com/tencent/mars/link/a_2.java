/*
 * Stand-in for the obfuscated link manager of the SF long-link library (com.tencent.mars.link.a_2),
 * which can't be had. It starts the long link through MarsManager (which picks one of the hosts and
 * hands the address to StnLogic), dials that address once its sender is attached, and asks the
 * subclass for the first task of each connection (c(host): channel id or connect). Request tasks go
 * out in priority order as frames; until the link is signed in (j()) only the sign-in requests go,
 * the others wait. Each ack goes back to the task whose request has its id; a task without an answer
 * in time is sent again as often as it allows, then ended with a time-out. Pushed messages go to
 * a(MqttPushMessage). While signed in, a quiet link sends the heartbeat task (k()). A dropped link is
 * dialled again after a pause; the hooks f/g/h tell before connect, after connect and logout, i()
 * runs once a connection is signed in, e() ends the link. d_3.a() marks that the link carried data
 * (the heartbeat goes after a quiet spell).
 */
package com.tencent.mars.link;

import android.content.Context;

import com.sf.mars.stn.StnLogic;
import com.sf.mars.xlog.SfLog;
import com.sf.network.ConnectionConfig;
import com.sf.network.push.MessageDecoder;
import com.sf.network.security.protocol.MqttPingResp;
import com.sf.network.security.protocol.MqttPushConnect;
import com.sf.network.security.protocol.MqttPushGenChannelId;
import com.sf.network.security.protocol.MqttPushMessage;
import com.sf.network.security.protocol.MqttWireMessage;
import com.sf.network.service.HostChangeListener;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public abstract class a_2 implements StnLogic.LongLink {
    private static final String TAG = "LongLink";
    /** error types given to a task that got no answer */
    public static final int ERR_TYPE_SOCKET = 4;
    public static final int ERR_TYPE_LOCAL = 9;
    public static final int ERR_CODE_TIMEOUT = -2;
    public static final int ERR_CODE_LINK_DOWN = -1;

    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final long TASK_TIMEOUT_MS = 15_000;
    private static final long RECONNECT_DELAY_MS = 5_000;
    private static final long HEARTBEAT_MS = 60_000;
    private static final long PING_KEY = Long.MIN_VALUE;

    /** Told when the server moves this client to another host. */
    protected HostChangeListener c;

    private final Context context;
    private final ConnectionConfig config;
    private volatile i options;
    private volatile d sender;

    private final Object lock = new Object();
    private Thread linkThread;
    private volatile boolean running;
    private volatile boolean reconnectNow;
    private Socket socket;

    private final AtomicLong sequence = new AtomicLong();
    private final PriorityBlockingQueue<Queued> queue = new PriorityBlockingQueue<>();
    /** sent tasks waiting for their ack, by request id */
    private final Map<Long, Sent> waiting = new ConcurrentHashMap<>();
    /** built requests held until the link is signed in */
    private final List<Sent> held = new ArrayList<>();
    private boolean signedIn;

    public a_2(Context context, ConnectionConfig config) {
        this.context = context;
        this.config = config;
        this.options = config.createLinkOptions();
        StnLogic.setLongLink(this);
        MarsManager.getInstance().start2(context, options);
    }

    /** The sender is attached last: from then on the link may be dialled. */
    void attach(d sender) {
        this.sender = sender;
        makesureConnected();
    }

    protected abstract j c(String host);

    protected void f() {
    }

    protected void g() {
    }

    protected void h() {
    }

    protected void i() {
    }

    protected abstract boolean j();

    protected abstract j k();

    /** A message the server pushed. */
    public void a(MqttPushMessage pushMessage) {
    }

    public Context m() {
        return context;
    }

    public Context getContext() {
        return context;
    }

    /** A failed ack: the push handler checks its code (sign in again, other host). */
    public void handleAck(MqttWireMessage ack) {
        if (sender != null) {
            sender.a(ack);
        }
    }

    public ConnectionConfig o() {
        return config;
    }

    public i getAppConfig() {
        return options;
    }

    /** Queues a request task. */
    public void a(j task) {
        if (task != null) {
            queue.offer(new Queued(task, task.getPriority(), sequence.incrementAndGet()));
        }
    }

    /** Drops the current connection; it is dialled again at once when {@code now}, else after a pause. */
    public void a(boolean now) {
        reconnectNow = now;
        closeSocket();
    }

    /** Dials again; when forced, on a host picked anew from fresh link options. */
    public void reconnect(boolean force) {
        if (force) {
            options = config.createLinkOptions();
            String[] hosts = options.getLongLinkHosts();
            if (hosts != null && hosts.length > 0) {
                StnLogic.setLonglinkSvrAddr(hosts[new Random().nextInt(hosts.length)],
                        new int[]{options.getPort()}, options.getDebugIp());
            }
            StnLogic.reset();
        }
        StnLogic.redoTask();
    }

    public void updateHost(String host) {
        if (c != null) {
            c.onHostChanged(host);
        }
    }

    /** Ends the link for good. */
    public void e() {
        running = false;
        StnLogic.setLongLink(null);
        closeSocket();
    }

    @Override
    public void makesureConnected() {
        synchronized (lock) {
            if (sender == null || (linkThread != null && linkThread.isAlive())) {
                return;
            }
            running = true;
            linkThread = new Thread(this::runLink, "LongLink");
            linkThread.setDaemon(true);
            linkThread.start();
        }
    }

    @Override
    public void reset() {
        a(true);
    }

    private void runLink() {
        while (running) {
            String host = StnLogic.getLonglinkAddr();
            int port = StnLogic.getLonglinkPort();
            Socket s = new Socket();
            boolean connected = false;
            f();
            try {
                s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                synchronized (lock) {
                    socket = s;
                }
                connected = true;
                reconnectNow = false;
                g();
                sender.onLinkChanged(true);
                d_3.a();
                Thread reader = new Thread(() -> readLoop(s), "LongLinkReader");
                reader.setDaemon(true);
                reader.start();
                a(c(host + ":" + port));
                writeLoop(s);
            } catch (IOException e) {
                SfLog.d(TAG, "link to %s:%s failed: %s", host, port, e.getMessage());
            } finally {
                closeQuietly(s);
                if (connected) {
                    linkDown();
                }
            }
            if (running && !reconnectNow) {
                try {
                    Thread.sleep(RECONNECT_DELAY_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void writeLoop(Socket s) throws IOException {
        OutputStream out = s.getOutputStream();
        while (running && !s.isClosed()) {
            Queued next;
            try {
                next = queue.poll(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return;
            }
            if (next != null) {
                MqttWireMessage request = next.task.buildRequest();
                Sent sent = new Sent(next.task, request);
                if (j() || request instanceof MqttPushGenChannelId || request instanceof MqttPushConnect) {
                    send(out, sent);
                } else {
                    held.add(sent);
                }
            }
            boolean authed = j();
            if (authed && !signedIn) {
                signedIn = true;
                for (Sent sent : held) {
                    send(out, sent);
                }
                held.clear();
                i();
            } else if (!authed) {
                signedIn = false;
            }
            checkTimeouts(out);
            if (authed && System.currentTimeMillis() - d_3.last() >= HEARTBEAT_MS) {
                d_3.a();
                j ping = k();
                if (ping != null) {
                    send(out, new Sent(ping, ping.buildRequest()));
                }
            }
        }
    }

    private void send(OutputStream out, Sent sent) throws IOException {
        sent.deadline = System.currentTimeMillis() + TASK_TIMEOUT_MS;
        waiting.put(sent.key(), sent);
        out.write(sent.request.toBytes());
        out.flush();
        d_3.a();
    }

    private void checkTimeouts(OutputStream out) throws IOException {
        long now = System.currentTimeMillis();
        for (Iterator<Sent> it = waiting.values().iterator(); it.hasNext(); ) {
            Sent sent = it.next();
            if (sent.task.isLongPolling() || sent.deadline > now) {
                continue;
            }
            it.remove();
            if (sent.tries++ < sent.task.getRetryCount()) {
                send(out, sent);
            } else {
                sent.task.a(null, ERR_TYPE_LOCAL, ERR_CODE_TIMEOUT);
            }
        }
    }

    private void readLoop(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int header = in.read();
                if (header < 0) {
                    break;
                }
                int length = 0;
                int multiplier = 1;
                int digit;
                do {
                    digit = in.readUnsignedByte();
                    length += (digit & 0x7F) * multiplier;
                    multiplier *= 128;
                } while ((digit & 0x80) != 0);
                byte[] body = new byte[length];
                in.readFully(body);
                d_3.a();
                MqttWireMessage message = MessageDecoder.decode2((byte) ((header >>> 4) & 0xf), length, ByteBuffer.wrap(body));
                if (message instanceof MqttPushMessage) {
                    a((MqttPushMessage) message);
                } else if (message != null) {
                    Sent sent = waiting.remove(message instanceof MqttPingResp ? PING_KEY : message.getMessageId());
                    if (sent != null) {
                        sent.task.a(message, 0, 0);
                    }
                }
            }
        } catch (IOException e) {
            SfLog.d(TAG, "link read ended: %s", e.getMessage());
        } finally {
            closeQuietly(s);
        }
    }

    private void linkDown() {
        List<j> failed = new ArrayList<>();
        for (Sent sent : waiting.values()) {
            failed.add(sent.task);
        }
        waiting.clear();
        for (Sent sent : held) {
            failed.add(sent.task);
        }
        held.clear();
        for (Queued queued; (queued = queue.poll()) != null; ) {
            failed.add(queued.task);
        }
        signedIn = false;
        h();
        sender.onLinkChanged(false);
        for (j task : failed) {
            task.a(null, ERR_TYPE_SOCKET, ERR_CODE_LINK_DOWN);
        }
    }

    private void closeSocket() {
        synchronized (lock) {
            closeQuietly(socket);
        }
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** The link's traffic clock. */
    protected static final class d_3 {
        private static volatile long last = System.currentTimeMillis();

        public static void a() {
            last = System.currentTimeMillis();
        }

        static long last() {
            return last;
        }
    }

    private static final class Queued implements Comparable<Queued> {
        final j task;
        final int priority;
        final long seq;

        Queued(j task, int priority, long seq) {
            this.task = task;
            this.priority = priority;
            this.seq = seq;
        }

        @Override
        public int compareTo(Queued other) {
            return priority != other.priority ? Integer.compare(priority, other.priority) : Long.compare(seq, other.seq);
        }
    }

    private static final class Sent {
        final j task;
        final MqttWireMessage request;
        long deadline;
        int tries;

        Sent(j task, MqttWireMessage request) {
            this.task = task;
            this.request = request;
        }

        long key() {
            return request.getType() == MqttWireMessage.TYPE_PINGREQ ? PING_KEY : request.getMessageId();
        }
    }
}
