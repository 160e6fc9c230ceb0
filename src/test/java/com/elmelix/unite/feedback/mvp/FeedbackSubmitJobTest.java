package com.elmelix.unite.feedback.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.feedback.config.ComConstants;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel;
import com.elmelix.user.UserJobStart;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.AppHandlers;

/** A feedback with a photo is sent, kept on the device and listed under "processing". */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSubmitJobTest {

    private static final String DESC = "#反馈#扫描枪无法连接打印机，重启后仍然不能打印面单";

    @Test
    public void submittedFeedbackIsListed() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setId("00012345");
        info.setUsername("00012345");
        info.setEmpNum("00012345");
        info.setNetCode("755A");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);

        List<PhotoPathBean> photos = new ArrayList<>();
        int[] outcome = new int[1];
        CourierFeedbackPresenterImpl presenter = new CourierFeedbackPresenterImpl();
        presenter.attachView(new CourierFeedbackContract.View() {
            public void addPhotoList(PhotoPathBean photo) { photos.add(photo); }
            public void deletePhotoList(int position) { }
            public void refreshPhotoShow(List<PhotoPathBean> list, boolean isScreenShot) { }
            public void showShortToast() { outcome[0] = -1; }
            public void uploadSuccess() { outcome[0] = 1; }
        });
        presenter.setImageCameraResult(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertEquals(1, photos.size());
        presenter.sendFeedbackHttpRequest("case-1", DESC, "问题反馈:打印", Collections.singletonList(photos.get(0).getImgFileId()),
                "", photos);
        UserJobStart.waitFor(() -> outcome[0] != 0);
        assertEquals(1, outcome[0]);

        JsonObject ticket = AppHandlers.tickets("00012345").get(0);
        assertEquals(DESC, ticket.get("content").getAsString());
        String url = ticket.getAsJsonArray("imgUrls").get(0).getAsString();
        assertNotNull(AppHandlers.file(url.substring(url.lastIndexOf('/') + 1)));
        assertFalse(FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao()
                .queryFeedbackItemList("00012345").isEmpty());

        FeedbackListViewModel list = new FeedbackListViewModel();
        list.init(ComConstants.TabType.TAB_PROCESSING);
        UserJobStart.waitFor(() -> !list.observableList.isEmpty());
        assertEquals(ticket.get("taskId").getAsInt(), list.observableList.get(0).bean.taskId);
        assertTrue(list.observableList.get(0).bean.title.contains("打印"));
        list.unregister();
    }
}
