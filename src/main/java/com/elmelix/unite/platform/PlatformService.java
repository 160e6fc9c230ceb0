package com.elmelix.unite.platform;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 向插件公开宿主服务：绑定后得到 {@link PlatformServiceCenter}（IServiceProvider），请求交给 ServiceDispatcher 分发
 */
public class PlatformService extends Service {

    private final PlatformServiceCenter mCenter = new PlatformServiceCenter();

    @Override
    public IBinder onBind(Intent intent) {
        return mCenter;
    }
}
