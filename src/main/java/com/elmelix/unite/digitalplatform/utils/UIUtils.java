/*
 * Asks the user to confirm a switch of network code in a dialog that ignores outside touches.
 * Confirming records the chosen code and logs out; cancelling only closes the dialog.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.content.Context;

import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;

/**
 * description: 展示Dialog类型UI的工具类
 */
public class UIUtils {
    /**
     * 网点切换确认框，确认后记录所选网点并退出登录
     */
    public static void showNetCodeSelectedDialog(Context context,String netCode){
        CustomDialogNew.Builder builder = new CustomDialogNew.Builder(context);
        // The message text is a string resource formatted with netCode.
        CustomDialogNew dialog = builder.setTitle(R.string.change_employee_deptcode_title)
                .setMessage(ResUtil.getString(R.string.change_employee_deptcode_desc1,netCode))
                .setPositiveButton(ResUtil.getString(R.string.btn_confirm), (confirmDialog, which) -> {
                    confirmDialog.dismiss();
                    // Saved on LoginManager before logout(true) runs, so it is already set during
                    // the logout flow.
                    LoginManager.lastSelectedNetCode = netCode;
                    //退出登录
                    LoginHandle.getInstance().logout(true);
                }).setNegativeButton(ResUtil.getString(R.string.btn_cancel), (cancelDialog, which) -> cancelDialog.dismiss())
                .create();
        // Outside taps do not close the dialog, so it ends only through one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
