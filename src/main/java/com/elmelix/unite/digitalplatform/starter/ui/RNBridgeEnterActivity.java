/*
 * Transparent bridge activity that opens a React Native page. startMe launches it by intent
 * action. onCreate asks the component router for the container class name, then starts the page
 * whose action and category both equal appStartPage, for a result when a requestCode was passed.
 * When the user comes back to it, onResume schedules its own exit after 800 ms, and
 * onActivityResult hands the page's result to this activity's caller. mInstance separates the
 * first onResume, which follows creation, from later returns.
 */
package com.elmelix.unite.digitalplatform.starter.ui;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.sf.floatviewpermission.permission.rom.RomUtils;
import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RNBridgeEnterActivity extends AppCompatActivity {
    /**
     * False until the first onResume ends; after that, a resume means the user came back from the
     * started page.
     */
    private boolean mInstance;
    /**
     * -1 means the page is started without expecting a result; any other value comes from the
     * incoming intent.
     */
    private int requestCode = -1;
    /**
     * Container class name found by setMapping; it stays empty when appStartPage is empty or the
     * router gives no className.
     */
    public String mActivityName = "";


    /**
     * @param appStartPage     打开rn内部的页面
     */
    public static void startMe(Context activity, String appStartPage, Bundle bundle) {
        // Implicit intent: this action and category must match the bridge's intent filter, and the
        // caller's bundle is added next to appStartPage.
        Intent intent = new Intent();
        intent.setAction("com.elmelix.next.action.bridge.enter");
        intent.addCategory("com.elmelix.next.action.bridge.enter");
        intent.putExtra("appStartPage", appStartPage);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridge);
        StatusBarUtils.setBarColor(this, Color.TRANSPARENT);
        // The whole incoming extra set, including appStartPage and requestCode, is copied onto the
        // forwarded intent.
        Bundle bundle = getIntent().getExtras();
        String appStartPage = getIntent().getStringExtra("appStartPage");
        requestCode = getIntent().getIntExtra("requestCode", -1);
        // setMapping only fills mActivityName; an empty appStartPage skips it, but the page is
        // still started with that value as action and category.
        setMapping(appStartPage);
        Intent intent = new Intent();
        intent.setAction(appStartPage);
        intent.addCategory(appStartPage);
        intent.putExtras(bundle);
        if (requestCode == -1) {
            startActivity(intent);
        } else {
            // Only this path lets onActivityResult receive the page's result and pass it on.
            startActivityForResult(intent, requestCode);
        }
    }

    private void setMapping(String appStartPage) {
        if (StringUtil.isEmpty(appStartPage))
            return;
        // Asks NextAppModule for "getRnContainerName" with the page passed in ext1.
        RouterBean routerBean = new RouterBean.Builder("getRnContainerName").build();
        routerBean.setExt1(appStartPage);
        PRResult rs = ComponentRouterHelper.getInstance().call("NextAppModule", routerBean);
        mActivityName = rs.getDataItem("className", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On returning to this bridge page, leave it after a short delay
        if (mInstance) {
            // The timer is subscribed on the io scheduler and its callbacks are observed there
            // too, so finish and the key injection run off the main thread.
            Observable.timer(800, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Long aLong) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    try {
                        // On a ROM matched by checkIsHHTRom a synthetic back key is sent instead
                        // of finishing; Instrumentation.sendKeyDownUpSync cannot be called from
                        // the main thread, which the io scheduler avoids.
                        if (RomUtils.checkIsHHTRom()) {
                            new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } else {
                            finish();
                        }

                    } catch (Exception ex) {
                        DigitalplatformLogUtils.d("RNBridgeExitActivity onBack error: " + ex.getMessage());
                        // Any failure, including the key injection, falls back to finishing.
                        finish();
                    }
                }
            });
        }
        // Set after the check, so the first resume after onCreate never schedules an exit.
        mInstance = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DigitalplatformLogUtils.d("####FP "
                + "RNBridgeEnterActivity onActivityResult requestCode = "
                + requestCode + "  resultCode = " + resultCode);
        // This requestCode is the parameter, not the field. setResult only records the result; the
        // caller gets it when this activity finishes, which the delayed exit in onResume does.
        if (requestCode != -1) {
            setResult(resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the bridge close without a visible transition.
        overridePendingTransition(0, 0);
    }
}
