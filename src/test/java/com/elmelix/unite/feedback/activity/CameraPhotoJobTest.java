package com.elmelix.unite.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.feedback.R;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The reply screen hands the camera a file of the app's camera provider; the shot written through it is added to the reply. */
@RunWith(RobolectricTestRunner.class)
public class CameraPhotoJobTest {

    @Test
    public void shotWrittenThroughProviderIsAdded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserJobStart.start();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ReplyFeedbackActivity.startMe(detail, "T1", 7);
        ReplyFeedbackActivity reply = Robolectric.buildActivity(ReplyFeedbackActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        RecyclerView pics = reply.findViewById(R.id.recyclerView_pic);
        pics.measure(0, 0);
        pics.layout(0, 0, 480, 480);
        pics.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent camera = shadowOf(reply).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.elmelix.next.hmt.cameraprovider", shot.getAuthority());
        // the camera app writes its shot to the file the provider names
        File file;
        try (Cursor named = app.getContentResolver().query(shot, null, null, null, null)) {
            named.moveToFirst();
            file = new File(reply.getExternalFilesDir(Environment.DIRECTORY_PICTURES), named.getString(named.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(reply).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(2, pics.getAdapter().getItemCount());
    }
}
