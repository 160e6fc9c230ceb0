package com.elmelix.unite.updatemodule.microserver.update;

/**
 * Receives the ticket answer (JSON) of an H5 page's system.
 */
public interface IJsTicketCallBack {
    void backJsTicket(String response);
}
