package com.elmelix.unite.digitalplatform.module.launchsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.AnnouncementFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.PrinterSettingFragment;
import com.elmelix.unite.messagemodule.activity.PrinterSettingActivity;
import com.elmelix.unite.updatemodule.announcement.AnnouncementRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-login wizard of a login code with the printer (0x10) and announcement (0x20) bits shows
 * the printer page, moves on once a printer is set, shows the unread announcement (marking it read), and then opens Home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class LaunchWizardJobTest {

    @Test
    public void printerThenAnnouncementThenHome() throws Exception {
        DpmApp.logIn("");
        String user = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        AnnounceDetailBean notice = new AnnounceDetailBean();   // an unread announcement the login stored
        notice.msgId = "a-1";
        notice.title = "Depot closed on Sunday";
        notice.content = "Collect parcels on Saturday.";
        AnnouncementRepo.mergeAnnoucementList(new ArrayList<>(List.of(notice)));
        assertTrue(AnnouncementRepo.checkNewUnReadAnnoucement(user));
        Intent start = new Intent().putExtra(LaunchSettingActivity.pageKey, 0x30);
        LaunchSettingActivity wizard = Robolectric.buildActivity(LaunchSettingActivity.class, start).setup().get();
        assertTrue(page(wizard) instanceof PrinterSettingFragment);

        page(wizard).getView().findViewById(R.id.btnRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult printer = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(PrinterSettingActivity.class.getName(), printer.intent.getComponent().getClassName());
        shadowOf(wizard).receiveResult(printer.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        AnnouncementFragment announcement = (AnnouncementFragment) page(wizard);
        assertEquals(notice.title, announcement.viewModel.msgTitle.get());
        assertFalse(AnnouncementRepo.checkNewUnReadAnnoucement(user));

        announcement.getView().findViewById(R.id.btnMiddle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }

    private static Fragment page(LaunchSettingActivity wizard) {
        for (Fragment fragment : wizard.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.page_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
