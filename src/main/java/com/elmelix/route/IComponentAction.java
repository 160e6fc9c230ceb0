package com.elmelix.route;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;

/**
 * 组件处理路由调用（"Facade call"）的动作
 */
public interface IComponentAction {

    PRResult call(String action, SFPR cc);
}
