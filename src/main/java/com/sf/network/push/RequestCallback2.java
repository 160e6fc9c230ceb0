/*
 * Generic success and error callback used by the alias and tag binding requests.
 */
package com.sf.network.push;

import com.sf.network.security.protocol.MqttWireMessage;

public interface RequestCallback2<T> {
    public void onSuccess(T response);

    public void onError(MqttWireMessage response, int errType, int errCode);

}
