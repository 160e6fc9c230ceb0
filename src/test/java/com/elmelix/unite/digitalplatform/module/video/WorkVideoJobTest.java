package com.elmelix.unite.digitalplatform.module.video;

import static com.elmelix.user.UserJobStart.http;
import static com.elmelix.user.UserJobStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import com.elmelix.user.UserJobStart;
import com.elmelix.user.UserService;
import com.elmelix.user.cas.CasService;
import com.elmelix.user.listener.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The work-video list comes a page at a time from the published videos. */
@RunWith(RobolectricTestRunner.class)
public class WorkVideoJobTest {

    @Test
    public void videosComeAPageAtATime() throws Exception {
        UserJobStart.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CasService.initCasV2(app);
        UserService.getInstance().init();
        boolean[] loggedIn = new boolean[2];
        UserService.getInstance().doLoginRequest("00012345", "Courier@2026", new LoginResponse() {
            @Override
            public void success(String openId, int result) {
                loggedIn[0] = loggedIn[1] = true;
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                loggedIn[1] = true;
            }
        });
        waitFor(() -> loggedIn[1]);
        assertTrue(loggedIn[0]);
        StringBuilder videos = new StringBuilder("[");
        for (int i = 1; i <= 12; i++) {
            videos.append(i > 1 ? "," : "").append("{\"title\":\"Lesson ").append(i)
                    .append("\",\"videoUrl\":\"http://127.0.0.1/v").append(i).append(".mp4\"}");
        }
        http("POST", "/module/publish/video", videos.append("]").toString());

        // the screen's model (the screen itself waits for the module's binder mapper)
        WorkVideoModel model = new WorkVideoModel();
        List<ShortVideoDto> pages = new ArrayList<>();
        model.shortVideoDto.observeForever(pages::add);
        model.loadData(0);
        waitFor(() -> pages.size() == 1);
        assertEquals(10, pages.get(0).getDatas().size());
        assertEquals("Lesson 1", pages.get(0).getDatas().get(0).getTitle());

        // the next page starts after the last record of the one before
        model.loadData(pages.get(0).getLastRecords());
        waitFor(() -> pages.size() == 2);
        assertEquals(2, pages.get(1).getDatas().size());
        assertEquals("Lesson 11", pages.get(1).getDatas().get(0).getTitle());
    }
}
