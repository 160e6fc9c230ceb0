package com.elmelix.unite.digitalplatform.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comuser.business.SettingManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.AboutSfActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.AccountActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.AccountSecurityActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.BusinessCardActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.CommSettingActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.DataSynActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.GetSmsCodeActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.MyPartnerActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.NotifyManagerActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.UpdateDigitalMobileActivity;
import com.elmelix.unite.digitalplatform.module.mine.appeal.AppealCommitActivity;
import com.elmelix.unite.digitalplatform.module.mine.appeal.AppealModel;
import com.elmelix.unite.digitalplatform.module.mine.appeal.AppealResultActivity;
import com.elmelix.unite.digitalplatform.module.mine.model.AppFuncModel;
import com.elmelix.user.UserJobStart;
import com.elmelix.user.cas.CasService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * The Mine tab of the home screen: its header opens the business card; its function list opens
 * the settings screens: notification settings, common switches (and the partners screen), data sync,
 * about, and account security (a new work mobile confirmed by SMS code; an appeal for a blocked work mobile,
 * listed as waiting, then withdrawn). Its head shows the user's dept and business-card avatar; its logout ends
 * the session at the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class MineTabJobTest {

    @Test
    public void functionsOpenTheirScreens() throws Exception {
        String user = DpmApp.logIn("");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().findFragmentByTag("mine_page");
        RecyclerView list = mine.getView().findViewById(R.id.fragment_mine_rvAppFunc);
        labelled(mine.getView(), "退出登录");

        mine.viewModel.btnHeadClick.execute();   // the header's tap
        shadowOf(Looper.getMainLooper()).idle();
        BusinessCardActivity card = DpmApp.next(BusinessCardActivity.class);
        labelled(card.getWindow().getDecorView(), card.getString(R.string.mine_my_business_card));

        NotifyManagerActivity notify = DpmApp.next(tap(list, R.string.notify_setting, NotifyManagerActivity.class));
        assertNotNull(notify.findViewById(com.elmelix.next.funintroduce.R.id.v_placeholder));
        labelled(notify.getWindow().getDecorView(), notify.getString(R.string.new_task_notify));   // each switch named

        CommSettingActivity common = DpmApp.next(tap(list, R.string.text_general, CommSettingActivity.class));
        boolean voice = SettingManager.isVoiceAnnouncementOn();
        common.viewModel.voiceAssistVM.testExampleClick.execute();
        assertEquals(!voice, SettingManager.isVoiceAnnouncementOn());
        common.viewModel.btnMyPartnerOnClick.execute();   // the My partners entry
        shadowOf(Looper.getMainLooper()).idle();
        DpmApp.next(MyPartnerActivity.class);

        DataSynActivity sync = DpmApp.next(tap(list, R.string.data_syn, DataSynActivity.class));
        sync.findViewById(R.id.upload_offline_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sync.getString(R.string.offline_data_upload_noData), ShadowToast.getTextOfLatestToast());

        AboutSfActivity about = DpmApp.next(tap(list, R.string.about_sf, AboutSfActivity.class));
        assertTrue(((TextView) about.findViewById(R.id.tv_version_name)).getText().toString()
                .startsWith(about.getString(R.string.about_activity_app_version) + AppUtils.getVersionName(about)));
        assertEquals("检查更新", ((TextView) about.findViewById(R.id.btnCheckVersion)).getText().toString());

        // account and security: a new work mobile, confirmed with the code sent to it
        AccountSecurityActivity security = DpmApp.next(tap(list, R.string.account_security, AccountSecurityActivity.class));
        labelled(security.getWindow().getDecorView(), security.getString(R.string.pwd_change));
        labelled(security.getWindow().getDecorView(), "修改手机号码").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GetSmsCodeActivity newMobile = DpmApp.next(GetSmsCodeActivity.class);
        newMobile.viewModel.textWatcher.afterTextChanged(new SpannableStringBuilder("61234567"));
        newMobile.viewModel.btnNextOnClick.execute();
        shadowOf(Looper.getMainLooper()).idle();
        UpdateDigitalMobileActivity confirm = DpmApp.next(UpdateDigitalMobileActivity.class);
        assertEquals("+852", confirm.viewModel.areaCode);
        confirm.viewModel.btnCountDownOnClick.execute();
        String[] sms = new String[1];
        UserJobStart.waitFor(() -> (sms[0] = UserJobStart.http("GET", "/module/admin/sms?mobile=61234567", null)) != null);
        confirm.viewModel.textWatcher.afterTextChanged(new SpannableStringBuilder(sms[0].replaceAll("\\D", "")));
        confirm.viewModel.btnNextOnClick.execute();
        UserJobStart.waitFor(() -> "61234567".equals(UserInfoManager.getInstance().getCourierUserInfo().getDigitalMobile()));
        assertTrue(UserJobStart.http("GET", "/module/admin/mobile?empNum=" + user, null).contains("61234567"));

        // a blocked work mobile is appealed; the appeal list shows it waiting
        labelled(security.getWindow().getDecorView(), security.getString(R.string.text_work_phone_complaint)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppealResultActivity appeals = DpmApp.next(AppealResultActivity.class);
        assertEquals("我要申诉", ((TextView) appeals.findViewById(R.id.btnSend)).getText().toString());
        appeals.findViewById(R.id.btnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppealCommitActivity appeal = DpmApp.next(AppealCommitActivity.class);
        appeal.findViewById(R.id.btnSend).performClick();   // sent before a number is typed
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(appeal.getString(com.elmelix.util.toast.R.string.toast_please_input_legal_phone_num), ShadowToast.getTextOfLatestToast());
        ((TextView) appeal.findViewById(R.id.input_phone_number_et)).setText("13912345678");
        shadowOf(Looper.getMainLooper()).idle();
        appeal.findViewById(R.id.btnSend).performClick();
        UserJobStart.waitFor(appeal::isFinishing);
        appeals.mVM.queryResult();   // as the list does on resume
        RecyclerView rows = appeals.findViewById(R.id.result_rv);
        UserJobStart.waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        View row = firstRow(rows);
        assertEquals(appeals.getString(R.string.text_will_dealwith), ((TextView) row.findViewById(R.id.status_tv)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.phone_tv)).getText().toString().contains("13912345678"));
        row.findViewById(R.id.revocation_tv).performClick();   // a waiting appeal is withdrawn
        UserJobStart.waitFor(() -> ((AppealModel.ResultBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).status == 3);
        assertEquals(appeals.getString(R.string.text_undoed), ((TextView) firstRow(rows).findViewById(R.id.status_tv)).getText().toString());
    }

    @Test
    public void headShowsTheDeptAndTheCardAvatar() throws Exception {
        UserJobStart.start();
        UserJobStart.http("POST", "/mine/publish/avatar", "{\"username\":\"00012345\",\"picdata\":\"/9j/2w==\"}");
        assertEquals("success", UserJobStart.loginCourier());   // the first account of stubs/server/cas-accounts.json
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().findFragmentByTag("mine_page");
        assertEquals("755A  深圳福田营业点", mine.viewModel.deptInfo.get());
        UserJobStart.waitFor(() -> new File(mine.viewModel.avatarPath.get()).length() == 4);
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        String user = DpmApp.logIn("");
        String tgt = CasService.getCacheCasTGC(user);
        assertTrue(tgt.startsWith("TGT-"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MineFragment) home.getSupportFragmentManager().findFragmentByTag("mine_page")).viewModel.btnLogoutOnClick.execute();
        shadowOf(Looper.getMainLooper()).idle();
        UserJobStart.waitFor(() -> UserJobStart.http("POST", "/cas/app/grantServiceTicket", "{\"tgt\":\"" + tgt
                + "\",\"service\":\"s\"}").contains("TICKET_NOT_EXISTS"));
    }

    /** The personal-information screen (its manifest entry; nothing in the program starts it) shows its title and rows. */
    @Test
    public void personalInfoShowsTitleAndRows() throws Exception {
        DpmApp.logIn("");
        AccountActivity info = Robolectric.buildActivity(AccountActivity.class).setup().get();
        labelled(info.getWindow().getDecorView(), info.getString(R.string.text_personal_info));
        labelled(firstRow(info.findViewById(R.id.settingRvFuncs)), "工号");
    }

    /** The one view under root that shows the text. */
    private static View labelled(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    /** The first row of a list, laid out as on screen. */
    private static View firstRow(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps the row of the function list that shows the name. */
    static <T extends Activity> Class<T> tap(RecyclerView list, int nameId, Class<T> screen) {
        String text = list.getContext().getString(nameId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        BaseQuickAdapter<?, ?> funcs = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < funcs.getData().size(); i++) {
            if (text.equals(((AppFuncModel) funcs.getData().get(i)).getContent())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
