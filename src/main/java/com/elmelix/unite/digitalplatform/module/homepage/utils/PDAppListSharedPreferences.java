/*
 * Keeps a list of string codes as one Gson-encoded JSON array under a single key in the
 * "pdapplistFile" shared preferences, opened in multi-process mode. saveToList and removeToList
 * each read the whole list through getAppList, change it in memory and write all of it back
 * through saveAppList. getAppList gives an empty list when nothing usable is stored, and
 * saveToList adds a code only if it is absent.
 */
package com.elmelix.unite.digitalplatform.module.homepage.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.ArrayList;
import java.util.List;

public class PDAppListSharedPreferences {
    public static final String applistFile = "pdapplistFile";
    public static final String applistKey = "applistKey";

    public static void saveToList(String code) {
        List<String> appList = getAppList();
        // getAppList can return null when the stored text is the JSON literal null, which Gson
        // writes for saveAppList(null), so a fresh list is started here.
        if (appList != null) {
            if (!appList.contains(code)) {
                appList.add(code);
            }
        } else {
            appList = new ArrayList<>();
            appList.add(code);
        }
        saveAppList(appList);
    }


    public static void removeToList(String code) {
        List<String> appList = getAppList();
        if (appList != null && appList.contains(code)) {
            // Saving only inside this branch means an absent code causes no write.
            appList.remove(code);
            saveAppList(appList);
        }
    }

    /**
     * 保存工作台app列表
     */
    public static void saveAppList(List<String> list) {
        SharedPreferences applistPreferences = AppContext.getAppContext().getSharedPreferences(applistFile, Context.MODE_MULTI_PROCESS);
        Gson gson = new Gson();
        String applistString = gson.toJson(list);
        SharedPreferences.Editor editor = applistPreferences.edit();
        editor.putString(applistKey, applistString);
        // commit writes synchronously, so a getAppList call right after sees the new list.
        editor.commit();
    }


    /**
     * 获取工作台app列表
     */
    public static List<String> getAppList() {
        SharedPreferences applistPreferences = AppContext.getAppContext().getSharedPreferences(applistFile, Context.MODE_MULTI_PROCESS);
        List<String> itemModels = new ArrayList<>();
        String applist = "";
        if (applistPreferences.contains(applistKey)) {
            try {
                applist = applistPreferences.getString(applistKey, "");
            } catch (ClassCastException e) {
                DigitalplatformLogUtils.e(e);
                return itemModels;
            }
        }
        if (!TextUtils.isEmpty(applist)) {
            Gson gson = new Gson();
            itemModels = gson.fromJson(applist, new TypeToken<List<String>>() {
            }.getType());
        }
        return itemModels;
    }

}
