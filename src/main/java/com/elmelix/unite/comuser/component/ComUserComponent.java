/*
 * Registers the user module as "userModule", supplies a new ComUserAction on each
 * getComponentAction call, and forwards onCall to the inherited handleCall.
 */
package com.elmelix.unite.comuser.component;

import com.sf.pr.core.component.IComponent;
import com.sf.pr.core.component.SFPR;
import com.elmelix.route.BaseComponent;
import com.elmelix.route.IComponentAction;

/**
 * 用户组件
 */
public class ComUserComponent extends BaseComponent implements IComponent {

    @Override
    public IComponentAction getComponentAction() {
        return new ComUserAction();
    }

    @Override
    public String getName() {
        return "userModule";
    }

    @Override
    public boolean onCall(SFPR cc) {
        return handleCall(cc);

    }
}
