/*
 * Registers the router component as "NextAppModule", supplies a new NextAppAction on each
 * getComponentAction call, and passes every onCall to BaseComponent.handleCall.
 */
package com.elmelix.next.component;

import com.sf.pr.core.component.IComponent;
import com.sf.pr.core.component.SFPR;
import com.elmelix.route.BaseComponent;
import com.elmelix.route.IComponentAction;

public class NextAppComponent extends BaseComponent implements IComponent {
    @Override
    public IComponentAction getComponentAction() {
        return new NextAppAction();
    }

    @Override
    public String getName() {
        return "NextAppModule";
    }

    @Override
    public boolean onCall(SFPR cc) {
        return handleCall(cc);
    }
}
