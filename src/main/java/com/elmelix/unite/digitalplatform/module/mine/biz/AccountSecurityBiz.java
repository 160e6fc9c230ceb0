/*
 * Groups the fixed label strings of the account-security functions as constants in a nested
 * FuncType interface.
 */
package com.elmelix.unite.digitalplatform.module.mine.biz;

public class AccountSecurityBiz {


    public interface FuncType {
        String UPDATE_PASSWORD = "修改密码";
        String UPDATE_DIGITAL_MOBILE = "修改手机号码";
        String APPLY_PHONE_NUM = "工作手机号拉黑申诉";
        String GATHER_FACE_INFO = "采集人脸";
        String UPDATE_FACE_INFO = "修改人脸";

    }


}
