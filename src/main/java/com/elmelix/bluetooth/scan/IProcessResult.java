/*
 * Scan callback; CODE_SUCCESS carries one found device, CODE_FINISH marks discovery end.
 */
package com.elmelix.bluetooth.scan;

public interface IProcessResult {

    int CODE_SUCCESS = 0;
    int CODE_FINISH = 1;

    void onResult(int code, Object object);
}
