package com.elmelix.unite.digitalplatform.rim.utils;

import com.elmelix.unite.digitalplatform.module.location.LocationBiz;

import java.util.UUID;

/**
 * The courier's location report when the home screen starts: one upload with its own trace id.
 */
public class LoactionSdk {

    public static void locationUpload() {
        LocationBiz.locationinfo(UUID.randomUUID().toString(), System.currentTimeMillis());
    }
}
