package com.elmelix.unite.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.databinding.ActivityUploadingLogBinding;
import com.elmelix.user.UserJobStart;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/** The user picks a start and an end date on the log upload page; an end before the start is refused, a valid window is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class UploadLogPageJobTest {

    @Test
    public void pickedWindowIsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String host = UserJobStart.start();
        FeedbackHomeJobTest.signIn("00088801");
        FileLogFactory.get("waybillModule").d("scan %s", "SF1234567890122");
        FileLogFactory.finalWriteAll();

        UploadLogActivity page = Robolectric.buildActivity(UploadLogActivity.class, new Intent(app, UploadLogActivity.class)).setup().get();
        ActivityUploadingLogBinding views = DataBindingUtil.findBinding(page.findViewById(R.id.toolBar));
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pick(views.tvStartTime, tomorrow);
        pick(views.tvEndTime, today);
        views.btnUpload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.toast_end_time_can_not_long_ago_start_time), ShadowToast.getTextOfLatestToast());

        pick(views.tvStartTime, today);
        pick(views.tvEndTime, tomorrow);
        views.btnUpload.performClick();
        UserJobStart.waitFor(() -> page.getString(R.string.toast_text_upload_success).equals(ShadowToast.getTextOfLatestToast()));
        String logs = "";
        for (long end = System.currentTimeMillis() + 20_000; !logs.contains(".log.zip") && System.currentTimeMillis() < end; Thread.sleep(100)) {
            try (InputStream in = new URL(host + "/store/logs").openStream()) {
                logs = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertTrue(logs, logs.contains(".log.zip"));
    }

    private static void pick(android.view.View field, Calendar day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
