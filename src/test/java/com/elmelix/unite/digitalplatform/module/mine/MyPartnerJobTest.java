package com.elmelix.unite.digitalplatform.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.launchsetting.BindUserActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.BindUserFragment;
import com.elmelix.unite.digitalplatform.module.mine.activity.MyPartnerActivity;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A signed-in digital employee opens My partners (from the common settings, see MineTabJobTest), binds a
 * front-line courier by number, takes over its net code, sees it listed, and unbinds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class MyPartnerJobTest {

    @Test
    public void bindListUnbind() throws Exception {
        String courier = DpmApp.register(",\"positionProperty\":\"0010\",\"netCode\":\"755K\",\"fullName\":\"Li Lei\"");
        DpmApp.logIn("");
        ActivityController<MyPartnerActivity> screen = Robolectric.buildActivity(MyPartnerActivity.class).setup();
        MyPartnerActivity partners = screen.get();
        UserJobStart.waitFor(() -> partners.viewModel.myPartnerModel.getValue() != null);
        assertTrue(partners.viewModel.myPartnerModel.getValue().isEmpty());

        assertEquals("去绑定", ((TextView) partners.findViewById(R.id.myPartner_tvBindUser)).getText().toString());
        partners.findViewById(R.id.myPartner_tvBindUser).performClick();
        BindUserActivity bind = DpmApp.next(BindUserActivity.class);
        BindUserFragment page = (BindUserFragment) bind.getSupportFragmentManager().findFragmentById(R.id.activity_bindUser_flContainer);
        page.bindUserVM.textWatcher.afterTextChanged(new SpannableStringBuilder(courier));
        page.getView().findViewById(R.id.btnRight).performClick();
        UserJobStart.waitFor(bind::isFinishing);
        assertEquals("755K", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());

        screen.pause().resume();
        RecyclerView list = partners.findViewById(R.id.myPartnerRvPartners);
        UserJobStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Li Lei " + courier, ((TextView) row.findViewById(R.id.item_myPartner_tvBinderInfo)).getText().toString());

        row.findViewById(R.id.item_myPartner_tvUnBind).performClick();
        UserJobStart.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(partners.getString(com.elmelix.util.toast.R.string.toast_unbind_success), ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoManager.getInstance().isCourierLogin());   // the last partner gone, a digital employee is logged out
    }
}
