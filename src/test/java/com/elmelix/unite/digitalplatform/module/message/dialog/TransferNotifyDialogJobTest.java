package com.elmelix.unite.digitalplatform.module.message.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.temp.TransNotifyBean;
import com.elmelix.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** DPM-25: a transferred pickup shows who hands over how many tasks, its address and labels; accept hands back the remark. */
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
}
