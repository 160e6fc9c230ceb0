package com.elmelix.unite.updatemodule.component;

import com.sf.pr.core.component.IComponent;
import com.sf.pr.core.component.SFPR;
import com.elmelix.route.BaseComponent;
import com.elmelix.route.IComponentAction;

public class UpdateComponent extends BaseComponent implements IComponent {
    @Override
    public String getName() {
        return "updateModule";
    }

    @Override
    public boolean onCall(SFPR cc) {
        return handleCall(cc);
    }

    @Override
    public IComponentAction getComponentAction() {
        // UpdateAction keeps no fields, so creating a new one per call loses nothing.
        return new UpdateAction();
    }
}
