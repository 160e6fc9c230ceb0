package com.elmelix.next.funintroduce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.base.AppContext;
import com.elmelix.next.funintroduce.activity.FunIntroduceDetailActivity;
import com.elmelix.next.funintroduce.activity.FunIntroduceListActivity;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feature list shows the ops cards (images at their ratio) and opens one; the detail shows its title. */
@RunWith(RobolectricTestRunner.class)
public class FunIntroduceJobTest {

    @Before
    public void setUp() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
    }

    @Test
    public void listShowsCardsAndOpensTheTappedOne() {
        Intent intent = new Intent().putExtra(FunIntroduceListActivity.PARAM_OPS,
                "[{\"coverUrl\":\"http://127.0.0.1/c.png\",\"title\":\"扫码寄件\",\"content\":\"http://127.0.0.1/intro\"}]");
        FunIntroduceListActivity list = Robolectric.buildActivity(FunIntroduceListActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = list.findViewById(R.id.recyclerView);
        assertEquals(1, cards.getAdapter().getItemCount());
        View card = cards.getChildAt(0);
        View image = card.findViewById(R.id.krImage);
        assertEquals(image.getMeasuredWidth() * 2, image.getMeasuredHeight());

        ((View) image.getParent()).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("com.elmelix.unite.digitalplatform.module.mine.activity.FuncsIntroduceActivity", opened.getAction());
        assertEquals("扫码寄件", opened.getStringExtra("title"));
        assertEquals("http://127.0.0.1/intro", opened.getStringExtra("url"));
    }

    @Test
    public void detailShowsItsTitle() {
        Intent intent = new Intent().putExtra(FunIntroduceDetailActivity.PARAM_TITLE, "新功能")
                .putExtra(FunIntroduceDetailActivity.PARAM_DETAILURL, "http://127.0.0.1/detail.png");
        FunIntroduceDetailActivity detail = Robolectric.buildActivity(FunIntroduceDetailActivity.class, intent).setup().get();
        assertTrue(shows(detail.findViewById(android.R.id.content), "新功能"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
