/*
 * Holds static network settings shared across requests: the NetConfig, a district code sent as a
 * header, and helpers that fill common request parameters. setSgsDistCode writes both this class's
 * copy and ComRequestManager's copy, and addDistCode reads the local one. getJsonConvert uses a
 * per-request converter when present and otherwise falls back to netConfig, which must be assigned
 * beforehand.
 */
package com.elmelix.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.net.IJsonConvert;
import com.elmelix.unite.business.base.net.NetConfig;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.utils.AppInfoUtil;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class IRequestManager {
  public static NetConfig netConfig;

  public static ConcurrentHashMap<Integer,HttpRequestTask> taskContainer=new ConcurrentHashMap<>();

  public static final String SGS_DISTCODE = "sgs-distcode";

  public static String sgsDistCode;

  public static String mVersion = "1.0";

  public static String mAppId;

  /**
   * Changes the given map and returns it. The header is added only for a non-empty code, so a null
   * or "" code leaves the map unchanged.
   */
  public static HashMap<String, String> addDistCode(HashMap<String, String> headerMap){
    if (!TextUtils.isEmpty(sgsDistCode)){
      headerMap.put(SGS_DISTCODE, sgsDistCode);
    }
    return headerMap;
  }

  public static void setSgsDistCode(String distCode){
    sgsDistCode=distCode;
    // ComRequestManager keeps its own copy, which this assignment keeps in step with the local
    // one.
    ComRequestManager.sgsDistCode=distCode;
  }



  public static void cancelTask(HttpRequestTask task){
    HttpTaskManager.getInstance().cancelHttpTask(task);
  }

  public static Context getAppContext() {
    return AppContext.getAppContext();
  }


  public static IJsonConvert getJsonConvert(ComRequestConfig config) {
    if (config != null && config.getJsonConvert() != null) {
      return config.getJsonConvert();
    }
    // Reached when config or its converter is null; a null netConfig at this point throws.
    return netConfig.getJsonConvert();
  }

  public static NetConfig getNetConfig(){
    return netConfig;
  }

  /**
   * Fills only the keys that are missing, so a caller's own values win; for example, a map that
   * already holds os keeps it. If the version name cannot be read, app_v is left out and the
   * failure is logged.
   */
  public static HashMap<String, String> addCommData(HashMap<String, String> data) {
    if (!data.containsKey("app_v")) {
      try {
        data.put("app_v", AppInfoUtil.getVersionName());
      } catch (PackageManager.NameNotFoundException e) {
        BusinessLogUtils.d("获取App版本号失败, exception: " + e.getLocalizedMessage());
      }
    }
    if (!data.containsKey("manu")) {
      data.put("manu", Build.MANUFACTURER);
    }
    if (!data.containsKey("model")) {
      data.put("model", Build.MODEL);
    }
    if (!data.containsKey("os")) {
      data.put("os", "android");
    }
    return data;
  }
}
