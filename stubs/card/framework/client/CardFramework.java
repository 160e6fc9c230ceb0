/*
 * Stand-in for the Octopus CardFramework client (card.framework.client), the second client of the
 * external card reader app. That app is a device program and is not rebuilt: the client starts it
 * by intent and reads its result, see CardFrameworkImpl.
 */
package card.framework.client;

import android.app.Activity;
import android.content.Intent;

public interface CardFramework {

    enum CardType {
        TYPE_1
    }

    /** Whether the card reader app is there and a request could be handed to it. */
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

    CardOperationStatus checkFramework(Activity activity, CardType type, String deviceId);

    CardOperationStatus startPayment(Activity activity, String token, String ticket, CardType type,
                                     String outTradeNo, String deviceId, boolean hasSuccessScreen,
                                     boolean showAmount, boolean showRemaining);

    CardOperationStatus resumeIncomplete(Activity activity, CardType type, boolean hasSuccessScreen,
                                         boolean showRemaining);

    CardTradeResult parseResult(int requestCode, int resultCode, Intent data);
}
