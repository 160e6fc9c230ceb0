/*
 * Keeps a per-user set of app index strings in SharedPreferences as one JSON array. The
 * preferences file and the key inside it are both named from applistKey plus the current user's
 * employee number. Adding and removing read the whole list, change it in memory and write it all
 * back.
 */
package com.elmelix.unite.digitalplatform.module.homepage.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.ArrayList;
import java.util.List;

public class AppListSharedPreferences {

    public static final String applistFile = "applistFile";
    public static final String applistKey = "applistKey";

    /**
     * Appends appIndex only if it is absent, so repeated calls keep one copy and insertion order
     * is preserved. The list is rewritten even when nothing changed.
     */
    public static void saveToList(String appIndex){
        List<String> applist = getAppList();
        if (applist != null) {//不为空
            if (!applist.contains(appIndex)) {//里面还不存在该数据
                applist.add(appIndex);
            }
        } else {//列表为null
            applist = new ArrayList<>();//新数组
            applist.add(appIndex);//插入新数据
        }
        saveAppList(applist);//存储
    }

    /**
     * 从缓存中删除
     * @param appIndex
     */
    public static void removeToList(String appIndex){
        List<String> applist = getAppList();
        // Writes back only when the value was present. List.remove(Object) drops the first match,
        // which is the only one if entries were added through saveToList.
        if (applist != null && applist.contains(appIndex)) {//不为空，且里面已经存在
            applist.remove(appIndex);
            saveAppList(applist);//存储
        }
    }

    public static void saveAppList(List<String> appList) {
        Context mContext = AppContext.getAppContext();

        // The employee number is read on every call, so after a user change the same code reads
        // and writes a different file.
        SharedPreferences sp = mContext.getSharedPreferences(applistKey + "-" + UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), Context.MODE_PRIVATE);

        // 将列表序列化为json字符串
        Gson mGson = new Gson();
        String strOrder = mGson.toJson(appList);

        // 存入sp中
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(applistKey + "-" + UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), strOrder);
        // commit writes synchronously, so a getAppList call that follows sees the new list.
        editor.commit();
    }

    public static List<String> getAppList(){
        Context mContext = AppContext.getAppContext();

        SharedPreferences sp = mContext.getSharedPreferences(applistKey + "-" + UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), Context.MODE_PRIVATE);

        List<String> itemModels = new ArrayList<>();
        String result = "";
        // A missing key, or a stored value that is not a string, yields an empty list rather than
        // null.
        if (sp.contains(applistKey + "-" + UserInfoManager.getInstance().getCourierUserInfo().getEmpNum())) {
            try {
                result = sp.getString(applistKey + "-" + UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), "");
            } catch (ClassCastException e) {
                DigitalplatformLogUtils.e(e);
                return itemModels;
            }
        }

        // json字符串反序列化时用到
        if (!TextUtils.isEmpty(result)) {
            Gson mGson = new Gson();
            itemModels = mGson.fromJson(result, new TypeToken<List<String>>() {}.getType());
        }

        return itemModels;
    }

}
