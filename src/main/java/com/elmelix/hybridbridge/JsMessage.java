package com.elmelix.hybridbridge;

/**
 * A message the page sends through the bridge: {"action":"...","callbackId":"...","data":{...}}.
 * Subclasses add the typed {@code data} of their action.
 */
public class JsMessage {

    private String action;
    private String callbackId;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }
}
