/*
 * Runs background data refreshes as an Android IntentService: static starters put a request type
 * into an Intent, and onHandleIntent picks the work for that type on the service's worker thread.
 * Before login it builds plugin and React Native info. After login it clears the micro-service
 * cache and fetches third-app and announcement info, plus app and micro-service info when a token
 * exists. Third-app fetches and H5 token fetches run on RxJava io threads and, on a failed or
 * empty result, start the service again with a retry type. Static counters limit these retries and
 * static in-flight flags block overlapping fetches. Fetched third-app data is posted to a static
 * LiveData for observers.
 */
package com.elmelix.unite.updatemodule;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.MutableLiveData;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.LoginBiz;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.newupdate.ThirdAppInfoUpdate;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.user.UserService;
import com.elmelix.user.skyer.SkyerService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AppUpdater extends IntentService {
    /**
     * Created at construction; onHandleIntent recreates it if null, so every handled intent has
     * one to use.
     */
    private ThirdAppInfoUpdate mThirdAppInfoUpdate = new ThirdAppInfoUpdate();

    LoginBiz loginBiz = new LoginBizImpl();

    /**
     * Builds extra-plugin and React Native info through their singletons; the INIT_BEFORE_LOGIN
     * branch calls it.
     */
    public void loadBeforeLogin(){
        PluginExtraManager.getInstance().buildExtraPluginInfo();
        ReactNativeManager.getInstance().buildReactNativeInfos();

    }

    @Override
    public void onCreate(){
        super.onCreate();
        BusinessLogUtils.d("[AppUpdater][onCreate]");
        // Enters the foreground as soon as the service is created, so a start made through
        // startForegroundService is answered by a startForeground call.
        createNotification();
    }

    public AppUpdater(){
        // The name is given to the IntentService worker thread that runs onHandleIntent.
        super("AppUpdater");
    }

    private void createNotification(){
        // Only on Android 8.0 and up, where a channel must exist before posting to it and
        // startForegroundService requires startForeground; below that no notification is shown.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            CharSequence name = "数据更新服务";
            String id = "data_update_id";
            String description = "数据更新";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);

            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.enableVibration(false);
            // Empty sound with no lights, badge or vibration keeps the foreground notification
            // quiet; lock screen visibility -1 is Notification.VISIBILITY_SECRET.
            channel.setSound(Uri.parse(""), null);
            channel.setLockscreenVisibility(-1);
            notificationManager.createNotificationChannel(channel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,id);
            Notification notification = builder.build();
            // Notification id 1 is used by every call, so repeated calls update the same
            // foreground notification instead of adding new ones.
            startForeground(1,notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // super enqueues the intent for onHandleIntent; its return value is replaced below.
        super.onStartCommand(intent, flags, startId);
        createNotification();
        // If the process is killed, the system does not restart the service unless new intents are
        // pending.
        return Service.START_NOT_STICKY;
    }

    public static final String TYPE = "type";
    public static final int INIT_BEFORE_LOGIN = 0;
    public static final int INIT_AFTER_LOGIN = 1;
    public static final int REPEAT_LOAD_THIRD_APP = 2;
    public static final int LOAD_THIRD_APP = 3;
    public static final int REPEAT_GET_THIRD_SERVICE = 4;

    /**
     * In-flight guards shared by every instance and thread: loadThirdApp blocks a second third-app
     * fetch, loadH5 a second H5 token fetch, and the callbacks clear them.
     */
    private static boolean loadThirdApp =false;
    private static boolean loadH5 = false;

    public static final String KEY_USER_TAG = "KEY_USER_TAG_";

    /**
     * Retries of REPEAT_LOAD_THIRD_APP since the last init; with REPEAT_COUNT 2, values 1 and 2
     * retry and 3 stops, so at most two retries.
     */
    private static int count = 0;
    public static final int REPEAT_COUNT = 2;  //重连次数

    /**
     * H5 token attempts since the last reset; repeatH5 runs only while this is below REPEAT_COUNT,
     * so 0 and 1 pass and 2 stops.
     */
    private static int count_h5service = 0;
    /**
     * On 8.0 and up the start must go through startForegroundService, which createNotification
     * answers with startForeground.
     */
    public static void startAppUpdaterService(int type){
        UpdateModuleLogUtils.d("startAppUpdaterService : "+type);

        Intent intent = new Intent(AppContext.getAppContext(),AppUpdater.class);
        intent.putExtra(TYPE,type);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            AppContext.getAppContext().startForegroundService(intent);
        }else {
            AppContext.getAppContext().startService(intent);
        }
    }

    public static void startH5UpdaterService(){
        // Resets the H5 counter so a fresh round of up to two token attempts can run; the literal
        // 4 is REPEAT_GET_THIRD_SERVICE.
        count_h5service = 0;
        Intent intent = new Intent(AppContext.getAppContext(),AppUpdater.class);
        intent.putExtra(TYPE,4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            AppContext.getAppContext().startForegroundService(intent);
        }else {
            AppContext.getAppContext().startService(intent);
        }
    }

    /**
     * Holds the latest third-app info string; postValue is used because the value is set from an
     * io thread.
     */
    private static MutableLiveData<String> storeLiveData = new MutableLiveData<>();

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null){
            return;
        }
        if (mThirdAppInfoUpdate==null){
            mThirdAppInfoUpdate = new ThirdAppInfoUpdate();
        }

        // A missing type reads as Integer.MAX_VALUE and falls to default, doing nothing.
        int type = intent.getIntExtra(TYPE,Integer.MAX_VALUE);
        // Read once per intent and shared by the post-login and micro-service branches.
        String token = SkyerService.getSkyerToken();
        switch (type){
            case INIT_BEFORE_LOGIN://登陆前拉取数据
                UpdateModuleLogUtils.d("INIT_BEFORE_LOGIN");
                count = 0;
                count_h5service = 0;
                loadBeforeLogin();
                break;
            case INIT_AFTER_LOGIN://登陆成功后拉取数据
                UpdateModuleLogUtils.d("INIT_AFTER_LOGIN");
                count = 0;
                count_h5service = 0;
                MicroServiceManager.getInstance().clearCache();
                //业务中心信息拉取
                getThirdAppInfo();
                //公告信息拉取
                mThirdAppInfoUpdate.annoucetmentUpdate();

                //获取微服务信息
                if (!StringUtils.isEmpty(token)){
                    // Both token calls run only when a token is present.
                    mThirdAppInfoUpdate.checkAllAppInfo(token);
                    MicroServiceManager.getInstance().update(token);
                }

                break;
            case LOAD_THIRD_APP:
                // Skipped while an earlier third-app fetch has not yet reported back.
                if (!loadThirdApp){
                    UpdateModuleLogUtils.d("load third app");
                    loadThirdApp = true;
                    //业务中心信息拉取
                    getThirdAppInfo();
                }else {
                    UpdateModuleLogUtils.d("load third app ,this thread return!");
                }
                break;
            case REPEAT_LOAD_THIRD_APP:
                // Counted even when a fetch is already running, so a skipped retry still uses up
                // one attempt.
                count++;
                if (count<=REPEAT_COUNT){
                    UpdateModuleLogUtils.d("repeat get third app : %d!" ,count);
                    if (!loadThirdApp){
                        loadThirdApp = true;
                        //业务中心信息拉取
                        getThirdAppInfo();
                    }
                }
                break;
            case REPEAT_GET_THIRD_SERVICE:
                //获取微服务信息，没有token时先取H5 token再重试
                if (!StringUtils.isEmpty(token)) {
                    MicroServiceManager.getInstance().update(token);
                } else if (count_h5service < REPEAT_COUNT) {
                    repeatH5();
                }
                break;
            default:
                break;
        }
    }

    private void getThirdAppInfo(){
        // Subscription and callbacks both run on io threads, so onHandleIntent returns before the
        // result arrives and the flag is cleared from another thread.
        mThirdAppInfoUpdate.startGetAppInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // The literal string "null" counts as no data and triggers a counted retry
                        // instead of being posted.
                        if (s.equals("null")){
                            AppUpdater.startAppUpdaterService(REPEAT_LOAD_THIRD_APP);
                        }else {
                            storeLiveData.postValue(s);
                        }
                        UpdateModuleLogUtils.d("get third app : %s!",s);
                        loadThirdApp = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error also becomes a retry; count caps how many run.
                        AppUpdater.startAppUpdaterService(REPEAT_LOAD_THIRD_APP);
                        UpdateModuleLogUtils.d("get third app error : %s!",e.getMessage());
                        loadThirdApp = false;
                    }

                    @Override
                    public void onComplete() {
                        loadThirdApp = false;
                    }
                });
    }

    private void repeatH5(){
        if (!loadH5){
            UpdateModuleLogUtils.d("load H5");
            count_h5service++;
            loadH5 = true;
            Observable observable = Observable.just("");
            // Waits one second, then subscribes to the H5 token request on an io thread.
            Observable mObservable = Observable.timer(1, TimeUnit.SECONDS)
                    .flatMap(new Function<Long, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(Long aLong) throws Exception {
                            UpdateModuleLogUtils.d("start load H5");
                            return h5Login();
                        }
                    }).subscribeOn(Schedulers.io());
            mObservable.subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    loadH5 = false;
                    // Success and failure both re-send REPEAT_GET_THIRD_SERVICE so the token is
                    // checked again; onComplete alone only clears the flag.
                    AppUpdater.startAppUpdaterService(AppUpdater.REPEAT_GET_THIRD_SERVICE);
                }

                @Override
                public void onError(Throwable e) {
                    loadH5 = false;
                    AppUpdater.startAppUpdaterService(AppUpdater.REPEAT_GET_THIRD_SERVICE);
                }

                @Override
                public void onComplete() {
                    loadH5 = false;
                }
            });
        }
    }

    /**
     * Returns the user service's asynchronous H5 token request; repeatH5 subscribes to it.
     */
    public Observable<String> h5Login(){
        return UserService.getInstance().getH5TokenAsync();
    }

    /**
     * Observers receive each posted third-app info string; a "null" result is never posted.
     */
    public static MutableLiveData<String> getStoreLiveData(){
        return storeLiveData;
    }

}
