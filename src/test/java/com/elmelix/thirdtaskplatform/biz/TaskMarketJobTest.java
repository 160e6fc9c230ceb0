package com.elmelix.thirdtaskplatform.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmelix.thirdtaskplatform.TaskConstant.TabType;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel;
import com.elmelix.thirdtaskplatform.viewmodel.TTaskListViewModel;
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

import java.util.List;

/** A published market task is listed, claimed once (a second claim is refused) and then loaded as in progress, as at login. */
@RunWith(RobolectricTestRunner.class)
public class TaskMarketJobTest {

    @Test
    public void marketTaskIsClaimedOnceAndMovesToDoing() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        info.setNetCode("755A");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
        TokenManager.setToken("skyer-token");
        UserJobStart.http("POST", "/gsp/admin/task", "{\"taskName\":\"上门取件\",\"orderNo\":\"SF1000\",\"bonusAmount\":5}");

        TaskRefreshOperation operation = new TaskRefreshOperation();
        List<ThirdTaskBean> market = UserJobStart.value(operation.getBillList(TabType.TAB_UNACCEPTASK, 0, 1, ""));
        assertEquals(1, market.size());
        ThirdTaskBean task = market.get(0);
        assertTrue(UserJobStart.value(operation.getBill(task)));
        assertFalse(UserJobStart.value(operation.getBill(task)));

        operation.getAllData();   // as the login's RelatedDataInitTask.initThirdTask does
        UserJobStart.waitFor(() -> !TaskStorage.getInstance().getTaskList(TabType.TAB_DOINGTASK).isEmpty());
        assertEquals(task.getTaskid(), TaskStorage.getInstance().getTaskList(TabType.TAB_DOINGTASK).get(0).getTaskid());
        assertTrue(UserJobStart.value(operation.getBillList(TabType.TAB_UNACCEPTASK, 0, 1, "")).isEmpty());
    }

    @Test
    public void completedTaskWithExceptionReviewShowsTheExceptionLabel() {
        TTaskListViewModel list = new TTaskListViewModel();
        list.bindContext(Robolectric.buildActivity(Activity.class).setup().get());
        ThirdTaskBean task = new ThirdTaskBean();
        task.setStatus(ThirdTaskBean.TASK_STATUSCOMPLETED);
        task.setReviewStatus(ThirdTaskBean.TASK_SUB_STATUS_EXCEPTION);
        MultiRecycleItemModel row = new MultiRecycleItemModel(list, task, TabType.TAB_COMPLETETASK);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.elmelix.thirdtaskplatform.R.string.complete_task_status_exception),
                row.rewardLabelStyle.mContent);
    }
}
