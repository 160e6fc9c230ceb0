/*
 * Declares the user source that UserLoginImpl drives; there the verify argument receives the
 * Base64 RSA-encrypted key.
 */
package com.cyrabex.qtsdk.repository2;

import com.cyrabex.qtsdk.domain.repository.model.User;

import io.reactivex.Observable;

public interface UserRepository {
    Observable<Object> login(String mobile, String verify);

    Observable<User> getLoginUser();

    Observable<User> refreshUser();
}
