/*
 * A MessagerHandle registered under the name "PushMsgHandle" that deserialises a PushMsgBean's
 * content into a PushBean and forwards the result to React Native as a device event. handle
 * reports success as soon as the bean parses, even if no React context exists yet to receive the
 * event.
 */
package com.elmelix.unite.digitalplatform.message.msghandle;

import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.db.push.PushBean;
import com.sf.db.push.PushMsgBean;
import com.elmelix.base.AppContext;
import com.elmelix.unite.messagemodule.cor.MessagerHandle;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.utils.GsonUtils;

public class PushMsgHandle extends MessagerHandle {

    public PushMsgHandle() {
        super("PushMsgHandle");
    }

    /**
     * Event name that the JavaScript side must listen for to receive forwarded pushes.
     */
    private static final String SF_PUSH_EMIT_KEY = "PUSH_EIMI_KEY";
    // 对外透传消息的action
    public static final String SF_PUSH_EMIT_ACTION_KEY = "PUSH_MESSAGE";

    @Override
    public boolean handle(Context mContext, final PushMsgBean pushMsgBean) {

        PushLogUtils.d("PushMsgHandle:::" + pushMsgBean.toString());

        // A null parse result gives false, leaving the caller to decide what happens to the
        // message.
        PushBean pushBean = GsonUtils.json2Bean(pushMsgBean.getContent(), PushBean.class);
        if (null != pushBean){
            //发送事件到RN
            sendEvent(SF_PUSH_EMIT_KEY, pushBean);
            return  true;
        }
        return false;
    }

    /**
     * 发送事件到RN
     */
    private void sendEvent(String mKey, PushBean pushMsgBean) {

        // The map carries the raw content JSON, messageId turned into a string by concatenation,
        // msgType as an int, source, and the fixed action. If the bean were null, an empty map
        // would be emitted.
        WritableMap mWritableMap = new WritableNativeMap();
        if (null != pushMsgBean) {
            mWritableMap.putString("pushBeanJson", pushMsgBean.content);
            mWritableMap.putString("messageId", pushMsgBean.messageId + "");
            mWritableMap.putInt("messageType", pushMsgBean.msgType);
            mWritableMap.putString("source", pushMsgBean.source);
            // 提供action对外
            mWritableMap.putString("action", SF_PUSH_EMIT_ACTION_KEY);
        }

        ReactApplication reactApplication = (ReactApplication) AppContext.getAppContext();
        ReactContext reactContext = reactApplication.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        // Before the React context exists, the event is dropped without any log entry.
        if (null != reactContext) {
            PushLogUtils.d("RCTDeviceEventEmitter before %s",  mWritableMap.toHashMap().toString());
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(mKey, mWritableMap);
            PushLogUtils.d("RCTDeviceEventEmitter after %s",  mWritableMap.toHashMap().toString());
        }
    }

}
