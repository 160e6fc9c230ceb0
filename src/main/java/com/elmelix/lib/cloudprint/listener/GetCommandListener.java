package com.elmelix.lib.cloudprint.listener;

import java.util.List;

/**
 * Result of a cloud-print command request: the printer commands, or an error code and message.
 */
public interface GetCommandListener {

    void onSuccess(List<String> commands);

    void onFailed(String code, String msg);
}
