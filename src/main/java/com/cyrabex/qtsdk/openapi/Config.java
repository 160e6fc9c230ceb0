/*
 * Holds the SDK's server domain and trade poll timeout as static values, plus a group of fixed
 * string keys in Arguments. Other classes read the values through the two getters, and QFApiV1
 * builds its HTTP client from getServerDomain.
 */
package com.cyrabex.qtsdk.openapi;

public class Config {

    private static final String DEFAULT_DOMAIN = "https://openapi-int.qfapi.com";
    /**
     * 30 * 60 * 1 evaluates to 1800, which getTradePollTimeout returns because nothing here ever
     * changes it.
     */
    private static final int DEFAULT_TRADE_POLL_TIMEOUT = 30 * 60 * 1;

    /**
     * Both values start at their defaults, and this class offers only getters for them. The
     * system property "next.backend.url", when set, points the domain at another server.
     */
    private static String mServerDomain = System.getProperty("next.backend.url", DEFAULT_DOMAIN);
    private static int mTradePollTimeout = DEFAULT_TRADE_POLL_TIMEOUT;

    public static class Arguments {
        public final static String ARG_RETURN_TRANSACTION = "transaction";
        public final static String ARG_RETURN_ERROR_MSG = "error_msg";

        public final static String ARG_RETURN_OCTOPUS_TRANS_AMOUNT = "octopus_transaction_amount";
        public final static String ARG_RETURN_OCTOPUS_REFERENCE = "octopus_reference";
        public final static String ARG_RETURN_OCTOPUS_REMAINING_VALUE = "octopus_remaining_value";
        public final static String ARG_RETURN_OCTOPUS_PAYMENT_TIME = "octopus_payment_time";
        public final static String ARG_RETURN_OCTOPUS_ACCOUNT_ID = "octopus_account_id";
        public final static String ARG_RETURN_OCTOPUS_NO = "octopus_no";
    }

    /**
     * The property is read once, when Config is first initialised, so setting next.backend.url
     * after that does not change the domain returned here.
     */
    public static String getServerDomain() {
        return mServerDomain;
    }

    public static int getTradePollTimeout() {
        return mTradePollTimeout;
    }
}
