package com.elmelix.next.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.widget.TextView;

import com.elmelix.next.verify.model.FaceHandleCache;
import com.elmelix.next.verify.model.FaceSyncManager;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.homepage.HomeScreenJobTest;
import com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.face.FaceVerifyManager;
import com.elmelix.user.UserJobStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;


/**
 * With OPS on, a vehicle, a gathered face and a schedule, the home screen asks for the daily
 * safety verification between 07 and 22 h; "later" waits the OPS "timeWarn" hours, and a fourth prompt
 * in one day never comes. The prompt reads the hour of the default time zone, which is set here to one
 * where it is now noon; the day check reads the framework's clock, which is set here to the wall clock.
 * The first test opens the home screen, which starts the check as the program does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreenJobTest.App.class)
public class HelmetPromptJobTest {
    private final TimeZone zone = TimeZone.getDefault();
    private Activity home;

    @Before
    public void courierOnDutyWithFace() throws Exception {
        SafetyVerifyJobTest.signInWithSafetyOps("755A", "3,5");
        FaceSyncManager.saveFaceValue("0.12,0.34,0.56");
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        HelmetVerifyController.getInstance().destroy();
    }

    @Test
    public void promptShowsAndLaterWaitsTheOpsHours() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog prompt = waitForPrompt();
        assertEquals(home.getString(R.string.verify_dlg_safety_certificate),
                ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        assertEquals(1, FaceHandleCache.DressVerify.getVerifyCount());

        prompt.findViewById(R.id.cancel).performClick();
        assertTrue(HelmetVerifyController.getInstance().hasDelayTask());
        assertEquals(3 * 60, HelmetVerifyController.getInstance().computeDelayMinute(true));
    }

    @Test
    public void noFourthPromptInADay() {
        FaceHandleCache.DressVerify.putLastDate(System.currentTimeMillis());
        FaceHandleCache.DressVerify.putVerifyCount(2);
        Dialog third = openHome();
        assertEquals(3, FaceHandleCache.DressVerify.getVerifyCount());

        third.findViewById(R.id.cancel).performClick();
        assertFalse(HelmetVerifyController.getInstance().hasDelayTask());
        assertEquals(3, FaceHandleCache.DressVerify.getVerifyCount());
    }

    private Dialog openHome() {
        home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeViewModel model = new HomeViewModel();
        model.isHomeListPage.setValue(true);
        new FaceVerifyManager(home, model);
        return waitForPrompt();
    }

    /** The home screen shows other dialogs too; the prompt is the one with the verification title. */
    private Dialog waitForPrompt() {
        Dialog[] prompt = new Dialog[1];
        String title = home.getString(R.string.verify_dlg_safety_certificate);
        UserJobStart.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView view = d.findViewById(R.id.title);
                if (view != null && title.contentEquals(view.getText())) prompt[0] = d;
            }
            return prompt[0] != null;
        });
        return prompt[0];
    }
}
