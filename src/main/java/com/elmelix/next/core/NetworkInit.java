package com.elmelix.next.core;

import android.app.Application;

import com.sf.network.http.HttpConfig;
import com.sf.network.http.HttpTaskManager;
import com.elmelix.next.core.http.CustomNetworkInterceptor;
import com.elmelix.next.core.http.EncryptInterceptor;
import com.elmelix.next.opsconfig.OpsConfigManager;
import com.elmelix.next.utils.MainLogUtils;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.net.DefaultJsonConvertImpl;
import com.elmelix.unite.business.base.net.NetConfig;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.utils.AppInfoUtil;
import com.ixrero.stats.NetworkStatsManager;

import java.util.Arrays;

import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Start-up task that sets up the HTTP stack: the request layer's default JSON handling, and the HTTP
 * SDK's engine with the SGS encryption interceptor, the device-id header and the record of each call's
 * traffic (for the daily traffic report); then the app platform's
 * ops configuration for the last signed-in user, which the after-login refresh brings up to date.
 */
public class NetworkInit extends CustomizeTask {

    private final Application mApplication;

    public NetworkInit(Application application) {
        super(TaskPriority.HIGH);
        mApplication = application;
    }

    @Override
    public void execute(TaskStatusListener listener) {
        ComRequestManager.init(new NetConfig(new DefaultJsonConvertImpl(), null));
        HttpConfig config = new HttpConfig.Builder()
                .builderDebug(AppInfoUtil.isDebug())
                .builderNearestUrl(HostManagerUtil.getHostHttpHost())
                .build();
        OpsConfigManager.getInstance().initAmpOpsConfigBeforeLogin(UserInfoManager.getInstance().getLastLoginEmp());
        try {
            HttpTaskManager.getInstance().init(mApplication, config, new EncryptInterceptor(),
                    Arrays.asList(new CustomNetworkInterceptor(), chain -> {
                        long time = System.currentTimeMillis();
                        Response response = chain.proceed(chain.request());
                        RequestBody body = chain.request().body();
                        NetworkStatsManager.record(chain.request().url().toString(), time,
                                Math.max(0, body == null ? 0 : body.contentLength()) + Math.max(0, response.body().contentLength()));
                        return response;
                    }), null);
            listener.onSuccess("network");
        } catch (RuntimeException e) {
            // the SDK's key check refuses: its engine is started, the rest of its set-up is skipped
            MainLogUtils.e(e, "http sdk init: %s", e.getMessage());
            listener.onFailed(e);
        }
    }
}
