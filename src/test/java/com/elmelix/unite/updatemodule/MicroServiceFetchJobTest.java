package com.elmelix.unite.updatemodule;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.user.UserJobStart;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StoreHandlers;

/** The H5 screen asks the updater service for the micro services again; they are fetched and looked up by id. */
@RunWith(RobolectricTestRunner.class)
public class MicroServiceFetchJobTest {

    @Test
    public void h5RefreshFetchesTheMicroServices() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean courier = new CourierUserInfoBean();
        courier.setUsername("000123");
        UserBean user = new UserBean();
        user.setRes(courier);
        UserInfoManager.getInstance().setUserBean(user);
        TokenManager.setToken("token-000123");
        JsonObject service = new JsonObject();
        service.addProperty("appId", "h5-parcel");
        service.addProperty("name", "parcel");
        StoreHandlers.publish(StoreHandlers.SERVICES, service);

        // what AppUpdater.startH5UpdaterService asks for
        AppUpdater updater = Robolectric.setupService(AppUpdater.class);
        updater.onHandleIntent(new Intent().putExtra(AppUpdater.TYPE, AppUpdater.REPEAT_GET_THIRD_SERVICE));

        UserJobStart.waitFor(() -> MicroServiceManager.getInstance().getMicroServiceForName("h5-parcel") != null);
        assertEquals("parcel", MicroServiceManager.getInstance().getMicroServiceForName("h5-parcel").name);
    }
}
