/*
 * Logs a user in by phone number: it makes a random 256-bit AES key, keeps the first 32 hex
 * characters of it, RSA-encrypts that text with a built-in public key and sends the Base64 result
 * with the phone number to the repository. When the login emits, the hex key and the phone number
 * are handed to SigningInterceptor, and the stream then switches to the repository's logged-in
 * user. A failure to make or encrypt the key ends the stream with a ServerException before any
 * repository call.
 */
package com.cyrabex.qtsdk.login.remote;

import android.util.Base64;

import com.cyrabex.qtsdk.exception.ServerException;
import com.cyrabex.qtsdk.repository2.UserRepository;
import com.cyrabex.qtsdk.usecase.UseCase;
import com.cyrabex.qtsdk.util.CryptoUtils2;
import com.cyrabex.qtsdk.net.signing.SigningInterceptor;
import com.cyrabex.qtsdk.domain.repository.model.User;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class UserLoginImpl extends UseCase {
    private final UserRepository userRepository;

    public UserLoginImpl(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * The login result is ignored; it only triggers the user fetch.
     */
    private ObservableSource fetchUserSource(Object loginObject) {
        return userRepository.getLoginUser();
    }

    /**
     * loginObject is unused; the phone number is what goes in as the token, and both values go to
     * static setters rather than to this instance.
     */
    private static void storeSession(String aesKey, String token, Object loginObject) {
        SigningInterceptor.setAesKey(aesKey);
        SigningInterceptor.setToken(token);
    }

    /**
     * Returns the repository's refresh stream as is, without touching the signing values.
     */
    public Observable<User> getUser() {
        return userRepository.refreshUser();
    }

    public Observable<User> login(final String phoneNumber) {
        //generate AES key
        byte[] encryptedAesKey = CryptoUtils2.generateAesKey();
        if (encryptedAesKey == null) {
            return Observable.error(new ServerException("Generate the key of AES failed."));
        }
        // The 32-byte key gives 64 hex characters, and only the first 32 are kept, which is the
        // text of the first 16 key bytes; this string, not the raw bytes, is what is encrypted and
        // later stored.
        final String tclearAesKey = CryptoUtils2.toHex(encryptedAesKey).substring(0, 32);

        //encrypt key
        final String pk =
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA7qacVVafpUgn9ctPRYOc\n"
                        + "pjO4z18qa2DD/EMLbd7wH1mPXI6HIfL2fvK/7f1t4VlFHzoTfcHWVuEhCXUPghrO\n"
                        + "i4n2I/HSULsWOoOM1LCZuqxU+BcDqQyX78BbIPD0zdoaYP+dfeqA3r4xN9a3Odkg\n"
                        + "RFPKx3SMqvf+izN2PO24VAe9ngvcgLTXoQrbsL6038XQWYUQw1fMwnT5oxY2DqdF\n"
                        + "dULkiZ3V3kZqcVtoV/pPqYvxMMoIjBJSIRyg+2JkFjmalVuE6HnjzpjAcr9d+/BY\n"
                        + "UKjdZttjluW2hpuT/BZMTqz0kc3rKFbGWtpkwIJ/IGvgQFA1GBsx8wbwDj1ZCiur\n"
                        + "iwIDAQAB";

        byte[] bpk = Base64.decode(pk, Base64.DEFAULT);
        byte[] rsaEncryedKey = CryptoUtils2.rsaEncrypt(tclearAesKey, bpk);
        if (rsaEncryedKey == null) {
            return Observable.error(new ServerException("RSA encrypt failed."));
        }
        // Base64.DEFAULT encoding inserts line breaks, so encodedKey may contain newline
        // characters.
        String encodedKey = new String(Base64.encode(rsaEncryedKey, Base64.DEFAULT));

        // doOnNext runs before flatMap for each login emission, so the key and token are set
        // before getLoginUser is subscribed; each emission starts one user fetch.
        return userRepository.login(phoneNumber, encodedKey)
                .doOnNext(o -> storeSession(tclearAesKey, phoneNumber, o))
                .flatMap(o -> fetchUserSource(o));
    }
}
