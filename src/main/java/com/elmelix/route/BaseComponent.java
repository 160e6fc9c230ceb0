/*
 * Base for components that answer routed calls: a subclass supplies an IComponentAction, and
 * handleCall passes each incoming SFPR's action name to it and posts the outcome back under that
 * call's id with SFPR.sendPRResult.
 */
package com.elmelix.route;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;

public abstract class BaseComponent {
    /**
     * 实现的IComponentAction对象，用来处理“Facade call”
     */
    protected IComponentAction actionHandle = null;

    /**
     * getComponentAction runs here before any subclass field initializers, so it may return null;
     * handleCall asks again on first use.
     */
    public BaseComponent() {
        this.actionHandle = getComponentAction();
    }

    /**
     * 处理外部的call Action请求
     *
     * @param cc
     */
    public boolean handleCall(SFPR cc) {
        if (this.actionHandle == null) {
            this.actionHandle = getComponentAction();
            if (this.actionHandle == null) {
                return false;
            }
        }
        try {
            String action = cc.getActionName();
            // Run main call action handle.
            PRResult result = this.actionHandle.call(action, cc);
            // A null result still posts an error, so the call id gets a reply.
            if (result != null) {
                SFPR.sendPRResult(cc.getCallId(), result);
            } else {
                SFPR.sendPRResult(cc.getCallId(), PRResult.error("CCAction call result is Empty."));
            }
            boolean directSuccess = false;
            if (directSuccess) {
                SFPR.sendPRResult(cc.getCallId(), PRResult.success());
            }
        } catch (Exception e) {
            // An exception from the handler becomes an error result carrying its message.
            SFPR.sendPRResult(cc.getCallId(), PRResult.error(e.getMessage()));
        }

        return false;
    }

    /**
     * 获取当前Component Action实体，用于处理Component事件
     *
     * @return
     */
    public abstract IComponentAction getComponentAction();
}
