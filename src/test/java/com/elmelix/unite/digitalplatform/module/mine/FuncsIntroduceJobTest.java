package com.elmelix.unite.digitalplatform.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.mine.activity.FuncsIntroduceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** DPM-21: a function introduction opened by its action (as the introduction list does) shows its page and title; back closes it. */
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
}
