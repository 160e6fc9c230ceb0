package com.elmelix.unite.h5platform.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.elmelix.unite.h5platform.R;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H5-05: nothing in the program calls the builder; from its public API it opens the web container on the page and title it was given. */
@RunWith(RobolectricTestRunner.class)
public class ComWebBuilderJobTest {

    @Test
    public void builderOpensWebViewOnGivenPage() throws Exception {
        String host = UserJobStart.start();
        Application app = RuntimeEnvironment.getApplication();
        new ComWebManager.Builder().setTitle("素材").setIndependentResource(true)
                .setHostUrl(host + "/material/index.html").setParam("#/list?id=7").build().startActivity(app);

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), sent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, sent).setup().get();
        assertEquals(host + "/material/index.html#/list?id=7", shadowOf(page.getWebView()).getLastLoadedUrl());
        assertEquals("素材", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
    }
}
