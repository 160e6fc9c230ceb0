package com.sf.network.http.engine;

/** Request methods and connection states of the HTTP engine. */
public final class HttpNet {

    private HttpNet() {
    }

    public enum HttpMethod {
        METHOD_GET, METHOD_POST
    }

    public enum NetState {
        STATE_CONNECTED, STATE_DISCONNECT
    }
}
