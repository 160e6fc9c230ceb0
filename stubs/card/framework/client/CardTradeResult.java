/*
 * Stand-in for the Octopus CardFramework client (card.framework.client): the result the card
 * reader app returns, read from its result intent.
 */
package card.framework.client;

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

    public String getCardNumber() {
        return data.getStringExtra("card_no");
    }

    public String getCardId() {
        return data.getStringExtra("card_id");
    }

    public String getRemainingValue() {
        return data.getStringExtra("remaining_value");
    }

    public String getTime() {
        return data.getStringExtra("payment_time");
    }
}
