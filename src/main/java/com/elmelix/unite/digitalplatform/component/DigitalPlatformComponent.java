/*
 * Registers the digital platform under the name "digitalPlatformModule" and passes each call to
 * the inherited handleCall. getComponentAction hands back a fresh DigitalPlatformAction every time
 * it is asked.
 */
package com.elmelix.unite.digitalplatform.component;

import com.sf.pr.core.component.IComponent;
import com.sf.pr.core.component.SFPR;
import com.elmelix.route.BaseComponent;
import com.elmelix.route.IComponentAction;

public class DigitalPlatformComponent extends BaseComponent implements IComponent {
    @Override
    public IComponentAction getComponentAction() {
        return new DigitalPlatformAction();
    }

    @Override
    public String getName() {
        return "digitalPlatformModule";
    }

    @Override
    public boolean onCall(SFPR cc) {
        return handleCall(cc);
    }
}
