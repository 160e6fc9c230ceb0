/*
 * Stand-in for the Octopus CardFramework client (card.sdk.framework): the result the card reader
 * app returns, read from its result intent.
 */
package card.sdk.framework;

import android.content.Intent;

public class CardTradeResult {
    private final CardFramework.CardTradeStatus status;
    private final Intent data;

    public CardTradeResult(CardFramework.CardTradeStatus status, Intent data) {
        this.status = status;
        this.data = data == null ? new Intent() : data;
    }

    public CardFramework.CardTradeStatus getStatus() {
        return status;
    }

    public String getReference() {
        return data.getStringExtra("reference");
    }

    public String getCardNo() {
        return data.getStringExtra("card_no");
    }

    public String getTransactionAmount() {
        return data.getStringExtra("transaction_amount");
    }

    public String getRemainingValue() {
        return data.getStringExtra("remaining_value");
    }

    public String getPaymentTime() {
        return data.getStringExtra("payment_time");
    }

    public String getAccountId() {
        return data.getStringExtra("account_id");
    }
}
