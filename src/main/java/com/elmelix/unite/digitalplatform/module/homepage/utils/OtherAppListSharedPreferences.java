/*
 * Keeps a de-duplicated list of strings as one JSON array under one key in a multi-process
 * SharedPreferences file. Every change reads the whole list with getAppList, edits it in memory
 * and writes it all back with saveAppList using a synchronous commit.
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

public class OtherAppListSharedPreferences {

    /**
     * 保存数据的文件名
     */
    public static final String applistFile = "otherapplistFile";
    /**
     * 保存数据的的key
     */
    public static final String applistKey = "applistKey";

    /**
     * Appends only when the value is absent, so the list stays free of duplicates; the null branch
     * covers a stored JSON "null", which Gson reads back as null.
     */
    public static void saveToList(String applist) {
        List<String> otherApplist = getAppList();

        if (otherApplist != null){
            if (!otherApplist.contains(applist)){
                otherApplist.add(applist);
            }
        }else{
            otherApplist = new ArrayList<>();
            otherApplist.add(applist);

        }

        saveAppList(otherApplist);
    }

    /**
     * List.remove drops one equal entry; when nothing matches, no write is made.
     */
    public static void removeToList(String applist) {
       List<String> otherApplist = getAppList();

        if ( otherApplist != null && otherApplist.contains(applist)){
            otherApplist.remove(applist);
        }else{
           return;
        }

        saveAppList(otherApplist);
    }

    public static void saveAppList(List<String> applist){
        SharedPreferences preferences = AppContext.getAppContext().getSharedPreferences(applistFile, Context.MODE_MULTI_PROCESS);
        Gson mGson = new Gson();
        //将列表转换成json
        String strOrder = mGson.toJson(applist);
        //存储字符串
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(applistKey,strOrder);
        // commit writes synchronously before returning.
        editor.commit();
    }



    /**
     * Returns an empty list when the key is missing, empty or not a string; malformed JSON is not
     * caught here.
     */
    public static List<String> getAppList(){
        SharedPreferences preferences = AppContext.getAppContext().getSharedPreferences(applistFile, Context.MODE_MULTI_PROCESS);
        List<String> itemModels = new ArrayList<>();
        String itemModelJson = "";
        if(preferences.contains(applistKey)){
            try{
                itemModelJson = preferences.getString(applistKey,"");
            }catch (ClassCastException e){
                DigitalplatformLogUtils.e(e);
                return itemModels;
            }
        }

        if (!TextUtils.isEmpty(itemModelJson)){
            Gson mGson = new Gson();
            // TypeToken keeps the List<String> element type, which Gson needs to rebuild the
            // generic list.
            itemModels = mGson.fromJson(itemModelJson, new TypeToken<List<String>>() {}.getType());
        }
        return itemModels;
    }
}
