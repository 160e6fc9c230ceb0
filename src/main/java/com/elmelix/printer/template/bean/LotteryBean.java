package com.elmelix.printer.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A lottery ticket print job.
 */
public class LotteryBean implements Serializable {
    private String orderCode;
    private String terminalMac;
    private int betCount;
    private QrInfoBean qrInfo;
    private Ticket ticket;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getTerminalMac() {
        return terminalMac;
    }

    public void setTerminalMac(String terminalMac) {
        this.terminalMac = terminalMac;
    }

    public int getBetCount() {
        return betCount;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }

    public QrInfoBean getQrInfo() {
        return qrInfo;
    }

    public void setQrInfo(QrInfoBean qrInfo) {
        this.qrInfo = qrInfo;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }


    public static class Ticket implements Serializable {
        private String ticketCode;
        private String additionalCode;
        private String securityCode;
        private List<BetCodeBean> betCode;
        private int betMoney;
        private int betType;
        private int playId;
        private String playCName;
        private String drawDate;
        private String sellDateTime;
        private String sellTermCode;
        private String validTermCode;
        private String stationId;
        private int runCode;

        public String getTicketCode() {
            return ticketCode;
        }

        public String getAdditionalCode() {
            return additionalCode;
        }

        public String getSecurityCode() {
            return securityCode;
        }

        public List<BetCodeBean> getBetCode() {
            return betCode;
        }

        public int getBetMoney() {
            return betMoney;
        }

        public int getBetType() {
            return betType;
        }

        public int getPlayId() {
            return playId;
        }

        public String getPlayCName() {
            return playCName;
        }

        public String getDrawDate() {
            return drawDate;
        }

        public String getSellDateTime() {
            return sellDateTime;
        }

        public String getSellTermCode() {
            return sellTermCode;
        }

        public String getValidTermCode() {
            return validTermCode;
        }

        public String getStationId() {
            return stationId;
        }

        public int getRunCode() {
            return runCode;
        }

    }
}
