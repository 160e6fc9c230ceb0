package com.elmelix.thirdtaskplatform.widget.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.module.mine.adapter.MineFragmentAdapter;
import com.elmelix.unite.digitalplatform.module.mine.model.MineFragmentBean;
import com.elmelix.unite.updatemodule.banner.BannerRequestBean;
import com.sf.andlib.log.FileLogFactory;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The task module's banner shows the mine page's banners, one page each, and a tap opens the banner's link. */
@RunWith(RobolectricTestRunner.class)
public class MineBannerJobTest {

    @Test
    public void bannerPagesShowAndOpenTheirLinks() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        SfAppTraceSDK.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineFragmentAdapter adapter = new MineFragmentAdapter(activity);
        RecyclerView list = new RecyclerView(activity);
        adapter.setTypeData(Collections.singletonList(new MineFragmentBean(MineFragmentAdapter.TYPE_BANNER,
                Arrays.asList(banner("https://news.example/a"), banner("https://news.example/b")))), list);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), MineFragmentAdapter.TYPE_BANNER);
        adapter.onBindViewHolder(holder, 0);
        activity.setContentView(holder.itemView);
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pages = (ViewPager) ((Banner) holder.itemView.findViewById(
                com.elmelix.unite.digitalplatform.R.id.platform_banner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example/a", opened.getDataString());
    }

    private static BannerRequestBean banner(String link) {
        BannerRequestBean bean = new BannerRequestBean();
        bean.setBannerOpenType(0);
        bean.setImgUrl(link + ".png");
        bean.setResourceRef(link);
        return bean;
    }
}
