package com.elmelix.route;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;

/**
 * Handles the actions of one router component: BaseComponent hands it each call by action name.
 * A null result is turned into an error by BaseComponent.
 */
public interface IComponentAction {
    PRResult call(String action, SFPR cc);
}
