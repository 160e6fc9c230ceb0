package com.elmelix.next.core.rn;

import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

public class RnActivity extends SfReactActivity {

    @Override
    protected String getMainComponentName() {
        return "NextApp";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user who is not logged in is sent to LaunchActivity in "com.elmelix.next.hmt" as a new
        // task. This activity finishes at once, and the return skips the status bar setup.
        if (!UserInfoManager.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClassName("com.elmelix.next.hmt", "com.elmelix.next.core.LaunchActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }
        StatusBarUtils.setTransparent(this);
    }

    @Override
    protected Bundle setLaunchOptions() {
        Intent intent = getIntent();
        // Any exception while reading the extras yields null launch options instead of a crash.
        try{
            return intent.getExtras();
        }catch (Exception e){
            return null;
        }
    }
}
