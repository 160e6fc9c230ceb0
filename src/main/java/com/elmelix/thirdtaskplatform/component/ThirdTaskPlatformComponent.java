/*
 * Registers the third-party task module with the router under the name "thirdTaskPlatform",
 * supplies a new ThirdTaskPlatformAction on each request, and passes calls to the inherited
 * handleCall.
 */
package com.elmelix.thirdtaskplatform.component;

import com.sf.pr.core.component.IComponent;
import com.sf.pr.core.component.SFPR;
import com.elmelix.route.BaseComponent;
import com.elmelix.route.IComponentAction;

public class ThirdTaskPlatformComponent extends BaseComponent implements IComponent {

    @Override
    public String getName() {
        return "thirdTaskPlatform";
    }

    @Override
    public IComponentAction getComponentAction() {
        return new ThirdTaskPlatformAction();
    }

    @Override
    public boolean onCall(SFPR cc) {
        return handleCall(cc);

    }

}
