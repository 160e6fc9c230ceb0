/*
 * Stand-in for the task handler of the SF long-link library (com.tencent.mars.link), which can't be
 * had: it numbers the tasks it is given, writes their request frames when the engine asks, gives
 * each answer to the task whose request has the answer's id, pushed messages to the link service,
 * and ends a task with its error when the engine reports one.
 */
package com.tencent.mars.link;

import com.sf.mars.stn.StnLogicExt;
import com.sf.network.security.protocol.MqttPushMessage;
import com.sf.network.security.protocol.MqttWireMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskHandler {
    private final LinkService service;
    private final AtomicInteger nextTaskId = new AtomicInteger(1);
    private final Map<Integer, LinkTask> tasks = new ConcurrentHashMap<>();
    /** request message id to task id */
    private final Map<Long, Integer> sent = new ConcurrentHashMap<>();

    public TaskHandler(LinkService service) {
        this.service = service;
    }

    public int addTask(LinkTask task) {
        int taskId = nextTaskId.getAndIncrement();
        tasks.put(taskId, task);
        return taskId;
    }

    public void writeRequest(int taskID, ByteArrayOutputStream out) {
        LinkTask task = tasks.get(taskID);
        if (task != null) {
            MqttWireMessage request = task.buildRequest();
            sent.put(request.getMessageId(), taskID);
            write(out, request.toBytes());
        }
    }

    public void writeIdentify(LinkTask task, ByteArrayOutputStream nameData, int[] reqRespCmdID) {
        int taskId = addTask(task);
        writeRequest(taskId, nameData);
        if (reqRespCmdID != null && reqRespCmdID.length > 0) {
            reqRespCmdID[0] = taskId;
        }
    }

    public byte[] encodeTask(LinkTask task) {
        if (task == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeRequest(addTask(task), out);
        return out.toByteArray();
    }

    public void onMessage(MqttWireMessage message, StnLogicExt.NetMsgXpHeader xp) {
        if (message instanceof MqttPushMessage) {
            service.onPushMessage((MqttPushMessage) message);
            return;
        }
        Integer taskId = sent.remove(message.getMessageId());
        LinkTask task = taskId == null ? null : tasks.remove(taskId);
        if (task != null) {
            if (xp != null) {
                xp.seq = taskId;
            }
            task.onResponse(message, 0, 0);
        }
    }

    public void onTaskEnd(int taskID, int errType, int errCode) {
        LinkTask task = tasks.remove(taskID);
        if (task != null && errType != 0) {
            task.onResponse(null, errType, errCode);
        }
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        try {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
