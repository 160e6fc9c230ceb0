/*
 * Keeps advertisement data as JSON strings in one preference file, with one entry per advert keyed
 * by its title. The same file holds two bookkeeping entries: the last seen app version code and
 * the title of the advert chosen to play. Writers serialize a bean and store it under its title;
 * readers walk every entry, parse the strings back into beans and skip anything that does not
 * parse. The play-record path sorts the stored adverts and picks the last effective one, requires
 * its file to be valid, and resets that advert's play and skip records in the same file. All
 * members are static.
 */
package com.elmelix.unite.updatemodule.advert;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;
import com.elmelix.unite.updatemodule.advert.utils.SharePrefrencesUtil;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.utils.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdvertManager {
    private static final String infoFile = "advert_info";

    private static final String version_code = "version_code";

    /**
     * Built when the class loads, so the application context must be available first; it ends with
     * a separator, as in cacheDir/advert_cache/.
     */
    public static final String ADVART_CACHE_DIR = AppContext.getAppContext().getCacheDir().getAbsolutePath()+File.separator + "advert_cache"+File.separator;

    private static final String vaild_advert = "vaild_advert";//需要显示的广告标题

    /**
     * Stores the bean's JSON under its title, so an advert with the same title replaces the
     * earlier one; nothing is written if serialization throws or yields an empty string.
     */
    public static void updateAdvertData(AdvertisementBean bean){
        if (bean==null){
            return;
        }
        String beanJson = "";
        try {
            beanJson = GsonUtils.bean2Json(bean);
        }catch (Exception e){
            UpdateModuleLogUtils.e(e);
            if (StringUtils.isEmpty(beanJson)){
                return;
            }

        }finally {
            if (!StringUtils.isEmpty(beanJson)){
                SharePrefrencesUtil.putString(infoFile,bean.getTitle(),beanJson);
            }
        }


    }

    /**
     * Removes by title, the same key updateAdvertData writes.
     */
    public static void removeAdvertData(AdvertisementBean bean){
        if (bean==null){
            return;
        }

        SharePrefrencesUtil.removeKey(infoFile,bean.getTitle());
    }

    public static List<AdvertisementBean> getAllAdvertList(){
        SharedPreferences sharedPreferences = SharePrefrencesUtil.getAppPreferences(AppContext.getAppContext(),infoFile);
        List<AdvertisementBean> advertisementBeanList = new ArrayList<>();
        try {
            // getAll also returns the version_code and vaild_advert entries; each is handled like
            // an advert and dropped unless it parses into a bean.
            Map<String, ?> keys = sharedPreferences.getAll();
            if(keys==null){
                return advertisementBeanList;
            }
            for(Map.Entry<String, ?> entry : keys.entrySet()){
                String strKey = entry.getKey() ;
                try {
                    // A non-string value makes getString throw ClassCastException, which skips
                    // just that entry.
                    String value = sharedPreferences.getString(strKey, null);
                    if (value==null){
                        continue;
                    }
                    AdvertisementBean advertisementBean = null;
                    try {
                        advertisementBean = GsonUtils.json2Bean(value,AdvertisementBean.class);
                        if (advertisementBean==null){
                            continue;
                        }
                    }catch (Exception e){
                        continue;
                    }
                    advertisementBeanList.add(advertisementBean);
                }catch (ClassCastException e) {
                }catch (Throwable e) {}

            }
        }catch (NullPointerException e){
            UpdateModuleLogUtils.e(e);
        }catch (Throwable e) {}

        // Never null: on a failure outside the loop it holds whatever was parsed before it.
        return advertisementBeanList;
    }

    /**
     * Same walk as getAllAdvertList but keyed by the preference key, the advert title; the bean is
     * null-checked before put because ConcurrentHashMap rejects null values.
     */
    public static Map<String,AdvertisementBean> getAllAdvertMap(){
        SharedPreferences sharedPreferences = SharePrefrencesUtil.getAppPreferences(AppContext.getAppContext(),infoFile);
        Map<String, AdvertisementBean> value = new ConcurrentHashMap<>();
        try {
            Map<String, ?> keys = sharedPreferences.getAll();
            if(keys==null){
                return value;
            }
            for(Map.Entry<String, ?> entry : keys.entrySet()){
                String strKey = entry.getKey() ;
                try {
                    String values = sharedPreferences.getString(strKey, null);
                    if (values==null){
                        continue;
                    }
                    AdvertisementBean advertisementBean = null;
                    try {
                        advertisementBean = GsonUtils.json2Bean(values,AdvertisementBean.class);
                        if (advertisementBean==null){
                            continue;
                        }
                    }catch (Exception e){
                        continue;
                    }
                    value.put(strKey,advertisementBean);
                }catch (ClassCastException e) {
                }catch (Throwable e) {}

            }
        }catch (NullPointerException e){
            UpdateModuleLogUtils.e(e);
        }catch (Throwable e) {}

        return value;
    }

    /**
     * Compares the installed version code with the stored one; on a mismatch it stores the new
     * code and returns true, so with 5 stored and 6 installed the first call returns true and the
     * next false.
     */
    public static boolean isFirstStartAfterInstall(String packageName){
        boolean result = true;
        try {
            PackageInfo packageInfo = AppContext.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            int currentVersionCode = packageInfo.versionCode;

            int memberNumber = SharePrefrencesUtil.getInt(infoFile, version_code);
            // 已经安装过最新版本的应用
            if (currentVersionCode == memberNumber) {
                result = false;
            }else {
                SharePrefrencesUtil.putInt(infoFile,version_code,currentVersionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves result true and stores nothing.
            UpdateModuleLogUtils.e(e);
        } catch (Throwable e) {}

        return result;
    }

    public static void cleanVaildPlayAdvert(){
        SharePrefrencesUtil.removeKey(infoFile,vaild_advert);
    }

    /**
     * Stores only the title; getVaildPlayAdvert reads the bean again from that title's entry, so
     * it returns null once the entry is removed.
     */
    public static void setVaildPlayAdvert(AdvertisementBean bean){
        if (bean==null){
            return;
        }
        SharePrefrencesUtil.putString(infoFile,vaild_advert,bean.getTitle());
    }


    public static AdvertisementBean getVaildPlayAdvert(){
        AdvertisementBean mBean = null;
        String name = SharePrefrencesUtil.getString(infoFile,vaild_advert);
        if (!StringUtils.isEmpty(name)){
            mBean = getAdvertisementBeanFormFile(name);
        }
        return mBean;
    }

    public static void uploadAdvertisementBuriedEvent(){
        Bundle bundle = new Bundle();
        // Null when no advert is stored, none is effective, or the chosen one's file is not valid.
        AdvertisementBean advertisementBean = getLastShowAdvertisementBean();
        if (advertisementBean==null){
            return;
        }
        bundle.putString("advert_id",String.valueOf(advertisementBean.getId()));
        bundle.putString("play_time",String.valueOf(advertisementBean.getPlayTime()));
        boolean needRefresh = false;
        // When either record flag is 1, the records and play time are zeroed and the bean is
        // written back under its title; for example playRecord 1, skipRecord 0, playTime 5 becomes
        // 0, 0, 0.
        if (advertisementBean.getPlayRecord()==1){
            needRefresh = true;
        }else if (advertisementBean.getSkipRecord()==1){
            needRefresh = true;
        }

        if (needRefresh){
            advertisementBean.setPlayRecord(0);
            advertisementBean.setSkipRecord(0);
            advertisementBean.setPlayTime(0);
            updateAdvertData(advertisementBean);
        }
    }

    private static AdvertisementBean getLastShowAdvertisementBean(){
        List<AdvertisementBean> advertisementBeanList = getAllAdvertList();
        if (advertisementBeanList==null||advertisementBeanList.size()<=0){
            return null;
        }else {
            AdvertisementBean advertisementBean = getEffectiveData(advertisementBeanList);
            boolean result = isAdvertFileExist(advertisementBean);
            if (result){
                return advertisementBean;
            }else {
                return null;
            }
        }
    }

    private static AdvertisementBean getEffectiveData(List<AdvertisementBean> advertisementBeanList){
        AdvertisementBean advertisementBean = null;
        // Sorts in place by the bean's natural order; the loop keeps overwriting, so the last
        // effective bean in that order wins, or null if none is effective.
        Collections.sort(advertisementBeanList);
        for (AdvertisementBean bean : advertisementBeanList){
            if (bean.isEffective()){
                advertisementBean = bean;
            }
        }
        return advertisementBean;
    }

    private static boolean isAdvertFileExist(AdvertisementBean advertisementBean){
        if (advertisementBean==null){
            return false;
        }
        return advertisementBean.isFileVaild();
    }

    /**
     * Reads a preference entry by title, not a file; a missing or empty entry or a parse failure
     * gives null.
     */
    private static AdvertisementBean getAdvertisementBeanFormFile(String fileName){
        AdvertisementBean advertisementBean = null;
        String content = SharePrefrencesUtil.getString(infoFile,fileName);
        if (!StringUtils.isEmpty(content)){
            try {
                advertisementBean = GsonUtils.json2Bean(content,AdvertisementBean.class);
            }catch (Exception e){
                UpdateModuleLogUtils.e(e);
            }
        }
        return advertisementBean;
    }
}
