package com.elmelix.next.verify.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelix.unite.comuser.business.LoginBiz;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A signed-in courier's face feature goes up to the backend; with no local copy the app asks the
 * backend whether a face is gathered, and keeps the feature it gets back.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceSyncJobTest {

    @Test
    public void uploadedFeatureIsFoundAgainWithoutLocalCopy() throws Exception {
        UserJobStart.start();
        LoginBiz biz = new LoginBizImpl();
        UserJobStart.value(biz.login(UserJobStart.value(biz.getCasTgc("00012345", "Courier@2026", 2, "emp")),
                "00012345", "Courier@2026", 2, "emp"));
        UserJobStart.value(FaceInfoModel.uploadFaceInfo("0.12,0.34,0.56"));
        FaceSyncManager.saveFaceValue("");

        AtomicReference<Object> gathered = new AtomicReference<>();
        new Thread(() -> gathered.set(FaceInfoModel.getUploadedFace().blockingFirst())).start();
        UserJobStart.waitFor(() -> gathered.get() != null);

        assertTrue((Boolean) gathered.get());
        assertEquals("0.12,0.34,0.56", FaceSyncManager.getFaceValue());
    }
}
