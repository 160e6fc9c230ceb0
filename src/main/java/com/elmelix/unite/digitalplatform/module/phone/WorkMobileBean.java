/*
 * One row of the confirmation list: a number, the slot tag it came from, and two flags. The
 * constructor sets both flags from a phone-format check.
 */
package com.elmelix.unite.digitalplatform.module.phone;

import com.elmelix.unite.comuser.utils.LoginUtil;

public class WorkMobileBean {
    private String workMobile, workMobileType;//手机号， 手机号类型
    private boolean changeSuccess, isMobileNomber;//改号是否成功, 是否是手机号


    public WorkMobileBean(String workMobile, String workMobilType) {
        this.workMobile = workMobile;
        this.workMobileType = workMobilType;
        // isMobileNomber comes from LoginUtil.checkPhone on the given string.
        isMobileNomber = LoginUtil.checkPhone(workMobile);
        // An entry whose value fails the phone check starts as already changed, so it never blocks
        // the activity's all-changed check. A valid number starts unsettled.
        changeSuccess = !isMobileNomber;
    }

    public String getWorkMobile() {
        return workMobile;
    }

    public void setWorkMobile(String workMobile) {
        this.workMobile = workMobile;
    }

    public String getWorkMobileType() {
        return workMobileType;
    }

    public void setWorkMobileType(String workMobileType) {
        this.workMobileType = workMobileType;
    }

    public boolean isChangeSuccess() {
        return changeSuccess;
    }

    public void setChangeSuccess(boolean changeSuccess) {
        this.changeSuccess = changeSuccess;
    }

    public boolean isMobileNomber() {
        return isMobileNomber;
    }

    public void setMobileNomber(boolean mobileNomber) {
        isMobileNomber = mobileNomber;
    }
}
