/*
 * Static entry point that only delegates to the singletons of the manager, the controller, the
 * trigger controller and the async-call manager. It adds no state of its own. The two
 * shouldTrigger methods are the only ones with logic: they return false unless voice announcement
 * is open and authorization has succeeded, and only then ask the trigger controller.
 */
package com.elmelix.assist;

import com.elmelix.assist.controller.FYAssistController;
import com.elmelix.assist.controller.TriggerController;
import com.elmelix.assist.entry.FYAssistManager;
import com.elmelix.assist.model.RNAsyncCallManager;
import com.elmelix.assist.skillhandle.AssistBridge;

public class FYAssistant {

    static public void addAssistBridgeHandler(AssistBridge handler) {
        // Registers the handler with the manager singleton; whether duplicates are kept depends on
        // the manager.
        FYAssistManager.getInstance().addAssistBridgeHandler(handler);
    }

    static public void addApiHandler(RNAsyncCallManager.QueryHandler handler){
        RNAsyncCallManager.getInstance().addApiHandler(handler);
    }

    /**
     * Passes the result string unchanged to the async-call manager, which pairs it with queries
     * sent through the registered API handlers.
     */
    static public void onQueryResult(final String result) {
        RNAsyncCallManager.getInstance().onResult(result);
    }

    static public void check() {
        FYAssistManager.getInstance().check();
    }

    static public void onSettingChange(boolean open) {
        FYAssistController.getInstance().onSwitchChange(open);
    }

    static public boolean isAuthSuccess() {
        return FYAssistManager.getInstance().isAuthSuccess();
    }

    static public boolean isVoiceAnnouncementOpen() {
        return FYAssistController.getInstance().isVoiceAnnouncementOpen();
    }

    static public boolean isFuncValidate() {
        return FYAssistController.getInstance().isFuncValidate();
    }

    static public boolean shouldTriggerTimeout() {
        // Voice is checked first, so when it is off the auth state is never queried and the
        // trigger controller is not consulted.
        if (!isVoiceAnnouncementOpen() || !isAuthSuccess()) {
            return false;
        }
        return TriggerController.getInstance().shouldTriggerTimeout();
    }

    static public boolean shouldTriggerReceiveTransfer() {
        // Same gate as shouldTriggerTimeout: both conditions must hold before the transfer trigger
        // is asked.
        if (!isVoiceAnnouncementOpen() || !isAuthSuccess()) {
            return false;
        }
        return TriggerController.getInstance().shouldTriggerReceiveTransfer();
    }

    public static void triggerIntent(String skill) {
        FYAssistManager.getInstance().triggerIntent(skill);
    }

    public static void speak(String text) {
        FYAssistManager.getInstance().speak(text);
    }

    public static void start(){
        // Starting maps to the manager's startDialog, while stop and destroy map to separate
        // manager calls.
        FYAssistManager.getInstance().startDialog();
    }

    public static void stop(){
        FYAssistManager.getInstance().stop();
    }

    public static void destroy() {
        FYAssistManager.getInstance().destroy();
    }
}
