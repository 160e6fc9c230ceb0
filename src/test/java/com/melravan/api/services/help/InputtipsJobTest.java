package com.melravan.api.services.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melravan.api.services.core.SearchException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** Input tips for a keyword in an area, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class InputtipsJobTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("next.backend.url", BackendServer.start().getUrl());
    }

    @Test
    public void tipsOfTheAreaNearestFirstAndAsync() throws Exception {
        InputtipsQuery query = new InputtipsQuery("站", "440300");
        query.setLocation("114.05,22.53");
        Inputtips tips = new Inputtips(RuntimeEnvironment.getApplication(), query);
        List<Tip> found = tips.requestInputtips(false, 22.53, 114.05);
        assertEquals(2, found.size());
        assertEquals("中心站", found.get(0).getName());
        assertEquals(113.951, found.get(1).getPoint().getLongitude(), 1e-9);

        // a keyword alone is a whole query: it searches every area
        tips.setQuery(new InputtipsQuery("站", null));
        assertEquals(2, tips.requestInputtips(false, 0, 0).size());

        tips.setQuery(new InputtipsQuery("", "440300"));
        try {
            tips.requestInputtips(false, 0, 0);
            throw new AssertionError("a query without keyword was sent");
        } catch (SearchException expected) {
            // the keyword is required
        }

        List<Integer> codes = new ArrayList<>();
        tips.setQuery(new InputtipsQuery("大学", "110000"));
        tips.setInputtipsListener((list, code) -> codes.add(code == 0 ? list.size() : -code));
        tips.requestInputtipsAsyn(false, 0, 0);
        long end = System.currentTimeMillis() + 10000;
        while (codes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of(2), codes);
    }
}
