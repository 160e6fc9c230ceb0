package com.elmelix.unite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.RecordOfflineUploadBean;
import com.elmelix.unite.allcoming.AllcomingFragment;
import com.elmelix.unite.data.recorduplaod.RecordUploadRepository;
import com.elmelix.unite.recorder.R;
import com.elmelix.user.UserJobStart;
import com.sf.andlib.log.FileLogFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The call-recording screen lists the day's recordings kept on the device and, with the
 * outgoing toggle turned off, only the incoming ones. A recording queued for upload reaches the file
 * service under the signed-in courier's area code, with the caller's number encrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSearchJobTest {

    /** The file log is set up once a process; let the next test set it up for its own app folders. */
    @After
    public void resetFileLog() throws Exception {
        FileLogFactory.finalWriteAll();
        java.lang.reflect.Field instance = FileLogFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void record(File dir, String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(new byte[64]);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static List<String> waybills(AllcomingFragment list) {
        List<String> out = new ArrayList<>();
        for (RecordItemViewModel row : new ArrayList<>(list.viewModel.observableList)) {
            out.add(row.requestRecordBean.waybillNo);
        }
        return out;
    }

    /** Sets up logging and the context as MainApplication does and returns the day's recording folder. */
    private static File recordDir() {
        Application app = RuntimeEnvironment.getApplication();
        FileLogFactory.initLogFactory(true, app);
        AppContext.injectContext(app);
        File dir = new File(RecorderConstants.RECORD_FILE_DIR);
        dir.mkdirs();
        return dir;
    }

    @Test
    public void aQueuedRecordingIsUploadedUnderTheCouriersArea() throws Exception {
        UserJobStart.start();
        assertEquals("success", UserJobStart.loginCourier());
        File dir = RuntimeEnvironment.getApplication().getCacheDir();   // not the day's list of the other test
        long now = System.currentTimeMillis();
        String name = "00012345_张三_13800138000_SF400_" + now + "_来电.amr";
        record(dir, name);
        RecordOfflineUploadBean recording = new RecordOfflineUploadBean();
        recording.filePath = new File(dir, name).getPath();
        recording.startRecordTime = now;
        recording.waybillNo = "SF400";
        recording.phoneNum = "13800138000";
        RecordUploadRepository uploads = RecordUploadRepository.getInstance();
        uploads.insert(recording);
        uploads.checkAndUpload(recording);
        // the row is dropped once the file service takes the recording
        await(() -> uploads.queryByFilepath(recording.filePath) == null);
        String listed = UserJobStart.http("POST", "/file/fyAppData/findAudioUpload", "{\"areaCode\":\"755Y\",\"uploadTm\":\""
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "\"}");
        assertTrue(listed, listed.contains("SF400"));
        assertTrue(listed, listed.contains("\"userMobile\":\"" + Utils.encryptDES("13800138000").trim() + "\""));
    }

    @Test
    public void todaysRecordingsAreListedAndFilteredByDirection() throws Exception {
        File dir = recordDir();
        long now = System.currentTimeMillis();
        record(dir, "00012345_张三_13800138000_SF100_" + now + "_来电.amr");
        record(dir, "00012345_李四_13900139000_SF200_" + now + "_去电.amr");
        record(dir, "00012345_王五_13700137000_SF300_" + (now - 3 * 86_400_000L) + "_来电.amr");

        RecordListActivity screen = Robolectric.buildActivity(RecordListActivity.class,
                new Intent("com.elmelix.unite.RecordListActivity")).setup().get();
        AllcomingFragment list = (AllcomingFragment) screen.getSupportFragmentManager().getFragments().get(0);
        await(() -> list.viewModel.observableList.size() == 2);
        List<String> all = waybills(list);
        all.sort(null);
        assertEquals(List.of("SF100", "SF200"), all);

        Thread.sleep(150);
        // the outgoing toggle's row carries the click command
        ((View) screen.findViewById(R.id.right_radiobutton).getParent()).performClick();
        await(() -> list.viewModel.observableList.size() == 1);
        assertEquals(List.of("SF100"), waybills(list));
    }

    @Test
    public void aMisnamedRecordingDoesNotStopTheList() throws Exception {
        File dir = recordDir();
        File odd = new File(dir, "张三_来电.amr");
        File good = new File(dir, "00012345_张三_13800138000_SF500_" + System.currentTimeMillis() + "_来电.amr");
        record(dir, odd.getName());
        record(dir, good.getName());
        ActivityController<RecordListActivity> screen = Robolectric.buildActivity(RecordListActivity.class,
                new Intent("com.elmelix.unite.RecordListActivity")).setup();
        try {
            AllcomingFragment list = (AllcomingFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
            await(() -> waybills(list).contains("SF500"));
            assertTrue(waybills(list).contains("SF500"));
        } finally {
            screen.pause().stop().destroy();
            odd.delete();
            good.delete();
        }
    }
}
