/*
 * Transaction subtype that also carries the token and ticket returned by a payment response;
 * TransactionMapper builds it and then fills the inherited fields.
 */
package com.cyrabex.qtsdk.repository;

/**
 * 八达通交易，提供token及ticket信息
 */

public final class OctopusCardTrade extends com.cyrabex.qtsdk.domain.repository.model.Transaction {
    private String token;
    private String ticket;

    public OctopusCardTrade(String syssn, String token, String ticket) {
        super(syssn);
        this.token = token;
        this.ticket = ticket;
    }

    public String getTicket() {
        return ticket;
    }

    public String getToken() {
        return token;
    }

    /**
     * Lists the token and ticket first, then appends the parent's toString text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OctopusCardTradeEntity{");
        sb.append("token='").append(token).append('\'');
        sb.append(", ticket='").append(ticket).append('\'');
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
