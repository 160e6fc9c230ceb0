/*
 * Carries an event name and payload from the speech handlers to the RN side.
 */
package com.elmelix.assist.skillhandle;

/**
 * DUI和RN直接沟通的桥梁
 */
public interface AssistBridge {

    void sendMission(String event, Object param);

}
