package com.elmelix.unite.comuser.model;

import com.elmelix.unite.comuser.model.bean.UserInfoBean;

import java.util.HashMap;

import rx.Observable;

/**
 * O2O user requests: profile, authorisation, supplier state and the accepted rules.
 */
public interface IUserModel {
    Observable<UserInfoBean> getUserInfoAsync(String buid);

    Observable<UserInfoBean> updateUserInfoAsync(HashMap<String, Object> params);

    Observable<UserInfoBean> authorizeO2O(String mobile, String smsCode, String empNo);

    Observable<String> isO2OUserNeedSupplier(String userId);

    Observable<String> getSupplierStatus(String userId);

    Observable<String> sumitUserRules(String userId, String fullName, HashMap<String, String> headers);
}
