package com.elmelix.unite.digitalplatform.module.map.vm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmelix.unite.comuser.business.LoginBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiCorrectBean;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.CoreHandlers;

/**
 * The map's address checks reach the backend at the program's host: the courier's open checks are
 * listed, an answered one is submitted and leaves the list; the courier's AOIs are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressCheckJobTest {

    @Test
    public void checksAreListedAnsweredAndAoisFound() throws Exception {
        UserJobStart.start();
        LoginBiz biz = new LoginBizImpl();
        UserJobStart.value(biz.login(UserJobStart.value(biz.getCasTgc("00012345", "Courier@2026", 2, "emp")),
                "00012345", "Courier@2026", 2, "emp"));
        String emp = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        CoreHandlers.publishAoiAudit(emp, "t1", "科技园1号", "aoi-1");
        CoreHandlers.publishAoiAudit(emp, "t2", "科技园2号", "aoi-2");
        CoreHandlers.publishAoi(emp, "aoi-1", "科技园", "1");

        AddressCorrectionVM correction = new AddressCorrectionVM();
        correction.loadData(1);
        UserJobStart.waitFor(() -> correction.auditListData.getValue() != null);
        List<AoiCorrectBean.ResultDTO.AuditListDTO> open = correction.auditListData.getValue();
        assertEquals(2, (int) correction.totalCount.get());
        open.get(0).setCheckedIndex(1);
        assertEquals("1", UserJobStart.value(correction.postAddressCorrection(open)));
        assertEquals(1, (int) UserJobStart.value(correction.getAddressCorrection(1)).getResult().getTotal());

        AddressFeedbackVM feedback = new AddressFeedbackVM();
        feedback.loadData();
        UserJobStart.waitFor(() -> feedback.aoiList.getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("科技园", feedback.aoiList.getValue().get(0).getAoi_name());
    }
}
