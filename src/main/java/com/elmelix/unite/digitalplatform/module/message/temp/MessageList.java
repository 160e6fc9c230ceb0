/*
 * Paged result of a message-list query: the message beans of one page plus two record counters,
 * set through setters and read through getters with no checks.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import com.elmelix.unite.digitalplatform.module.message.model.MessageBean;

import java.util.List;

public class MessageList {
    /**
     * The counters stay 0 and the list stays null until their setters run, and nothing keeps them
     * consistent with the list size.
     */
    private int totalRecords;
    private List<MessageBean> datas;
    private int lastRecords;

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setDatas(List<MessageBean> datas) {
        this.datas = datas;
    }

    public List<MessageBean> getDatas() {
        return datas;
    }

    public void setLastRecords(int lastRecords) {
        this.lastRecords = lastRecords;
    }

    public int getLastRecords() {
        return lastRecords;
    }

}
