/*
 * Remembers the last alias, tags and start or stop request so retry can replay them through
 * PushOperations. Each setter keeps the start and stop flags exclusive, and a stop request also
 * forgets alias and tags.
 */
package com.sf.network.service;

import com.sf.network.PushOperations;
import com.sf.util.LogUtils2;
import com.sf.util.StringUtils;

public class PushStatusManager {
    private final PushOperations pushManager;

    public PushStatusManager(PushOperations pushManager) {
        this.pushManager = pushManager;
    }

    private String lastAlias;
    private String lastTags;
    private boolean isPushStartRequest;
    private boolean isPushStopRequest;

    public void setLastTags(String lastTags) {
        this.lastTags = lastTags;
        isPushStartRequest = false;
        isPushStopRequest = false;
    }

    public void setLastAlias(String lastAlias) {
        this.lastAlias = lastAlias;
        isPushStartRequest = false;
        isPushStopRequest = false;
    }

    public void setPushStartRequest(boolean pushStartRequest) {
        isPushStartRequest = pushStartRequest;
        isPushStopRequest = false;
    }

    /**
     * Clearing alias and tags means a retry after a stop replays only stopPush, not the bindings.
     */
    public void setPushStopRequest(boolean pushStopRequest) {
        isPushStopRequest = pushStopRequest;
        isPushStartRequest = false;
        lastAlias = null;
        lastTags = null;
    }

    /**
     * Replays in order alias, tags, then start or stop, passing null as the second argument each
     * time; start would win if both flags were set, which the setters never allow.
     */
    public void retry() {
        //检查状态，如果失败重试
        LogUtils2.logDebug("StatusManager.retry，如果失败重试 lastAlias=" + lastAlias
                + " lastTags=" + lastTags + " isPushStartRequest=" + isPushStartRequest
                + " isPushStopRequest=" + isPushStopRequest);
        if (!StringUtils.isEmpty(lastAlias)) {
            pushManager.bindAlias(lastAlias, null);
        }
        if (!StringUtils.isEmpty(lastTags)) {
            pushManager.bindTags(lastTags, null);
        }
        if (isPushStartRequest) {
            pushManager.startPush(null);
        } else if (isPushStopRequest) {
            pushManager.stopPush(null);
        }
    }

}
