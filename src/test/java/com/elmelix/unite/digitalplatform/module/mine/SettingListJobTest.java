package com.elmelix.unite.digitalplatform.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.mine.activity.CommSettingActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings screen (started by its manifest entry: the mine pages that open it are reached by nothing)
 * shows its title, lists the setting functions and a row opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class SettingListJobTest {

    @Test
    public void rowsShowAndOpenTheirScreens() throws Exception {
        DpmApp.logIn("");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", ((TextView) settings.findViewById(R.id.topar_comm_header_title)).getText().toString());
        RecyclerView list = settings.findViewById(R.id.setting_rvFuncs);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(9, list.getAdapter().getItemCount());

        View general = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(settings.getString(R.string.text_general), ((TextView) general.findViewById(R.id.item_mine_appFunc_tvName)).getText().toString());
        general.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DpmApp.next(CommSettingActivity.class);
    }
}
