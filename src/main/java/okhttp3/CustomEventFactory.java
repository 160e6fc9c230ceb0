/*
 * Logs OkHttp call events (DNS resolution, each connection attempt and the end of each response
 * body), tagged with the "msgid" request header and the request URL. The factory builds one
 * listener and hands it to every call, so the listener's fields are shared by all calls.
 * Connection events also store a one-line address summary in IpUtils under the msgid. The end of
 * each response body stores its byte count in OkHttp3Engine.hashMap under the same key. Calls
 * without a msgid header are logged but add nothing to either map, though the byte-count map may
 * still be cleared.
 */
package okhttp3;

import android.text.TextUtils;

import com.sf.NetLogUtils;
import com.sf.network.http.engine.OkHttp3Engine;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

/**
 * Description:Okhttp 事件监听的实现
 */
public class CustomEventFactory implements EventListener.Factory {

    /**
     * Created once per factory and shared by every call the factory serves, including calls that
     * run at the same time.
     */
    private final CustomEventListener listener;


    public CustomEventFactory() {
        listener = new CustomEventListener();
    }

    @Override
    public EventListener create(Call call) {
        // The call argument is ignored and the same instance is returned each time, so no per-call
        // state can live in the listener's fields.
        return listener;
    }


    public static class CustomEventListener extends EventListener {

        private long mResponseBytes;
        private long mRequestBytes;
        /**
         * Overwritten by each response's headers. Because the listener is shared, it holds the
         * code of whichever call reached responseHeadersEnd last.
         */
        private int mResponseCode;


        @Override
        public void dnsStart(Call call, String domainName) {
            super.dnsStart(call, domainName);
            // The cast requires a RealCall and throws ClassCastException for any other Call.
            // headers.get yields null when the request carries no msgid header.
            String msgId = ((RealCall) call).originalRequest.headers.get("msgid");
            NetLogUtils.d("CustomEventFactory-----dnsStart()----->\n " +
                            "domainName: %s\n " +
                            "msgId: %s\n " +
                            "url: %s\n ",
                    domainName,
                    msgId,
                    ((RealCall) call).originalRequest.url);
        }


        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
            super.dnsEnd(call, domainName, inetAddressList);
            String msgId = ((RealCall) call).originalRequest.headers.get("msgid");
            NetLogUtils.d("OKHttp3Dns-----dnsEnd()-----start----->\n " +
                            "domainName: %s\n " +
                            "url: %s\n " +
                            "msgid: %s\n ",
                    domainName,
                    ((RealCall) call).originalRequest.url,
                    msgId);
            // Writes one log entry per resolved address, framed by the start and end entries so
            // that several addresses read as one group. getCanonicalHostName and getHostName may
            // each trigger a reverse lookup for every address.
            for (InetAddress inetAddress : inetAddressList) {
                NetLogUtils.d("OKHttp3Dns-----dnsEnd()----->\n " +
                                "domainName: %s\n " +
                                "url: %s\n " +
                                "msgid: %s\n " +
                                "getAddress(): %s\n " +
                                "getCanonicalHostName(): %s\n " +
                                "getHostAddress(): %s\n " +
                                "getHostName(): %s\n ",
                        domainName,
                        ((RealCall) call).originalRequest.url,
                        msgId,
                        inetAddress.getAddress(),
                        inetAddress.getCanonicalHostName(),
                        inetAddress.getHostAddress(),
                        inetAddress.getHostName());
            }
            NetLogUtils.d("OKHttp3Dns-----dnsEnd()-----end----->\n " +
                            "domainName: %s\n " +
                            "url: %s\n " +
                            "msgid: %s\n ",
                    domainName,
                    ((RealCall) call).originalRequest.url,
                    msgId);
        }


        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            super.connectStart(call, inetSocketAddress, proxy);
            String msgId = ((RealCall) call).originalRequest.headers.get("msgid");
            // String.valueOf turns an unresolved address, where getAddress returns null, into the
            // text "null" instead of throwing. The host string and port are still logged.
            NetLogUtils.d("CustomEventFactory-----connectStart()----->\n " +
                            "getAddress(): %s\n " +
                            "getHostName(): %s\n " +
                            "getHostString(): %s\n " +
                            "getPort(): %s\n " +
                            "msgId: %s\n " +
                            "url: %s\n ",
                    String.valueOf(inetSocketAddress.getAddress()),
                    inetSocketAddress.getHostName(),
                    inetSocketAddress.getHostString(),
                    inetSocketAddress.getPort(),
                    msgId,
                    ((RealCall) call).originalRequest.url
            );
            // TextUtils.isEmpty is true for both null and "", so only calls with a non-empty msgid
            // reach IpUtils, whose ConcurrentHashMap rejects null keys.
            if (!TextUtils.isEmpty(msgId)) {
                // Uses the same key as connectEnd and connectFailed, so each later connection
                // event for this msgid replaces the stored line. For example, msgid a1 on port 443
                // stores a line that starts "msgid: a1" and ends ", Port: 443".
                IpUtils.addIpInfo(msgId,
                        "msgid: " + msgId
                        + ", address: " + String.valueOf(inetSocketAddress.getAddress())
                        + ", HostName: " + inetSocketAddress.getHostName()
                        + ", HostString: " + inetSocketAddress.getHostString()
                        + ", Port: " + inetSocketAddress.getPort());
            }
        }


        @Override
        public void connectEnd(Call call,
                               InetSocketAddress inetSocketAddress,
                               Proxy proxy,
                               Protocol protocol) {
            String msgId = ((RealCall) call).originalRequest.headers.get("msgid");
            NetLogUtils.d("CustomEventFactory-----connectEnd()----->\n " +
                            "getAddress(): %s\n " +
                            "getHostName(): %s\n " +
                            "getHostString(): %s\n " +
                            "getPort(): %s\n " +
                            "msgId: %s\n " +
                            "url: %s\n ",
                    String.valueOf(inetSocketAddress.getAddress()),
                    inetSocketAddress.getHostName(),
                    inetSocketAddress.getHostString(),
                    inetSocketAddress.getPort(),
                    msgId,
                    ((RealCall) call).originalRequest.url
            );

            if (!TextUtils.isEmpty(msgId)) {
                // Replaces the line that connectStart stored for this msgid, so after a successful
                // connection the entry describes the endpoint that connected.
                IpUtils.addIpInfo(msgId,
                        "msgid: " + msgId
                        + ", address: " + String.valueOf(inetSocketAddress.getAddress())
                        + ", HostName: " + inetSocketAddress.getHostName()
                        + ", HostString: " + inetSocketAddress.getHostString()
                        + ", Port: " + inetSocketAddress.getPort());
            }
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                                  Protocol protocol, IOException ioe) {
            String msgId = ((RealCall) call).originalRequest.headers.get("msgid");
            NetLogUtils.d("CustomEventFactory-----connectFailed()----->\n " +
                            "getAddress(): %s\n " +
                            "getHostName(): %s\n " +
                            "getHostString(): %s\n " +
                            "getPort(): %s\n " +
                            "msgId: %s\n " +
                            "url: %s\n ",
                    String.valueOf(inetSocketAddress.getAddress()),
                    inetSocketAddress.getHostName(),
                    inetSocketAddress.getHostString(),
                    inetSocketAddress.getPort(),
                    msgId,
                    ((RealCall) call).originalRequest.url
            );

            if (!TextUtils.isEmpty(msgId)) {
                // If another route is tried after this failure, its connectStart overwrites this
                // line, so IpUtils keeps only the latest connection event per msgid.
                IpUtils.addIpInfo(msgId,
                        "msgid: " + msgId
                        + ", address: " + String.valueOf(inetSocketAddress.getAddress())
                        + ", HostName: " + inetSocketAddress.getHostName()
                        + ", HostString: " + inetSocketAddress.getHostString()
                        + ", Port: " + inetSocketAddress.getPort());
            }
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            super.responseHeadersEnd(call, response);
            mResponseCode = response.code();
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            super.responseBodyEnd(call, byteCount);
            String msgid = ((RealCall) call).originalRequest.headers.get("msgid");
            NetLogUtils.d("mResponseBytes: %s\n " +
                    "msgid: %s\n ", byteCount, msgid);

            // The whole map is emptied once it holds more than 15 entries, before this call's
            // entry is added. At 16 entries the next body end clears everything and leaves one
            // entry, so this method alone never grows the map past 16. The check runs even when
            // msgid is null.
            if (OkHttp3Engine.hashMap.size() > 15) {
                OkHttp3Engine.hashMap.clear();
            }
            // Bodies of requests without a msgid header are not recorded. A repeated msgid
            // replaces the earlier byte count.
            if (msgid != null) {
                OkHttp3Engine.hashMap.put(msgid, byteCount);
            }

        }
    }
}
