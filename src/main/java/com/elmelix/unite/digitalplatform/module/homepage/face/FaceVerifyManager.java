/*
 * Holds back the helmet face-verification dialogs until the home screen shows its pickup or
 * delivery tab. The controller's notify callbacks only set a pending flag and try to show the
 * dialog; if that tab is not active the flag stays set, and onHomeListPageChanged retries both
 * dialogs on each page switch. The event callbacks either open verification from the dialog or ask
 * the controller to prompt later.
 */
package com.elmelix.unite.digitalplatform.module.homepage.face;

import android.content.Context;

import com.elmelix.next.verify.FaceVerifyDialogNotify;
import com.elmelix.next.verify.FaceVerifyEventListener;
import com.elmelix.next.verify.HelmetVerifyController;
import com.elmelix.next.verify.face.FaceVerifyActivity;
import com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel;

public class FaceVerifyManager implements FaceVerifyDialogNotify, FaceVerifyEventListener {

    Context mContext;
    HomeViewModel mHostModel;

    /**
     * Pending flags: the controller callbacks set them, and they are cleared only once the
     * matching dialog has been requested, so each notification shows at most one dialog.
     */
    public boolean showVerifyDialogNew = false;
    public boolean showReVerifyDialogNew = false;

    public FaceVerifyManager(Context context, HomeViewModel homeViewModel) {
        mContext = context;
        mHostModel = homeViewModel;

        // init hands this object over as both dialog notifier and event listener before check
        // runs.
        HelmetVerifyController.getInstance().init(this, this);
        HelmetVerifyController.getInstance().check();
    }

    @Override
    public void firstShowFaceVerifyDialog() {
        showVerifyDialogNew = true;
        checkShowVerifyDialog();
    }

    @Override
    public void reShowFaceVerifyDialog() {
        showReVerifyDialogNew = true;
        checkReShowVerifyDialog();
    }

    @Override
    public void onFaceVerifyNow() {
        FaceVerifyActivity.startForVerifyFromDialog(mContext);
    }

    @Override
    public void onFaceVerifyDelay() {
        HelmetVerifyController.getInstance().promptDelay();
    }

    public void onHomeListPageChanged() {
        checkShowVerifyDialog();
        checkReShowVerifyDialog();
    }

    public void destroy(){
        HelmetVerifyController.getInstance().destroy();
    }

    private void checkShowVerifyDialog() {
        boolean isHomeListPage = mHostModel.isPickUpOrDeliveryTabPage();
        if (showVerifyDialogNew && isHomeListPage) {
            HelmetVerifyController.getInstance().firstShowFaceVerifyDialog();
            showVerifyDialogNew = false;
        }
    }

    private void checkReShowVerifyDialog() {
        boolean isHomeListPage = mHostModel.isPickUpOrDeliveryTabPage();
        if (showReVerifyDialogNew && isHomeListPage) {
            HelmetVerifyController.getInstance().reShowFaceVerifyDialog();
            showReVerifyDialogNew = false;
        }
    }

}
