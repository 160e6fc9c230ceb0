package com.elmelix.unite.digitalplatform.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.next.funintroduce.activity.FunIntroduceListActivity;
import com.elmelix.next.funintroduce.model.FunIntroduceListItemModel;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.user.UserJobStart;
import com.google.gson.JsonObject;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.mine.activity.FuncsIntroduceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StoreHandlers;

/** The Mine tab's "function introduction" lists the introductions published for the app; a function introduction opened by its action (as the introduction list does) shows its page and title; back closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class FuncsIntroduceJobTest {

    @Test
    public void introductionShowsAndCloses() throws Exception {
        DpmApp.logIn("");
        Intent open = new Intent("com.elmelix.unite.digitalplatform.module.mine.activity.FuncsIntroduceActivity")
                .putExtra("title", "Batch delivery").putExtra("url", "<html><body>Scan, then sign.</body></html>");
        RuntimeEnvironment.getApplication().startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        FuncsIntroduceActivity page = DpmApp.next(FuncsIntroduceActivity.class);
        assertEquals("Batch delivery", ((TextView) page.findViewById(R.id.funcsIntrocudeTvTitle)).getText().toString());
        assertEquals("<html><body>Scan, then sign.</body></html>", shadowOf((WebView) page.findViewById(R.id.funcsIntrocudeWv)).getLastLoadDataWithBaseURL().data);

        page.findViewById(R.id.funcsIntrocudeIvBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void mineTabListsThePublishedIntroductions() throws Exception {
        DpmApp.logIn("");
        JsonObject feature = new JsonObject();
        feature.addProperty("appScope", "com.elmelix.next.hmt");
        feature.addProperty("title", "批量派件");
        feature.addProperty("content", "<p>先扫描，再签收</p>");
        StoreHandlers.publish(StoreHandlers.FEATURES, feature);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().findFragmentByTag("mine_page");
        RecyclerView funcs = mine.getView().findViewById(R.id.fragment_mine_rvAppFunc);
        MineTabJobTest.tap(funcs, R.string.function_introduce, FunIntroduceListActivity.class);
        UserJobStart.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        FunIntroduceListActivity list = DpmApp.next(FunIntroduceListActivity.class);
        RecyclerView items = list.findViewById(com.elmelix.next.funintroduce.R.id.recyclerView);
        FunIntroduceListItemModel first = ((BindingRecyclerViewAdapter<FunIntroduceListItemModel>) items.getAdapter()).getAdapterItem(0);
        assertEquals("批量派件", first.title);
        assertEquals(1, items.getAdapter().getItemCount());
    }
}
