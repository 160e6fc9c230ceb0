package com.sf.pr.core.component;

/**
 * A component the router can call by name. onCall returns true when the component will send its
 * result later (through {@link SFPR#sendPRResult}); false when it has sent it already.
 */
public interface IComponent {

    String getName();

    boolean onCall(SFPR cc);
}
