/*
 * Stand-in for the Octopus CardFramework client (card.framework.client.impl): checkFramework tells
 * whether an installed app answers the card reader's actions; the other requests start that app
 * for a result (action "card.framework.action.<OPERATION>", the request's values as extras).
 * parseResult reads the app's reply: extra "status" (a CardTradeStatus name) and the card's values.
 */
package card.framework.client.impl;

import android.app.Activity;
import android.content.Intent;

import card.framework.client.CardFramework;
import card.framework.client.CardTradeResult;

public class CardFrameworkImpl implements CardFramework {
    public static final String ACTION_PREFIX = "card.framework.action.";
    public static final int REQUEST_CODE = 0x4f44;

    @Override
    public CardOperationStatus checkFramework(Activity activity, CardType type, String deviceId) {
        return new Intent(ACTION_PREFIX + "PAYMENT").resolveActivity(activity.getPackageManager()) == null
                ? CardOperationStatus.FRAMEWORK_NOT_INSTALLED : CardOperationStatus.SUCCESS;
    }

    @Override
    public CardOperationStatus startPayment(Activity activity, String token, String ticket, CardType type,
                                            String outTradeNo, String deviceId, boolean hasSuccessScreen,
                                            boolean showAmount, boolean showRemaining) {
        if (token == null || ticket == null) {
            return CardOperationStatus.INVALID_INPUT;
        }
        Intent intent = new Intent(ACTION_PREFIX + "PAYMENT")
                .putExtra("card_type", type.name())
                .putExtra("token", token)
                .putExtra("ticket", ticket)
                .putExtra("out_trade_no", outTradeNo)
                .putExtra("device_id", deviceId)
                .putExtra("has_success_screen", hasSuccessScreen)
                .putExtra("show_amount", showAmount)
                .putExtra("show_remaining", showRemaining);
        return start(activity, intent);
    }

    @Override
    public CardOperationStatus resumeIncomplete(Activity activity, CardType type, boolean hasSuccessScreen,
                                                boolean showRemaining) {
        Intent intent = new Intent(ACTION_PREFIX + "RESUME_INCOMPLETE")
                .putExtra("card_type", type.name())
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

    private static CardOperationStatus start(Activity activity, Intent intent) {
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return CardOperationStatus.FRAMEWORK_NOT_INSTALLED;
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
        return CardOperationStatus.SUCCESS;
    }
}
