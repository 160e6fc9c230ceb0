package com.elmelix.next.nfcforidr.op;

import android.content.Intent;

/**
 * Reads a Chinese ID card by NFC: the screen that hosts it reports its visibility, and each NFC tag
 * intent is handed to {@link #onReady(Intent)}; the result comes back through the {@link Callback}.
 */
public interface NfcAuthenticator {

    void onViewVisible();

    void onViewInvisible();

    void onViewDestroy();

    void onReady(Intent intent);

    interface Callback {

        void onNfcServerError();

        void onNfcFail();

        void onNfcSuccess(IdCardInfo cardInfo, String token);

        void onNfcNotReady();
    }
}
