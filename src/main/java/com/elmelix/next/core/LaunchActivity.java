package com.elmelix.next.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.next.R;
import com.elmelix.next.advert.AdvertisementActivity;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

/**
 * The launcher screen: shows the launch background, then goes on to the splash ad when one is cached,
 * else straight to the login screen (by its action, as the ad screens do).
 */
public class LaunchActivity extends Activity {

    static final String ACTION_LOGIN = "com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(R.drawable.icon_splash_launch_bg);
        super.onCreate(savedInstanceState);
        AdvertisementBean advert = null;
        try {
            advert = AdvertManager.getVaildPlayAdvert();
        } catch (Exception e) {
            UpdateModuleLogUtils.e("advertisementBean get error!" + e.getMessage());
        }
        if (advert != null) {
            startActivity(new Intent(this, AdvertisementActivity.class));
        } else {
            startActivity(new Intent(ACTION_LOGIN));
        }
        finish();
    }
}
