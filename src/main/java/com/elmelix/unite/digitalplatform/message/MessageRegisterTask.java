package com.elmelix.unite.digitalplatform.message;

import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.digitalplatform.message.msghandle.NativeMsgHandle;
import com.elmelix.unite.digitalplatform.message.msghandle.PushMsgHandle;
import com.elmelix.unite.messagemodule.cor.MsgHandlerManager;

/**
 * Registers the platform's push handlers with MsgHandlerManager before login: NativeMsgHandle first (the
 * pushes the app handles itself), then PushMsgHandle, which hands the rest to React Native. The handlers
 * are made once, so running the task again registers nothing twice.
 */
public class MessageRegisterTask extends CustomizeTask {
    private static final NativeMsgHandle NATIVE_MSG_HANDLE = new NativeMsgHandle();
    private static final PushMsgHandle PUSH_MSG_HANDLE = new PushMsgHandle();

    public MessageRegisterTask() {
        super(TaskPriority.HIGH);
    }

    @Override
    public void execute(TaskStatusListener taskStatusListener) {
        MsgHandlerManager.getInstance().register(NATIVE_MSG_HANDLE);
        MsgHandlerManager.getInstance().register(PUSH_MSG_HANDLE);
        taskStatusListener.onSuccess("");
    }
}
