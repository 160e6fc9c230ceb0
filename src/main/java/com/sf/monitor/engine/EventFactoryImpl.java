/*
 * Times each phase of OkHttp calls that carry a "msgid" header. callStart creates a
 * RequestCostBean and registers it in RequestCostEngine under that msgid. Every later event looks
 * the bean up again, then either stamps a phase start time or calls the bean's matching set*Cost
 * method. Calls with no msgid get no bean and are ignored by the timing code. Connect events also
 * log the socket address through IpUtils, connectFailed evicts the host from AddressCacheEngine,
 * and responseBodyEnd records body byte counts in OkHttp3Engine.hashMap.
 */
package com.sf.monitor.engine;

import android.text.TextUtils;

import com.sf.monitor.entity.RequestCostBean;
import com.sf.network.http.engine.OkHttp3Engine;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.IpUtils;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class EventFactoryImpl implements EventListener.Factory {
    /**
     * One instance serves every call, so per-call state must live in the beans keyed by msgid and
     * not in this listener's fields.
     */
    private final CustomEventListener listener;

    public EventFactoryImpl() {
        // One listener is shared by every call
        listener = new CustomEventListener();
    }

    @Override
    public EventListener create(Call call) {
        // The same listener is returned for every call; nothing here is tied to the Call passed
        // in.
        return listener;
    }

    public static class CustomEventListener extends EventListener {
        /**
         * Shared across all calls, so this holds whichever response code was seen last, possibly
         * from another concurrent call.
         */
        private int mResponseCode;
        private long mRequestBytes;
        private long mResponseBytes;

        @Override
        public void callStart(Call call) {
            String msgid = call.request().header("msgid");
            if (TextUtils.isEmpty(msgid)) {
                return;
            }
            RequestCostBean costBean = new RequestCostBean();
            costBean.callStart = System.currentTimeMillis();
            costBean.url = call.request().url().toString();
            costBean.msgId = msgid;
            // A second call with the same msgid replaces the earlier bean, and later events for
            // both calls then update the same replacement.
            RequestCostEngine.putRequestCostBean(msgid, costBean);
        }

        @Override
        public void callEnd(Call call) {
            // Both callEnd and callFailed close the total duration, so failed calls are timed as
            // well.
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.setCallCost();
        }

        @Override
        public void callFailed(Call call, IOException e) {
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.setCallCost();
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            // Start times are plain field stamps; the matching end handler, dnsEnd here, calls the
            // bean's setter for that phase.
            costBean.dnsStart = System.currentTimeMillis();
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.setDnsCost();

        }

        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.connectStart = System.currentTimeMillis();
            // Receives the msgid and one text line with the address, host name, host string and
            // port; getHostName may trigger a reverse lookup when the address was given as a
            // literal IP.
            IpUtils.addIpInfo(
                    costBean.msgId,
                    "msgid: " + costBean.msgId
                            + ", address: " + String.valueOf(inetSocketAddress.getAddress())
                            + ", HostName: " + inetSocketAddress.getHostName()
                            + ", HostString: " + inetSocketAddress.getHostString()
                            + ", Port: " + inetSocketAddress.getPort());
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            // connectEnd and connectFailed both close the connect phase, so a failed route still
            // records its connect time.
            costBean.setConnectCost();
            IpUtils.addIpInfo(
                    costBean.msgId,
                    "msgid: " + costBean.msgId
                            + ", address: " + String.valueOf(inetSocketAddress.getAddress())
                            + ", HostName: " + inetSocketAddress.getHostName()
                            + ", HostString: " + inetSocketAddress.getHostString()
                            + ", Port: " + inetSocketAddress.getPort());
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.setConnectCost();
            // Evicts the host from the request URL rather than the socket address, and only for
            // calls with a msgid, because calls without one return before this line.
            AddressCacheEngine.removeHostname(call.request().url().host());

            IpUtils.addIpInfo(
                    costBean.msgId,
                    "msgid: " + costBean.msgId
                            + ", address: " + String.valueOf(inetSocketAddress.getAddress())
                            + ", HostName: " + inetSocketAddress.getHostName()
                            + ", HostString: " + inetSocketAddress.getHostString()
                            + ", Port: " + inetSocketAddress.getPort());
        }

        @Override
        public void secureConnectStart(Call call) {
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            // Fires only for TLS connections, so plain HTTP calls never get a secure-connect cost.
            costBean.secureConnectStart = System.currentTimeMillis();

        }

        @Override
        public void secureConnectEnd(Call call, Handshake handshake) {
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.setSecureConnectCost();
        }

        @Override
        public void requestHeadersStart(Call call) {
            super.requestHeadersStart(call);
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.requestHeadersStart = System.currentTimeMillis();

        }

        @Override
        public void requestHeadersEnd(Call call, Request request) {
            super.requestHeadersEnd(call, request);
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.setRequestHeadersCost();
        }

        @Override
        public void requestBodyStart(Call call) {
            super.requestBodyStart(call);
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.requestBodyStart = System.currentTimeMillis();

        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            super.requestBodyEnd(call, byteCount);
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.setRequestBodyCost();
        }

        @Override
        public void responseHeadersStart(Call call) {
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.responseHeadersStart = System.currentTimeMillis();


        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            // Recorded before the bean lookup, so it updates even for calls without a msgid.
            this.mResponseCode = response.code();
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.setResponseHeadersCost();

        }

        @Override
        public void responseBodyStart(Call call) {
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.responseBodyStart = System.currentTimeMillis();
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            String msgid = call.request().header("msgid");
            // Keeps the map bounded: once it holds 16 entries the next call clears it before
            // adding one, so it never exceeds 16 entries.
            if(OkHttp3Engine.hashMap.size()>15){
                OkHttp3Engine.hashMap.clear();
            }
            // Only null is rejected here, so an empty msgid is still stored, unlike in the isEmpty
            // checks elsewhere.
            if(msgid !=null){
                OkHttp3Engine.hashMap.put(msgid,byteCount);
            }
            RequestCostBean costBean = getRequestCostBean(call);
            if (costBean == null) {
                return;
            }
            costBean.setResponseBodyCost();
        }


        /**
         * Returns null when the header is missing or empty, or when no bean was registered for
         * that msgid.
         */
        private RequestCostBean getRequestCostBean(Call call) {
            String msgid = call.request().header("msgid");
            if (TextUtils.isEmpty(msgid)) {
                return null;
            }
            return RequestCostEngine.getRequestCostBean(msgid);
        }

    }

}
