package com.elmelix.thirdtaskplatform.bean;

/**
 * The content of a push of the task platform that opens the task list ("3001" new snatchable task,
 * "3002" new task), with the type's own payload (a JSON string).
 */
public class PlatformPushBean {
    public String pushMessageType;
    public String pushContent;
}
