package com.melravan.api.services.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melravan.api.services.geocoder.GeocodeResult;
import com.melravan.api.services.geocoder.GeocodeSearch;
import com.melravan.api.services.geocoder.RegeocodeResult;
import com.melravan.api.services.help.Inputtips;
import com.melravan.api.services.help.Tip;

import java.util.List;

/**
 * Delivers the results of the asynchronous searches to their listeners on the main thread. A
 * message carries its listener and result in obj; arg2 is 0 or the search's error code. arg1 2
 * marks geocoding (what 200 forward, 201 reverse), arg1 7 input tips.
 */
public final class MessageHub extends Handler {
    private static volatile MessageHub sInstance;

    private MessageHub() {
        super(Looper.getMainLooper());
    }

    public static MessageHub getInstance() {
        if (sInstance == null) {
            synchronized (MessageHub.class) {
                if (sInstance == null) {
                    sInstance = new MessageHub();
                }
            }
        }
        return sInstance;
    }

    public static Handler getHandler() {
        return getInstance();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 2 && msg.what == 201 && msg.obj instanceof RegeocodeMessage) {
            RegeocodeMessage m = (RegeocodeMessage) msg.obj;
            if (m.listener != null) {
                m.listener.onRegeocodeSearched(m.result, msg.arg2);
            }
        } else if (msg.arg1 == 2 && msg.what == 200 && msg.obj instanceof GeocodeMessage) {
            GeocodeMessage m = (GeocodeMessage) msg.obj;
            if (m.listener != null) {
                m.listener.onGeocodeSearched(m.result, msg.arg2);
            }
        } else if (msg.arg1 == 7 && msg.obj instanceof InputtipsMessage) {
            InputtipsMessage m = (InputtipsMessage) msg.obj;
            if (m.listener != null) {
                m.listener.onGetInputtips(m.tips, msg.arg2);
            }
        }
    }

    public static class RegeocodeMessage {
        public GeocodeSearch.OnGeocodeSearchListener listener;
        public RegeocodeResult result;
    }

    public static class GeocodeMessage {
        public GeocodeSearch.OnGeocodeSearchListener listener;
        public GeocodeResult result;
    }

    public static class InputtipsMessage {
        public Inputtips.InputtipsListener listener;
        public List<Tip> tips;
    }
}
