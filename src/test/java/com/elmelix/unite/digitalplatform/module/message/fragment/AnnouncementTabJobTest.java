package com.elmelix.unite.digitalplatform.module.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.unite.digitalplatform.module.message.activity.AnnountDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountDetailVM;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountViewModel;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.PlatformMessageListJobTest;
import com.elmelix.unite.updatemodule.announcement.AnnouncementRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A pushed announcement shows in the announcement tab, unread; its detail shows the text and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTabJobTest {

    @Test
    public void pushedAnnouncementIsListedAndReadInItsDetail() {
        PlatformMessageListJobTest.signIn();
        // the push handler stores a 3008 announcement this way
        long now = System.currentTimeMillis();
        AnnouncementRepo.mergeAnnoucement("3008", "{\"msgId\":\"an-1\",\"title\":\"停电通知\",\"content\":\"<p>明天网点停电</p>\",\"msgTime\":" + now + "}");

        // the tab's and the detail's view models as their screens inject them (the screens wait for the
        // digitalplatform binder mapper)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnnountViewModel tab = new AnnountViewModel();
        tab.bindContext(host);
        tab.bindLifecycleOwner(host);
        List<Intent> started = new ArrayList<>();
        tab.getCommonEvent().getStartActivityEventByIntent().observe(host, started::add);
        tab.init();
        // Room fills the page on its own thread
        for (long end = System.currentTimeMillis() + 30000; tab.observableList.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, tab.observableList.size());
        AnnountItemModel item = tab.observableList.get(0);
        assertEquals("停电通知", item.annountTitle);
        assertEquals("明天网点停电", item.annountDetail.toString());
        assertTrue(item.redPoint.get());

        item.itemClick.execute();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = started.get(0);
        assertEquals(AnnountDetailActivity.class.getName(), open.getComponent().getClassName());
        AnnountDetailVM detail = new AnnountDetailVM();
        detail.init(open.getStringExtra("annountMsgId"));
        assertEquals("停电通知", detail.title.get());
        assertEquals("明天网点停电", detail.content.get().toString().trim());
        assertEquals(1, LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().queryAnnountByMsgId("000123", "an-1").getReadSign());
    }
}
