package com.elmelix.next.verify.face;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.elmelix.base.AppContext;
import com.elmelix.next.verify.R;
import com.elmelix.next.verify.face.fragment.FaceHandleResultFragment;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The verify-success entry reaches the result page through the screen's event. */
@RunWith(RobolectricTestRunner.class)
public class FaceResultPageJobTest {

    @Test
    public void verifySuccessEntryShowsTheResultPage() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        Intent started = new Intent(RuntimeEnvironment.getApplication(), FaceVerifyActivity.class)
                .putExtra("keyAction", FaceVerifyActivity.PAGE_FRAGMENT_RESULT_VERIFY);
        FaceVerifyActivity activity = Robolectric.buildActivity(FaceVerifyActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.faceContainer);
        assertTrue("shown: " + shown, shown instanceof FaceHandleResultFragment);
    }
}
