package com.elmelix.unite.business.user;

/**
 * 业务层读取当前登录用户的信息
 */
public interface IUserInfo {
    String getEmpNum();
}
