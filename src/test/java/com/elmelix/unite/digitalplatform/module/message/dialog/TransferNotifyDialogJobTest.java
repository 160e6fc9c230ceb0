package com.elmelix.unite.digitalplatform.module.message.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.message.temp.TransNotifyBean;
import com.elmelix.unite.digitalplatform.rim.pkg.SGSAIXGPackage;
import com.elmelix.user.UserJobStart;
import com.elmelix.utils.GsonUtils;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.common.LifecycleState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * A transferred pickup shows who hands over how many tasks, its address and labels; accept hands back the remark.
 * The pop-up the RN module shows for a pushed batch accepts its tasks, or rejects them, at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferNotifyDialogJobTest {

    @Test
    public void transferPushShowsTheTaskAndAcceptReturnsTheRemark() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.injectContext(activity.getApplication());
        TransNotifyBean bean = GsonUtils.json2Bean("{\"userName\":\"张三\",\"userNo\":\"123456\",\"taskType\":\"P\","
                + "\"taskNum\":2,\"address\":\"科技园1号\",\"contact\":\"李四\",\"limitTime\":0,"
                + "\"labels\":[{\"labelType\":\"B\",\"displayName\":\"加急\"},{\"labelType\":\"X\",\"displayName\":\"无\"}]}",
                TransNotifyBean.class);
        TransferNotifyDialog dialog = new TransferNotifyDialog(activity);
        String[] accepted = new String[1];
        dialog.setDialogOnClickListener(new TransferNotifyDialog.dialogButtonClick() {
            @Override
            public void buttonOkClick(String remark) {
                accepted[0] = remark;
            }

            @Override
            public void buttonCancelClick(String remark) {
                accepted[0] = "rejected";
            }
        });
        dialog.show();
        dialog.setDialogMsg(bean);

        assertEquals("张三（123456）将2票收件转给你", ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
        assertEquals("地址：科技园1号", ((TextView) dialog.findViewById(R.id.dialogAddress)).getText().toString());
        assertEquals("联系人：李四", ((TextView) dialog.findViewById(R.id.dialogContact)).getText().toString());
        TextView labelB = dialog.findViewById(R.id.textLabelB);
        assertEquals(View.VISIBLE, labelB.getVisibility());
        assertEquals("加急", labelB.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.layoutLabelC).getVisibility());

        ((EditText) dialog.findViewById(R.id.textInputRemark)).setText("顺路");
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals("顺路", accepted[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(application = DpmApp.class)
    public void pushedBatchIsAcceptedOrRejected() throws Exception {
        String user = DpmApp.logIn("");
        UserJobStart.http("POST", "/mine/publish/transfer", "{\"batchTranId\":\"B1\",\"transFromUserId\":\"123456\","
                + "\"toUser\":\"" + user + "\",\"taskIds\":[\"T1\",\"T2\",\"T3\"]}");
        ReactInstanceManager manager = ReactInstanceManager.builder().setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleFile("index.android.bundle").addPackages(Collections.singletonList(new SGSAIXGPackage()))
                .setUseDeveloperSupport(false).setInitialLifecycleState(LifecycleState.RESUMED).build();
        manager.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        manager.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) manager.getCurrentReactContext().getCatalystInstance();

        bridge.callNativeMethod("TransferNotifyDialogModule", "showDialog", "{\"userName\":\"张三\",\"userNo\":\"123456\","
                + "\"taskType\":\"P\",\"taskNum\":2,\"taskId\":\"T1,T2\",\"batchTranId\":\"B1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        UserJobStart.waitFor(() -> UserJobStart.http("GET", "/mine/admin/transfer?taskId=T2", null).contains("\"state\":1"));
        assertTrue(UserJobStart.http("GET", "/mine/admin/transfer?taskId=T1", null).contains("\"state\":1"));
        String accepted = RuntimeEnvironment.getApplication().getString(com.elmelix.util.toast.R.string.toast_uc_transfer_accept_success_hint);
        UserJobStart.waitFor(() -> accepted.equals(ShadowToast.getTextOfLatestToast()));

        bridge.callNativeMethod("TransferNotifyDialogModule", "showDialog", "{\"userName\":\"张三\",\"userNo\":\"123456\","
                + "\"taskType\":\"P\",\"taskNum\":1,\"taskId\":\"T3\",\"batchTranId\":\"B1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        UserJobStart.waitFor(() -> UserJobStart.http("GET", "/mine/admin/transfer?taskId=T3", null).contains("\"state\":2"));
    }
}
