package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.digitalplatform.module.message.model.UserNewsBean;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The news list comes a page at a time from the message server; the next page starts after what was shown. */
@RunWith(RobolectricTestRunner.class)
public class UserNewsJobTest {

    @Test
    public void newsArePagedFromTheServer() throws Exception {
        UserJobStart.start();
        StringBuilder news = new StringBuilder("[");
        for (int i = 1; i <= 12; i++) {
            news.append(i > 1 ? "," : "").append("{\"msgId\":\"n-").append(i).append("\",\"simpleText\":\"资讯").append(i)
                    .append("\",\"createTime\":\"2026-12-1").append(i % 10).append("\"}");
        }
        UserJobStart.http("POST", "/mine/publish/news", news.append("]").toString());
        PlatformMessageListJobTest.signIn();
        TokenManager.setToken("token-000123");

        // the tab's view model as UserNewsFragment injects it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserNewsViewModel model = new UserNewsViewModel();
        model.bindContext(host);
        model.refreshUserNews();
        UserJobStart.waitFor(() -> model.userNewsObserval.getValue() != null);
        List<UserNewsBean> first = model.userNewsObserval.getValue();
        assertEquals(10, first.size());
        assertEquals("资讯1", first.get(0).getSimpleText());

        model.userNewsObserval.setValue(null);
        model.loadMoreUserNews();
        UserJobStart.waitFor(() -> model.userNewsObserval.getValue() != null);
        assertEquals(2, model.loadAction);
        List<UserNewsBean> next = model.userNewsObserval.getValue();
        assertEquals(2, next.size());
        assertEquals("n-11", next.get(0).getMsgId());
    }
}
