/*
 * Declares one no-argument callback, initView, that implementers supply.
 */
package com.elmelix.unite.comui.widget.drag;

public interface VerticalPageEvent {
    void initView();
}
