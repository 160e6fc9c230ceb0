package com.cmic.gen.sdk.tencent.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The one-key auth page helpers: clause links in the consent text and the title bar. */
@RunWith(RobolectricTestRunner.class)
public class UiHelperTest {

    @Test
    public void clauseLinksAndTitleBar() {
        Application app = RuntimeEnvironment.getApplication();
        String text = "同意《认证服务条款》和《用户协议》《隐私政策》";
        ArrayList<AuthDialog> dialogs = new ArrayList<>(Arrays.asList(new AuthDialog(app), new AuthDialog(app)));
        SpannableString span = UiHelper.buildClauseSpan(app, text, "《认证服务条款》", new AuthDialog(app), dialogs,
                new ArrayList<>(Arrays.asList("《用户协议》", "《隐私政策》")));
        ClickableSpan[] links = span.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        assertEquals(text.indexOf("《隐私政策》"), span.getSpanStart(links[2]));

        boolean[] backClicked = {false};
        RelativeLayout bar = UiHelper.createTitleBar(app, null, 11, 12, "登录", v -> backClicked[0] = true);
        assertEquals(11, bar.getId());
        assertEquals(0xff0086d0, ((ColorDrawable) bar.getBackground()).getColor());
        ImageButton back = bar.findViewById(12);
        back.performClick();
        assertTrue(backClicked[0]);
    }
}
