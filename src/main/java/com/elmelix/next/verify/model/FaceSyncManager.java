/*
 * Answers whether the logged-in employee's face feature has been gathered, trying three sources in
 * order: a feature string saved in shared preferences, an in-memory answer cached for up to a day,
 * and a blocking GET to the server. The singleton holds the only FaceInfoNetCache, and
 * isFaceGather is synchronized, so a second caller waits and then finds the first caller's result
 * in the cache. A fetch that returns a feature also saves it locally, so later calls stop at the
 * first step.
 */
package com.elmelix.next.verify.model;

import android.text.TextUtils;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.base.AppContext;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiGenerator;
import com.elmelix.unite.business.base.net.ApiSubscribe;
import com.elmelix.unite.business.base.net.DataJsonConvert;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.utils.INetRepoCache;

import io.reactivex.Observable;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class FaceSyncManager {

    /**
     * The holder class defers creating the instance until the first call, and JVM class
     * initialization makes that creation thread-safe.
     */
    public static FaceSyncManager getInstance() {
        return FaceSyncManagerHolder.INSTANCE;
    }

    private FaceSyncManager() {
    }

    private static class FaceSyncManagerHolder {
        private static final FaceSyncManager INSTANCE = new FaceSyncManager();
    }

    INetRepoCache<Boolean> mNetCache = new FaceInfoNetCache();

    /**
     * A non-empty stored feature wins outright; otherwise a cache entry younger than EXPIRE_DATE
     * is returned; only then does it fetch and wait.
     */
    public synchronized Boolean isFaceGather(){

        if (!TextUtils.isEmpty(getFaceValue())) {
            FaceLogger.d("人脸特征值本地已缓存");
            return true;
        }
        if (mNetCache.isAvailable()) {
            FaceLogger.d("人脸特征网络请求状态已缓存");
            return mNetCache.getCache();
        }
        FaceLogger.d("从服务器拉取人脸特征值");
        // 阻塞等待网络请求结束
        CountDownLatch mLock = new CountDownLatch(1);
        getFaceInfo().subscribe(
                s -> {
                    // Empty means the server had no userImage or the reply could not be parsed;
                    // both are cached as not gathered for a day.
                    if(TextUtils.isEmpty(s)){
                        mNetCache.refresh(false);
                    }else {
                        mNetCache.refresh(true);
                        FaceLogger.d("人脸数据已采集");
                    }
                    mLock.countDown();
                },
                throwable -> mLock.countDown()
        );
        try {
            mLock.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return mNetCache.getCache();
    }


    private static Observable<String> getFaceInfo() {
        // 发送 GET 请求
        ComRequestConfig config = new ComRequestConfig()
                .setHost(HostManagerUtil.getHostHttpHost())
                .setJsonConvert(DataJsonConvert.getInstance());

        return ApiGenerator.create(FaceApi.class).isFaceRegistered(config)
                .flatMap(s -> {
                    FaceLogger.d("请求人脸信息成功：" + s);
                    try {
                        JSONObject object = new JSONObject(s);
                        String feature = object.optString("userImage");
                        if (!TextUtils.isEmpty(feature)) {
                            saveFaceValue(feature);
                            return Observable.just(feature);
                        }
                    } catch (Exception e) {
                        FaceLogger.d("请求人脸信息失败成功：" + e.getMessage());
                    }
                    // A missing field and a parse error both emit an empty string instead of an
                    // error, so isFaceGather treats them as not gathered.
                    return Observable.just("");
                });
    }

    public interface FaceApi {

        @ApiSubscribe(method = "GET", url = "/resource/digitalUser/downloadUserImage", runOnUiThread = true)
        Observable<String> isFaceRegistered(ComRequestConfig config);
    }

    public static String getFaceValue(){
        return SharePreferencesUtil.getString(AppContext.getAppContext(), getKey());
    }
    public static void saveFaceValue(String faceValue){
        SharePreferencesUtil.putString(AppContext.getAppContext(), getKey(), faceValue);
    }

    private static String getKey() {
        // The key is the last login employee plus a suffix, e.g. 1001_face_characteristic.
        return UserInfoManager.getInstance().getLastLoginEmp()+"_face_characteristic";
    }

    public static class FaceInfoNetCache implements INetRepoCache<Boolean> {
        /**
         * One day in milliseconds: 24*60*60*1000 = 86,400,000, which fits in an int before
         * widening to long.
         */
        static final long EXPIRE_DATE = 24 * 60 * 60 * 1000;
        private volatile Boolean isFaceGather;
        private long mRestoreTime;

        @Override
        public boolean isAvailable() {
            // mRestoreTime starts at 0, so before the first refresh the elapsed time equals the
            // current epoch milliseconds, far past one day, and the cache reports unavailable.
            return (System.currentTimeMillis() - mRestoreTime) <= EXPIRE_DATE;
        }

        @Override
        public Boolean getCache() {
            return isFaceGather;
        }

        @Override
        public void refresh(Boolean data) {
            isFaceGather = data;
            // The timestamp is taken at refresh, so an answer stays fresh for a day from when it
            // was stored, not from when it was first read.
            mRestoreTime = System.currentTimeMillis();
        }
    }
}
