/*
 * Loads the face SDK license from an asset and remembers success for the process. Once the flag is
 * set, doAuth returns an already-succeeded Single. Otherwise the Single reads the license text on
 * subscription, loads it and emits true. Any status other than 0 or the already-loaded code
 * becomes an ApiException error.
 */
package com.elmelix.identification.sensetime;

import android.util.Log;

import com.sensetime.senseid.sdk.face.ApiStatus;
import com.sensetime.senseid.sdk.face.License;
import com.elmelix.base.AppContext;
import com.elmelix.identification.util.ApiException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.InputStream;

import okio.BufferedSource;
import okio.Okio;

public final class AuthManager {

    private static final String LIC_FILE_NAME = "SF_FacePro.lic";

    private AuthManager() {
    }

    /**
     * The holder class creates the singleton lazily on first getInstance, and class initialization
     * makes that thread-safe.
     */
    private static class AuthManagerHolder {
        private static final AuthManager INSTANCE = new AuthManager();
    }

    public static AuthManager getInstance() {
        return AuthManagerHolder.INSTANCE;
    }

    /**
     * Volatile so a success on a worker thread is seen by later doAuth calls on other threads.
     */
    private volatile boolean isAvailable = false;

    public Single<Boolean> doAuth() {
        // The flag is checked when doAuth is called, not when the Single is subscribed.
        if (isAvailable) {
            return Single.just(true);
        }
        return Single.create((SingleEmitter<Boolean> emitter) -> {
            InputStream is = AppContext.getAppContext().getAssets().open(LIC_FILE_NAME);
            BufferedSource source = Okio.buffer(Okio.source(is));
            String license = source.readUtf8();
            ApiStatus apiStatus = License.load(AppContext.getAppContext(), license);
            // -2067857409: the license has already been loaded
            if (apiStatus.getCode() != 0 && apiStatus.getCode() != -2067857409) {
                throw new ApiException(apiStatus);
            }
            // The flag is set before emitting, so subscribers reacting to success already see it.
            isAvailable = true;
            emitter.onSuccess(isAvailable);
            Log.d("AUTH_MANAGE", "授权结果:" + apiStatus.getMessage());
        });
    }

}
