package com.elmelix.cloudprint;

import java.util.Map;

/**
 * What the app provides to the cloud-print SDK: whether templates update online, whether image
 * commands go to the end of a label, and event tracking.
 */
public interface ICloudPrintService {

    boolean updateOnline();

    boolean shouldCloudPrintImageCommandToTail();

    void fyEventTrack(String eventId, String pageName, Map<String, String> map);
}
