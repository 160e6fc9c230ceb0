/*
 * Builds a fixed list of three menu entries once, when the class loads. getUserExtras returns that
 * same list on every call, so changes made by callers persist.
 */
package com.elmelix.unite.digitalplatform.module.mine.biz;

import com.elmelix.unite.digitalplatform.module.mine.model.AppFuncModel;

import java.util.ArrayList;
import java.util.List;

public class FwMineBiz {
    public interface FuncType {
        String ACCOUNT_SECURITY = "账号与安全";
        String ONEKEY_UPLOAD = "一键上传日志";
        String ABOUT_APP = "关于顺丰小哥";

    }

    private static List<AppFuncModel> appFuncModels = new ArrayList<>();

    static {
        appFuncModels.add(new AppFuncModel(FuncType.ACCOUNT_SECURITY, true));
        appFuncModels.add(new AppFuncModel(FuncType.ONEKEY_UPLOAD, true));
        appFuncModels.add(new AppFuncModel(FuncType.ABOUT_APP, true));
    }

    public static List<AppFuncModel> getUserExtras() {

        return appFuncModels;
    }

}
