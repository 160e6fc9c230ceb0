package com.elmelix.unite.business;

import com.elmelix.unite.business.user.IUserInfo;

/**
 * 宿主在启动时提供给业务层的依赖
 */
public class BaseProvider {

    private static final BaseProvider INSTANCE = new BaseProvider();

    private IUserInfo userInfo;

    public static BaseProvider getInstance() {
        return INSTANCE;
    }

    public IUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(IUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
