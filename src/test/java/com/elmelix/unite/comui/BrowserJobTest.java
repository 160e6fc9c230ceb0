package com.elmelix.unite.comui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elmelix.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The document browser opened from a privacy link shows its title and loads the bundled page. */
@RunWith(RobolectricTestRunner.class)
public class BrowserJobTest {

    @Test
    public void privacyPageOpensInBrowser() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        BrowserActivity.startPrivacyPage(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
        TextView title = browser.findViewById(R.id.topar_comm_header_title);
        assertEquals("面部识别功能协议", title.getText().toString());
        WebView webView = browser.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/privacy_doc.html", shadowOf(webView).getLastLoadedUrl());

        browser.onBackPressed();
        assertEquals(true, browser.isFinishing());
    }
}
