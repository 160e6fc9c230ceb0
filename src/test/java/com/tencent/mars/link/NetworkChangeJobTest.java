package com.tencent.mars.link;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The push link hears of each network change, so it can connect again over the new network. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeJobTest {

    @Test
    public void wifiToMobileAndBackToTheSameWifiAreBothChanges() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        NetWorkChangeReceiver.init(app);

        NetWorkChangeReceiver receiver = new NetWorkChangeReceiver();
        assertTrue(receiver.hasNetworkChanged(app, mobile));
        assertTrue("back on the same Wi-Fi", receiver.hasNetworkChanged(app, wifi));
    }
}
