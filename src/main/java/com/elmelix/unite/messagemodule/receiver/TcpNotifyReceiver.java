/*
 * Receives broadcasts from the TCP push layer and reacts according to the action string: binding
 * results, incoming push messages and connection status. Binding results update the static tag and
 * alias status texts, and a successful alias bind triggers tag binding through TcpSDKDelegate.
 * Business messages are normalized into a PushBean, written back into the same intent and handed
 * to MsgHandlerManager. Other message types record a channel id or report an invalid token through
 * the router.
 */
package com.elmelix.unite.messagemodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sf.db.push.PushBean;
import com.sf.db.push.PushMsgBean;
import com.sf.db.push.PushResponseBean;
import com.sf.network.tcp.TcpManager;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.base.AppContext;
import com.elmelix.next.opsconfig.OpsConfigManager;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.messagemodule.cor.MsgHandlerManager;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.utils.GsonUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TCP监听Receiver
 */
public class TcpNotifyReceiver extends BroadcastReceiver {
    /**
     * Static status texts shared across receiver instances. Each holds the latest outcome message
     * for its category and stays empty until a matching broadcast arrives.
     */
    public static String alias = "";
    public static String tag = "";
    public static String connect = "";
    public static String channelId = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The three action checks are separate ifs rather than else-ifs; because the action
        // strings differ, at most one block runs per broadcast.
        if ("COM.SF.TCP.PUSH.RESPONSE.ACTION".equals(action)) {
            PushResponseBean pushResponseBean = intent.getParcelableExtra("push_response");
            if (pushResponseBean == null) {
                PushLogUtils.d("[TcpNotifyReceiver][pushResponseBean is null]");
                return;
            }
            int type = pushResponseBean.getType();
            boolean isSuccess = pushResponseBean.isSuccess();
            switch (type) {
                case 0:
                    if (isSuccess) {
                        tag = "绑定标签成功";
                        PushLogUtils.d("[TcpNotifyReceiver][绑定标签成功]");
                    } else {
                        tag = "绑定标签失败";
                        PushLogUtils.d("[TcpNotifyReceiver][绑定标签失败][errorMsg: %s, errorCode: %s]", pushResponseBean.getErrorMsg(), pushResponseBean.getCode());
                    }
                    break;
                // Tag binding is requested only after alias binding succeeds, so a failed alias
                // bind leaves tags unbound until a later successful response.
                case 1:
                    if (isSuccess) {
                        alias = "绑定别名成功";
                        PushLogUtils.d("[TcpNotifyReceiver][绑定别名成功]");
                        TcpSDKDelegate.pushBindTags(UserInfoManager.getInstance().getCourierUserInfo());
                    } else {
                        alias = "绑定别名失败";
                        PushLogUtils.d("[TcpNotifyReceiver][绑定别名失败][errorMsg: %s, errorCode: %s]", pushResponseBean.getErrorMsg(), pushResponseBean.getCode());
                    }
                    break;
                case 2:
                    if (isSuccess) {
                        PushLogUtils.d("[TcpNotifyReceiver][开启业务推送成功]");
                    } else {
                        PushLogUtils.d("[TcpNotifyReceiver][开启业务推送失败][errorMsg: %s, errorCode: %s]", pushResponseBean.getErrorMsg(), pushResponseBean.getCode());
                    }
                    break;
            }
        }

        if ("COM.SF.TCP.PUSH.ACTION".equals(action)) {
            PushMsgBean pushMsgBean = intent.getParcelableExtra("result");
            byte messageType = pushMsgBean.getMessageType();
            // Message type 1 carries business content. Types other than 1, 11, 101 and 103 pass
            // through without any action.
            switch (messageType) {
                case 1:
                    try {
                        PushLogUtils.d("[TcpNotifyReceiver][PushMsgBean: %s]", pushMsgBean.toString());
                        // Emergency pushes are confirmed and consumed here and never reach
                        // MsgHandlerManager; a failure to confirm is only logged.
                        if (processAmpPush(pushMsgBean)) {
                            try {
                                TcpManager.getInstance().pushConfirm(pushMsgBean.getMessageId());
                            } catch (Exception e) {
                                PushLogUtils.d("[BaseLoginVM] 推送未初始化" + e.getMessage());
                            }
                            return;
                        }
                        // Empty content returns without confirming or dispatching, unlike the
                        // emergency path.
                        if (TextUtils.isEmpty(pushMsgBean.getContent())) {
                            PushLogUtils.d("[TcpNotifyReceiver][消息实体为空][PushMsgBean: %s]", pushMsgBean.toString());
                            return;
                        }
                        PushBean pushBean = GsonUtils.json2Bean(pushMsgBean.getContent(), PushBean.class);

                        // The TCP message id is copied into the bean, and a missing createTime is
                        // filled with the current time in yyyy-MM-dd HH:mm:ss form. The bean is
                        // then re-serialized into the same intent, so handlers read the normalized
                        // content under the result key.
                        pushBean.messageId = pushMsgBean.getMessageId();
                        if (TextUtils.isEmpty(pushBean.createTime)) {
                            PushLogUtils.d("[TcpNotifyReceiver][时间createTime为空] [content: %s]", pushMsgBean.getContent());
                            pushBean.createTime = DateUtil.getCustomTime("yyyy-MM-dd HH:mm:ss");
                        }
                        pushMsgBean.setContent(GsonUtils.bean2Json(pushBean));
                        intent.putExtra("result", pushMsgBean);
                    } catch (Exception e) {
                        PushLogUtils.d("[TcpNotifyReceiver][数据解析失败][exception: %s, content: %s]", e.getMessage(), pushMsgBean.getContent());
                        MobclickAgent.reportError(AppContext.getAppContext(), "[推送数据解析失败]\n[exception = " + e.getLocalizedMessage() + "]\n[username = " + SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME") + "]\n[pushMsgBean = " + pushMsgBean + "]");
                    }
                    // This line is also reached after a parse failure, so handlers still receive
                    // the intent with its original, unnormalized content.
                    MsgHandlerManager.getInstance().handleIntent(context, intent);
                    return;
                case 11:
                    return;
                case 101:
                    // 别名在另一台设备上绑定，通知 token 失效
                    PushLogUtils.d("[TcpNotifyReceiver][别名在另一台手机上绑定][messageType: %s, username: %s]", messageType, UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                    ComponentRouterHelper.getInstance().call("digitalPlatformModule", new RouterBean.Builder("tokenInvalid").build());
                    return;
                case 103:
                    // Type 103 stores the raw content as the channel id and leaves the switch; the
                    // later network check does not match this action.
                    channelId = pushMsgBean.getContent();
                    PushLogUtils.d("[TcpNotifyReceiver][channelId = %s]", pushMsgBean.getContent());
                    break;
            }
        }

        if ("COM.SF.TCP.NETWORK.ACTION".equals(action)) {
            try {
                // A missing Code extra yields -1, and any code other than 10000 leaves connect
                // unchanged. The failure text is set only if reading the extra throws.
                int connectStatus = intent.getIntExtra("Code", -1);
                if (connectStatus == 10000) {
                    connect = "重连成功";
                    PushLogUtils.d("[TcpNotifyReceiver][重连成功]");
                }
            } catch (Exception e) {
                connect = "重连失败";
                PushLogUtils.d("[TcpNotifyReceiver][重连失败][exception: %s]", e.getLocalizedMessage());
            }
        }
    }

    /**
     * 处理应急消息推送6088
     */
    private boolean processAmpPush(PushMsgBean pushMsgBean) {
        // The substring test skips JSON parsing for most messages. Content that merely contains
        // 6088 elsewhere is parsed but returns false unless pushMessageType is exactly 6088.
        // Non-JSON content throws JSONException, which is caught, so false is returned and the
        // normal path continues.
        try {
            String content = pushMsgBean.getContent();
            if (content != null && content.contains("6088")) {
                JSONObject jsonObject = new JSONObject(content);
                String pushMessageType = jsonObject.optString("pushMessageType");
                if ("6088".equals(pushMessageType)) {
                    // 应急处理
                    String pushContent = jsonObject.optString("pushContent");
                    // optString yields an empty string when pushContent is absent, so the handler
                    // receives empty text rather than null.
                    OpsConfigManager.handleAmpPushContent(pushContent);
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
