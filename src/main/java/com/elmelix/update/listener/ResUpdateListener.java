package com.elmelix.update.listener;

/**
 * Told about the end of the print resource update.
 */
public interface ResUpdateListener {
    void onResUpdateSuccess(String resVersion);

    void onResUpdateFail(int code, String message);
}
