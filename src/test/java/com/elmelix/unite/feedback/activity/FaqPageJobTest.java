package com.elmelix.unite.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.webview.FAQJsInterface;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The help page opens the FAQ asset, answers the page's language question, and leads to my feedback and the log upload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FaqPageJobTest {

    @Test
    public void faqPageAnswersAndLeadsOn() throws Exception {
        UserJobStart.start();
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "file:///android_asset/html/FAQ/" + mine.getString(R.string.html_faq);
        CourierFAQActivity.startMe(mine, true, false, url, "帮助与反馈");
        CourierFAQActivity faq = Robolectric.buildActivity(CourierFAQActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();

        WebView web = faq.findViewById(R.id.web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(mine.getAssets().list("html/FAQ").length > 0);
        assertEquals("zh-CN", ((FAQJsInterface) shadowOf(web).getJavascriptInterface("FAQ")).getLang());

        faq.findViewById(R.id.btn_faq_my_feedback).performClick();
        Intent mine2 = shadowOf(faq).getNextStartedActivity();
        assertEquals(FeedBackTabActivity.class.getName(), mine2.getComponent().getClassName());
        assertTrue(mine2.getBooleanExtra(FeedBackTabActivity.PARAM_PRO_UNREAD, false));
        faq.findViewById(R.id.btn_faq_upload_log).performClick();
        assertEquals(UploadLogActivity.class.getName(), shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
    }
}
