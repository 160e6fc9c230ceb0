/*
 * Home-page app tile for the safety dress verification flow. shouldShow gates the tile on the new
 * safety-verify switch and on the courier riding a motorbike. startApp opens a verification page
 * and then records a plugin-start trace. When the switch is off the old non-helmet page opens;
 * otherwise a status query chooses between the success page, the verification page and the old
 * page.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.content.Context;

import com.elmelix.next.verify.condition.DressVerifyCondition;
import com.elmelix.next.verify.face.FaceVerifyActivity;
import com.elmelix.next.verify.face.NonHelmetVerifyActivity;
import com.elmelix.next.verify.model.HelmetVerifyModel;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.config.OpsRepo;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;

public class DressVerifyItem extends DefaultAppItem {

    /**
     * Both conditions must hold; the switch is checked first, so user info is not read when the
     * switch is off.
     */
    public static boolean shouldShow() {
        if (!OpsRepo.isOpenSafetyVerifyNew()) {
            return false;
        }
        return UserInfoManager.getInstance().getCourierUserInfo().isMotorbike();
    }

     public DressVerifyItem(Context context) {
        super(context.getResources().getString(R.string.mic_service_safety_verify),
            context.getResources().getDrawable(R.mipmap.icon_dress_verify),
            AppType.LOCAL_PAGE,
            "", context.getString(R.string.app_category_zh_name_for_other));
    }

    @Override
    public void startApp(Context mContext) {
        launchVerifyPage(mContext);
        // The version is passed as a fixed string rather than read from an installed package.
        SfGatherBiz.tracePluginStartEvent(this.itemName, this.serviceId
                , "1.0"
                , this.sourceType, 1, 1, this.getClass());
    }

    private void launchVerifyPage(Context context) {
        //新版安全验证开关未打开时,直接进入老的戴帽界面
        if (!OpsRepo.isOpenSafetyVerifyNew()) {
            NonHelmetVerifyActivity.startActivity(context);
            return;
        }
        // 接口查询状态后,根据结果进入对应的验证页面
        HelmetVerifyModel.queryStatus().subscribe(result -> {
            // A true result with a prior successful verification shows the success page, true
            // without one starts verification, and false falls back to the non-helmet page.
            if (result) {
                if (DressVerifyCondition.isVerifySuccess()) {
                    FaceVerifyActivity.startForVerifySuccessPage(context);
                } else {
                    FaceVerifyActivity.startForVerifyFromMicService(context);
                }
            } else {
                NonHelmetVerifyActivity.startActivity(context);
            }
        });
    }
}
