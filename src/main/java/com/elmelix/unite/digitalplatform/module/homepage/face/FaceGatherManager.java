/*
 * Bridges the face-gather controller to the app: on creation it hands itself to the controller's
 * check as the listener, then either opens the face capture screen or asks the controller to
 * prompt later, depending on which callback fires.
 */
package com.elmelix.unite.digitalplatform.module.homepage.face;

import android.content.Context;

import com.elmelix.next.verify.FaceGatherController;
import com.elmelix.next.verify.FaceGatherHandleListener;
import com.elmelix.next.verify.face.FaceVerifyActivity;

public class FaceGatherManager implements FaceGatherHandleListener {

    Context mContext;

    public FaceGatherManager(Context context) {
        mContext = context;
        FaceGatherController.getInstance().check(this);
    }

    public void destroy(){
        FaceGatherController.getInstance().destroy();
    }

    @Override
    public void onGatherFaceNow() {
        FaceVerifyActivity.startForGather(mContext);
    }

    @Override
    public void onGatherFaceDelay() {
        FaceGatherController.getInstance().promptDelay();
    }

}
