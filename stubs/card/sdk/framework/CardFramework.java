/*
 * Stand-in for the Octopus CardFramework client (card.sdk.framework), the bridge to the external
 * card reader app. That app is a device program and is not rebuilt: the client starts it by
 * intent and reads its result, see CardFrameworkImpl.
 */
package card.sdk.framework;

import android.app.Activity;
import android.content.Intent;

public interface CardFramework {

    enum CardType {
        TYPE_1
    }

    /** Whether a request could be handed to the card reader app. */
    enum CardOperationStatus {
        SUCCESS,
        FRAMEWORK_NOT_INSTALLED,
        INVALID_INPUT
    }

    /** The outcome the card reader app reports. */
    enum CardTradeStatus {
        SUCCESS,
        FAILED,
        CANCELLED,
        FRAMEWORK_NOT_UP_TO_DATE,
        INVALID_INPUT,
        INCOMPLETE,
        NO_INCOMPLETE,
        UNKNOWN
    }

    CardOperationStatus enquireCard(Activity activity, CardType type, String deviceId);

    CardOperationStatus startTrade(Activity activity, String token, String ticket, CardType type,
                                   String receiptId, String deviceId, boolean hasSuccessScreen,
                                   boolean showAmount, boolean showRemaining);

    CardOperationStatus enquireIncompleteTransaction(Activity activity, CardType type,
                                                     boolean hasSuccessScreen, boolean showRemaining);

    CardTradeResult parseResult(int requestCode, int resultCode, Intent data);
}
