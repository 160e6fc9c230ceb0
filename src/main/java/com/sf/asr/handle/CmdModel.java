/*
 * Pairs a handler instance with one @Command method, which is invoked with the command's JSON and
 * sends no reply.
 */
package com.sf.asr.handle;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class CmdModel {
    public RemoteApiHandle instance;
    public Method cmdMethod;

    public CmdModel(RemoteApiHandle instance, Method method) {
        this.instance = instance;
        this.cmdMethod = method;
    }

    public void invoke(JSONObject jsonObject) {
        try {
            cmdMethod.invoke(instance, jsonObject);
        } catch (Exception e) {
            // Failures, including exceptions thrown by the handler, stop here.
            e.printStackTrace();
        }
    }
}
