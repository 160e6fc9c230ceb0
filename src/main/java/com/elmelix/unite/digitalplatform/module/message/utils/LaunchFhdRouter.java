/*
 * Starts a micro app through SfMicroAppStarter and tags the launch with a number for the screen
 * element that triggered it. Each public entry point passes its own channel constant to launchFhd.
 * That method builds the starter from the app id and context, attaches the payload and channel,
 * then starts the app.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

import android.content.Context;

import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;

public class LaunchFhdRouter {

    /**
     * Channel numbers passed to setChannelIn; for example, launchFhdInBanner sends 5.
     */
    private static final int FROM_DIALOG = 1;
    private static final int FROM_FLOAT= 2;
    private static final int FROM_APP_MSG= 3;
    private static final int FROM_USER_NEWS= 4;
    private static final int FROM_BANNER= 5;
    private static final int FROM_TASK_LIST= 6;

    public static void launchFhdInDialog(String appId, Context context, String payload) {

        launchFhd(appId, context, payload, FROM_DIALOG);
    }


    public static void launchFhdInFloat(String appId, Context context, String payload) {

        launchFhd(appId, context, payload,FROM_FLOAT);
    }


    public static void launchFhdInAppMsg(String appId, Context context, String payload){

        launchFhd(appId, context, payload,FROM_APP_MSG);
    }


    public static void launchFhdInBanner(String appId, Context context, String payload){

        launchFhd(appId, context, payload, FROM_BANNER);
    }

    private static void launchFhd(String appId, Context context,
                                  String payload, int from){

        SfMicroAppStarter
                .build(appId,context)
                .setPayload(payload)
                .setChannelIn(from)
                .startApp();
    }

}
