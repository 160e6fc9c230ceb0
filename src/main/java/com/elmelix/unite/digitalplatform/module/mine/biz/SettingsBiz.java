/*
 * Builds a fresh menu list on every call, with one entry per label in FuncItem.funcNames, kept in
 * that order and with only the content set. Unlike the other menu helpers, callers get a new list
 * each time.
 */
package com.elmelix.unite.digitalplatform.module.mine.biz;

import com.elmelix.unite.digitalplatform.module.mine.model.AppFuncModel;

import java.util.ArrayList;
import java.util.List;

public class SettingsBiz {

    public static List<AppFuncModel> getUserExtras() {
        List<AppFuncModel> appFuncModels = new ArrayList<>();
        int length = FuncItem.funcNames.length;
        for (int i = 0; i < length; ++i) {
            AppFuncModel appFuncModel = new AppFuncModel();
            appFuncModel.setContent(FuncItem.funcNames[i]);
            appFuncModels.add(appFuncModel);
        }
        return appFuncModels;
    }

    public interface FuncType {
        String COMMON_FUNCS = "通用";
        String ACCOUNT_SECURITY = "账号与安全";
        String ABOUT_APP = "关于顺丰小哥";
    }

    public static class FuncItem {
        /**
         * Array order sets the order of the entries that getUserExtras returns.
         */
        final static String[] funcNames = new String[]{
                FuncType.COMMON_FUNCS,
                FuncType.ACCOUNT_SECURITY,
                FuncType.ABOUT_APP
        };
    }
}
