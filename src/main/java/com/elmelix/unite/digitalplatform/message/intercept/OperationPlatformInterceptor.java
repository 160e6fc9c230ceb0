/*
 * Consumes pushes whose source is "eos-gsp-core-op" and whose parsed content has type "3015" by
 * deleting the stored announcement named by the content's msgId. Returning true tells the caller
 * the message is handled. If parsing the outer content fails, the error is only logged and the
 * bean stays null, so the message passes on with false.
 */
package com.elmelix.unite.digitalplatform.message.intercept;

import com.sf.db.push.PushBean;
import com.elmelix.unite.digitalplatform.message.msghandle.PushMessageInterceptor;
import com.elmelix.unite.digitalplatform.module.message.biz.AnnountBiz;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.utils.GsonUtils;

import org.json.JSONObject;

public class OperationPlatformInterceptor implements PushMessageInterceptor {
    @Override
    public boolean onInterceptMessage(PushBean pushBean) {
        if (pushBean == null) {
            return false;
        }
        if (!"eos-gsp-core-op".equals(pushBean.source)) {
            return false;
        }
        PushContentBean pushContentBean = null;
        try {
            pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
        } catch (Exception e) {
            PushLogUtils.d("[运营平台数据解析异常] [Exception = %s, pushBean = %s]", e.getLocalizedMessage(), pushBean);
        }

        if (processAnnountDelete(pushBean, pushContentBean)) {
            return true;
        }

        return false;
    }

    /**
     * Once the type is 3015 the result is true even if the inner JSON fails to parse or the delete
     * throws, so a malformed 3015 push is still consumed. A missing msgId becomes an empty string
     * through optString.
     */
    private boolean processAnnountDelete(PushBean pushBean, PushContentBean pushContentBean){
        if (pushContentBean == null || !"3015".equals(pushContentBean.pushMessageType)) {
            return false;
        }
        try {
            JSONObject pushContentJSONObj = new JSONObject(pushContentBean.pushContent);
            String msgId = pushContentJSONObj.optString("msgId");
            int result = AnnountBiz.deleteAnnountByMsgId(msgId);
            PushLogUtils.d("[删除公告] [result = %d]", result);
        }  catch (Exception e) {
            PushLogUtils.d("[删除公告失败] [Exception = %s, pushBean = %s]", e.getLocalizedMessage(), pushBean);
        }
        return true;
    }
}
