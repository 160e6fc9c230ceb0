/*
 * Stand-in for the Octopus CardFramework client (card.sdk.framework.impl): each request starts the
 * external card reader app for a result (action "card.framework.action.<OPERATION>", the request's
 * values as extras); when no installed app answers the action the request is refused with
 * FRAMEWORK_NOT_INSTALLED. parseResult reads the app's reply: extra "status" (a CardTradeStatus
 * name) and the card's values.
 */
package card.sdk.framework.impl;

import android.app.Activity;
import android.content.Intent;

import card.sdk.framework.CardFramework;
import card.sdk.framework.CardTradeResult;

public class CardFrameworkImpl implements CardFramework {
    public static final String ACTION_PREFIX = "card.framework.action.";
    public static final int REQUEST_CODE = 0x4f43;

    @Override
    public CardOperationStatus enquireCard(Activity activity, CardType type, String deviceId) {
        Intent intent = request("ENQUIRE_CARD", type, deviceId);
        return start(activity, intent);
    }

    @Override
    public CardOperationStatus startTrade(Activity activity, String token, String ticket, CardType type,
                                          String receiptId, String deviceId, boolean hasSuccessScreen,
                                          boolean showAmount, boolean showRemaining) {
        if (token == null || ticket == null) {
            return CardOperationStatus.INVALID_INPUT;
        }
        Intent intent = request("TRADE", type, deviceId)
                .putExtra("token", token)
                .putExtra("ticket", ticket)
                .putExtra("receipt_id", receiptId)
                .putExtra("has_success_screen", hasSuccessScreen)
                .putExtra("show_amount", showAmount)
                .putExtra("show_remaining", showRemaining);
        return start(activity, intent);
    }

    @Override
    public CardOperationStatus enquireIncompleteTransaction(Activity activity, CardType type,
                                                            boolean hasSuccessScreen, boolean showRemaining) {
        Intent intent = request("RESUME_INCOMPLETE", type, null)
                .putExtra("has_success_screen", hasSuccessScreen)
                .putExtra("show_remaining", showRemaining);
        return start(activity, intent);
    }

    @Override
    public CardTradeResult parseResult(int requestCode, int resultCode, Intent data) {
        CardTradeStatus status = CardTradeStatus.UNKNOWN;
        if (requestCode == REQUEST_CODE && data != null && data.getStringExtra("status") != null) {
            try {
                status = CardTradeStatus.valueOf(data.getStringExtra("status"));
            } catch (IllegalArgumentException e) {
                status = CardTradeStatus.UNKNOWN;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            status = CardTradeStatus.CANCELLED;
        }
        return new CardTradeResult(status, data);
    }

    private static Intent request(String operation, CardType type, String deviceId) {
        return new Intent(ACTION_PREFIX + operation)
                .putExtra("card_type", type.name())
                .putExtra("device_id", deviceId);
    }

    private static CardOperationStatus start(Activity activity, Intent intent) {
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return CardOperationStatus.FRAMEWORK_NOT_INSTALLED;
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
        return CardOperationStatus.SUCCESS;
    }
}
