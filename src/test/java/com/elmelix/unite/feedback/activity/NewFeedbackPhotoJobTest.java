package com.elmelix.unite.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.elmelix.camera.CameraActivity;
import com.elmelix.unite.feedback.R;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** "我要反馈" opens with its photo slots empty; a photo taken fills slot one, whose "删除" empties it again. */
@RunWith(RobolectricTestRunner.class)
public class NewFeedbackPhotoJobTest {

    @Test
    public void photoTakenIsDeletedFromItsSlot() throws Exception {
        UserJobStart.start();
        FeedbackHomeJobTest.signIn("00012345");
        Activity help = Robolectric.buildActivity(Activity.class).setup().get();
        FeedBackTabActivity.startMe(help, false, false);   // as the help page's "我的反馈" does
        FeedBackTabActivity tabs = Robolectric.buildActivity(FeedBackTabActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        tabs.findViewById(R.id.btnFeedback).performClick();
        CourierFeedbackActivity form = Robolectric.buildActivity(CourierFeedbackActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        View slot = form.findViewById(R.id.rl_photo_one);
        assertEquals(View.GONE, slot.getVisibility());   // no "删除" without a picture

        form.findViewById(R.id.rl_add_photo).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).getVisibility());   // the add-photo dialog offers no "删除"
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("path", "[\"" + photo.getAbsolutePath() + "\"]"));
        assertEquals(View.VISIBLE, slot.getVisibility());

        View delete = form.findViewById(R.id.iv_delete_one);
        assertEquals(slot, delete.getParent());
        delete.performClick();
        assertEquals(View.GONE, slot.getVisibility());
    }
}
