package com.elmelix.thirdtaskplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.viewpager.widget.ViewPager;

import com.elmelix.thirdtaskplatform.TaskConstant.TabType;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TT-01: a new-task notification opens the task list by its action on the to-accept page; a task taken in its app moves to "doing". */
@RunWith(RobolectricTestRunner.class)
public class ThirdTaskScreenJobTest {

    @Test
    public void notificationOpensToAcceptPage() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
        TokenManager.setToken("skyer-token");

        // as NotificationUtils builds the notification's intent
        Intent tap = new Intent("com.elmelix.next.ThirdTaskActivity")
                .putExtra("content", "{\"pushMessageType\":\"3001\",\"pushContent\":\"{\\\"taskId\\\":\\\"t1\\\"}\"}");
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tap, 0);
        assertEquals(ThirdTaskActivity.class.getName(), target.activityInfo.name);
        ThirdTaskActivity screen = Robolectric.buildActivity(ThirdTaskActivity.class, tap).setup().get();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vpFragmentContainer)).getCurrentItem());

        // the task's own app, started for a result as the list's router call does, reports it taken
        Intent app = new Intent(screen, com.elmelix.unite.h5platform.activity.WebViewActivity.class);
        screen.startActivityForResult(app, ThirdTaskActivity.REQUEST_CODE);
        Intent taken = new Intent().putExtra("serviceId", "svcA").putExtra("taskId", "t1").putExtra("status", "GOTBILL");
        shadowOf(screen).receiveResult(app, Activity.RESULT_OK, taken);
        assertTrue(TaskStorage.getInstance().getNewDataStatus(TabType.TAB_DOINGTASK));
    }
}
