/*
 * Declares the hook that each system message passes through, plus two built-in handlers. The PD
 * handler accepts a message only when both its source and its server are in fixed sets. It loads
 * the stored sub-messages for the same push type and employee number, serialises them to JSON and
 * launches a micro-app page chosen by the server value. The feedback handler opens a feedback list
 * for a single source. A true return tells the dispatcher to stop.
 */
package com.elmelix.unite.digitalplatform.module.message.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.unite.digitalplatform.module.message.activity.FeedbackMessageListActivity;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.utils.GsonUtils;

import java.util.List;

public interface SystemMessageInterceptor {
    SystemMessageInterceptor pdMessageInterceptor =
            (context, mainSystemMessageBean) -> {
                // Source gate: any source other than the three listed values logs the bean and
                // returns false, so the next interceptor gets a chance.
                if (!"SGS_EXP_CORE".equals(mainSystemMessageBean.getSource())
                        && !"ESG-CCS5-HK".equals(mainSystemMessageBean.getSource())
                        && !"plugin_pd".equals(mainSystemMessageBean.getSource())) {
                    DigitalplatformLogUtils.d("SystemMessageInterceptor MainSystemMessageBean = %s", mainSystemMessageBean.toString());
                    return false;
                }

                // Server gate: only PICKUP, DELIVERY or COMBIZ get past here.
                if (!"PICKUP".equals(mainSystemMessageBean.getServer())
                        && !"DELIVERY".equals(mainSystemMessageBean.getServer())
                        && !"COMBIZ".equals(mainSystemMessageBean.getServer())) {
                    DigitalplatformLogUtils.d("SystemMessageInterceptor MainSystemMessageBean = %s", mainSystemMessageBean.toString());
                    return false;
                }

                SubSystemMessageDao subSystemMessageDao = LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao();
                // Whatever the query returns for this push type and employee number travels to the
                // launched page as the JSON string under the key pushBean.
                List<SubSystemMessageBean> pdMessages = subSystemMessageDao.queryPDMessagesByMessageTypeDesc100(mainSystemMessageBean.getPushSystemMessageType(),
                        mainSystemMessageBean.getEmpNum());
                String json = GsonUtils.array2Json(pdMessages);
                Bundle bundle = new Bundle();
                bundle.putString("pushBean", json);
                // Each server value picks its own start action. All three also pass the route name
                // and return true to end dispatch.
                if ("PICKUP".equals(mainSystemMessageBean.getServer())) {
                    bundle.putString("routeName", mainSystemMessageBean.getRouteName());
                    SfMicroAppStarter.buildPD(context)
                            .setAppStartPage("com.elmelix.rnActivity.ACTION_START")
                            .setBundle(bundle)
                            .startApp();
                    return true;
                } else if ("DELIVERY".equals(mainSystemMessageBean.getServer())) {
                    bundle.putString("routeName", mainSystemMessageBean.getRouteName());
                    SfMicroAppStarter.buildPD(context)
                            .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                            .setBundle(bundle)
                            .startApp();
                    return true;
                } else if ("COMBIZ".equals(mainSystemMessageBean.getServer())) {
                    bundle.putString("routeName", mainSystemMessageBean.getRouteName());
                    SfMicroAppStarter.buildPD(context)
                            .setAppStartPage("com.elmelix.nextCommbizActivity.ACTION_START")
                            .setBundle(bundle)
                            .startApp();
                    return true;
                }

                return false;
            };

    SystemMessageInterceptor feedbackInterceptor = new SystemMessageInterceptor() {
        @Override
        public boolean onInterceptSystemMessage(Context context, MainSystemMessageBean mainSystemMessageBean) {
            // Only messages from the ITIL-ITSM source are handled here; every other source is
            // passed on.
            if (!"ITIL-ITSM".equals(mainSystemMessageBean.getSource())) {
                return false;
            }
            // The cast requires the context given to the dispatcher to be an Activity; any other
            // Context type throws ClassCastException here.
            FeedbackMessageListActivity.startMe((Activity) context, mainSystemMessageBean.getPushSystemMessageType(),
                    mainSystemMessageBean.getEmpNum());
            // This returns false even after launching the screen. It is the last interceptor in
            // the dispatcher's chain, so the loop simply ends.
            return false;
        }
    };


    /**
     * Return true to claim the message and stop the chain; return false to pass it on.
     */
    boolean onInterceptSystemMessage(Context context, MainSystemMessageBean mainSystemMessageBean);
}
