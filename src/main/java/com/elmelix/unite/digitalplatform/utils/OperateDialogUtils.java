/*
 * Shows an operations push dialog built from a DialogPushBean. A bean whose dialogType field is 1
 * gets the rating dialog; any other value gets the general push dialog. A null context returns
 * without showing anything.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.content.Context;

import com.elmelix.basestore.tables.DialogPushBean;
import com.elmelix.unite.digitalplatform.widget.dialog.PushDialog;
import com.elmelix.unite.digitalplatform.widget.dialog.PushRatingDialog;

public class OperateDialogUtils {

    public static void showOpDialogView(long dialogType, Context context, DialogPushBean dialogPushBean) {
        if (context == null) {
            return;
        }
        // The bean is dereferenced here without a null check, so callers pass a non-null bean.
        if (dialogPushBean.dialogType == 1) {
            //评分弹窗
            PushRatingDialog pushDialog = new PushRatingDialog.Builder(context)
                    .setDialogBean(dialogPushBean).create();
            if (!pushDialog.isShowing()) {
                pushDialog.show();
            }
        } else {
            //普通推送弹窗
            PushDialog pushDialog = new PushDialog.Builder(context)
                    .setDialogBean(dialogPushBean).create();
            if (!pushDialog.isShowing()) {
                pushDialog.show();
            }
        }
    }
}
