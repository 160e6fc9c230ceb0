/*
 * Wraps one login result: openId, source and the isO2OAuth flag, plus two profile beans, res of
 * type CourierUserInfoBean and o2oRes of type UserInfoBean; all of them are plain getters and
 * setters.
 */
package com.elmelix.unite.comuser.model.bean;

import java.io.Serializable;

public class UserBean  implements Serializable {

    private String openId;
    private boolean isO2OAuth;
    private String source;
    /**
     * The courier profile from the login, with the derived checks defined in CourierUserInfoBean.
     */
    private CourierUserInfoBean res;
    private UserInfoBean o2oRes;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isO2OAuth() {
        return isO2OAuth;
    }

    public void setO2OAuth(boolean o2OAuth) {
        isO2OAuth = o2OAuth;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public CourierUserInfoBean getRes() {
        return res;
    }

    public void setRes(CourierUserInfoBean res) {
        this.res = res;
    }

    public UserInfoBean getO2oRes() {
        return o2oRes;
    }

    public void setO2oRes(UserInfoBean o2oRes) {
        this.o2oRes = o2oRes;
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "isO2OAuth=" + isO2OAuth +
                ", openId='" + openId + '\'' +
                ", source='" + source + '\'' +
                ", res=" + res +
                ", o2oRes=" + o2oRes +
                '}';
    }
}
