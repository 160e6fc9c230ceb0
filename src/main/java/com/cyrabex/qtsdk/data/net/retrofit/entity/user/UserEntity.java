package com.cyrabex.qtsdk.data.net.retrofit.entity.user;

import java.util.List;

/**
 * The merchant configuration the user API returns.
 */
public class UserEntity {
    private String txcurrcd;
    private String currency_sign;
    private int rate;
    private String shop_name;
    private List<TradeConfig> trade_page_config;

    public String getTxcurrcd() {
        return txcurrcd;
    }

    public String getCurrency_sign() {
        return currency_sign;
    }

    public int getRate() {
        return rate;
    }

    public String getShop_name() {
        return shop_name;
    }

    public List<TradeConfig> getTrade_page_config() {
        return trade_page_config;
    }

    public static class TradeConfig {
        private String ptype;
        private String pname;
        private String icon;
        private Page qrcode;
        private Page scan;

        public String getPtype() {
            return ptype;
        }

        public String getPname() {
            return pname;
        }

        public String getIcon() {
            return icon;
        }

        public Page getQrcode() {
            return qrcode;
        }

        public Page getScan() {
            return scan;
        }
    }

    /**
     * The pay type and guide text of one checkout page (QR code or scan).
     */
    public static class Page {
        private String busicd;
        private String guide_text;

        public String getBusicd() {
            return busicd;
        }

        public String getGuide_text() {
            return guide_text;
        }
    }
}
