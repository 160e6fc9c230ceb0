/*
 * Transparent activity that returns from a React Native container to the home page. onCreate asks
 * the component router whether the activity that ActivityLifeManager reports is an RN container
 * and finishes it if so. Each onResume then waits 500 ms, starts the home activity with the page
 * parameters and target from this activity's intent, and leaves. Unlike the enter bridge, the
 * timer runs on every resume, not only when the user comes back.
 */
package com.elmelix.unite.digitalplatform.starter.ui;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.sf.floatviewpermission.permission.rom.RomUtils;
import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RNBridgeExitActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridge);
        StatusBarUtils.setBarColor(this, Color.TRANSPARENT);
        // Close the current activity if it is an RN container
        Activity activity = ActivityLifeManager.getInstance().currentResumeAndStopActivity();
        // The activity is skipped when none is reported or it is already finishing.
        if (activity != null&&!activity.isFinishing()) {
            RouterBean routerBean = new RouterBean.Builder("checkRnContainer").build();
            // The router gets only the simple class name, so containers are matched by name, not
            // by package.
            routerBean.setExt1(activity.getClass().getSimpleName());
            PRResult rs = ComponentRouterHelper.getInstance().call("NextAppModule", routerBean);
            // The answer is read from the className key as a boolean; the false default leaves the
            // activity open when the key is missing.
            boolean isCheck=rs.getDataItem("className", false);
            if(isCheck){
                activity.finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer emits once: onNext starts the home page and onComplete then leaves this
        // activity, both on an io thread because of observeOn.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                startHomePage();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                try {
                    // Same branch as the enter bridge: on ROMs matched by checkIsHHTRom a back key
                    // is injected instead of calling finish.
                    if (RomUtils.checkIsHHTRom()) {
                        new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                    } else {
                        finish();
                    }
                } catch (Exception ex) {
                    // Unlike the enter bridge, a failure here is only logged and the activity is
                    // not finished.
                    DigitalplatformLogUtils.d("RNBridgeExitActivity onBack error: " + ex.getMessage());

                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void startHomePage() {
        // Extras are copied key by key: the pageParams bundle and the serializable target from the
        // incoming intent, plus a fixed startType; the home activity is found by its action
        // string.
        Intent intent = new Intent();
        intent.putExtra("pageParams", getIntent().getBundleExtra("pageParams"));
        intent.putExtra("startType", "navigation_fragment");
        intent.putExtra("target", getIntent().getSerializableExtra("target"));
        intent.setAction("com.elmelix.unite.digitalplatform.module.homepage.HomeActivity");
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the exit bridge close without a visible transition.
        overridePendingTransition(0, 0);
    }
}
