/*
 * Bridges React Native and the local push-message store. JS calls these methods to emit an event
 * back into the current React context, to save an incoming message into a main table and a sub
 * table, and to read, update and delete stored messages. sendMessage and acceptMessage both walk
 * the incoming ReadableMap by value type and keep only number, string and boolean entries;
 * acceptMessage then writes them onto bean fields by reflection through putValue. Storage goes
 * through the Room database from LocalStoreHelper and through PDMessageBiz. Results return to JS
 * through a Promise or, for the blocking getMessage, as a JSON string.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.text.TextUtils;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.adapter.MainSystemMessageDaoWrapper;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.message.biz.PDMessageBiz;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.NotificationUtils;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.utils.GsonUtils;

import java.lang.reflect.Field;
import java.util.List;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收消息模块
 */
public class MessageModule extends ReactContextBaseJavaModule {

    public static final String TAG = "PDMessageTest";

    public MessageModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // JS reaches this module as NativeModules.MessageModule, so renaming this breaks every JS
        // caller.
        return "MessageModule";
    }

    /**
     * Error codes handed to promise.reject when sendMessage gets an empty moduleName or msgId.
     */
    private static final String ERROR_MODULE_NAME = "ERROR_MODULE_NAME";
    private static final String ERROR_MSG_ID = "ERROR_MSG_ID";

    /**
     * 向前端发送消息
     *
     * @param moduleName 前端订阅
     * @param msgId      消息ID
     * @param intentData 原生起，起RN页面的入参data
     */
    @ReactMethod
    public void sendMessage(String moduleName, String msgId, ReadableMap intentData, Promise promise) {
        // TextUtils.isEmpty counts both null and "" as empty, so either one rejects before any map
        // is read.
        if (TextUtils.isEmpty(moduleName)) {
            promise.reject(ERROR_MODULE_NAME, "moduleName is empty");
            return;
        }

        if (TextUtils.isEmpty(msgId)) {
            promise.reject(ERROR_MSG_ID, "msgId is empty");
            return;
        }

        WritableMap params = Arguments.createMap();

        // Null, map and array values fall to the default branch and are dropped from the event
        // payload.
        ReadableMapKeySetIterator readableMapKeySetIterator = intentData.keySetIterator();
        while (readableMapKeySetIterator.hasNextKey()) {
            String key = readableMapKeySetIterator.nextKey();
            switch (intentData.getType(key)) {
                //FUTURE: 其它类型继续补充
                case Number:
                    // Every JS number arrives as a double, so both integers and decimals are
                    // copied with putDouble.
                    params.putDouble(key, intentData.getDouble(key));
                    break;
                case String:
                    params.putString(key, intentData.getString(key));
                    break;
                case Boolean:
                    params.putBoolean(key, intentData.getBoolean(key));
                    break;
                default:
                    break;
            }
        }

        // Only the ACTION_START name emits anything; any other non-empty moduleName still resolves
        // with nothing sent.
        switch (moduleName) {
            // 原生起，起页面时
            case "com.elmelix.rnActivity.ACTION_START":
                //取当前RN上下文，向前端发送事件
                ReactInstanceManager reactInstanceManager = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager();
                // getCurrentReactContext is null until the React instance has been created, and in
                // that case the event is skipped.
                ReactContext currentReactContext = reactInstanceManager.getCurrentReactContext();
                if (currentReactContext != null) {
                    // msgId is used as the event name that JS listeners subscribe to through
                    // DeviceEventEmitter, and params is the payload.
                    currentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(msgId, params);
                }
                break;
            default:
                //FUTURE: 其它类型
                break;
        }
        // Resolves with null on every path past the two checks, so JS cannot tell whether an event
        // was actually emitted.
        promise.resolve(null);
    }


    /**
     * 接收消息，将消息推给原生
     *
     * @param intentData 原生起，起RN页面的入参data
     */
    @ReactMethod
    public void acceptMessage(boolean isShowNotification, ReadableMap intentData, Promise promise) {

        //RN传递来的数据  map key value
        ReadableMapKeySetIterator readableMapKeySetIterator = intentData.keySetIterator();

        // Each map key is matched to a bean field by exact name; keys with no matching field end
        // in putValue's catch and are skipped.
        MainSystemMessageBean mainBean = new MainSystemMessageBean();

        //循环读取RN传递来的数据  遍历查询key的value 并赋值给bean对应的属性
        while (readableMapKeySetIterator.hasNextKey()) {
            String key = readableMapKeySetIterator.nextKey();
            switch (intentData.getType(key)) {
                //FUTURE: 其它类型继续补充
                case Number:
                    // The number is passed boxed as a Double, and Field.set only unboxes or widens
                    // it, so this succeeds for double or Double fields and otherwise goes to
                    // putValue's catch.
                    putValue(mainBean, key, intentData.getDouble(key));
                    break;
                case String:
                    putValue(mainBean, key, intentData.getString(key));
                    break;
                case Boolean:
                    putValue(mainBean, key, intentData.getBoolean(key));
                    break;
                default:
                    break;
            }
        }
        // Set after the loop, so these override any empNum or readStatus keys that JS sent.
        mainBean.setEmpNum(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        mainBean.setReadStatus(0);

        //接收消息  将消息存入主表并设置未读
        MainSystemMessageDaoWrapper.setPdMessage(mainBean);

        //将主表对象转为子表对象
        SubSystemMessageBean subBean = new SubSystemMessageBean();
        // The sub row is copied field by field from the main bean after it is saved, so it holds
        // whatever the map filled in plus the empNum set above.
        subBean.setEmpNum(mainBean.getEmpNum());
        subBean.setPushSystemMessageType(mainBean.getPushSystemMessageType());
        subBean.setPushBean(mainBean.getPushBean());
        subBean.setMessageTime(mainBean.getMessageTime());
        subBean.setMessageId(mainBean.getMessageId());
        subBean.setTaskId(mainBean.getTaskId());
        subBean.setExtras(mainBean.getExtras());
        // 子表中增加 消息的 taskId
        if (filter("deleteSameTransferTask", intentData)) {
            // 如果 是 转派消息，则 需要根据 taskId 删除之前的子消息
            MainSystemMessageDaoWrapper.deleteSubSystemMessageBean(subBean);
        }
        // Runs after the optional delete, so that delete cannot remove the row written here.
        LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao().updateOrInsert(subBean);

        PushLogUtils.d("PDMessageTest" + "\nMessageModule:::acceptMessage()" + "\npushContent:::" + mainBean.toString());

        // Storing and logging happen either way; the flag only decides whether a notification is
        // shown.
        if (isShowNotification) {
            NotificationUtils.showDefaultNotification(mainBean);
        }
        promise.resolve(null);
    }


    /**
     * 把值放到bean里
     *
     * @param mainBean 接收推送消息实体类
     * @param field    字段名称
     * @param value    字段值
     */
    private void putValue(MainSystemMessageBean mainBean, String field, Object value) {
        try {
            // getDeclaredField looks only at fields declared on MainSystemMessageBean itself, not
            // inherited ones, and the match is case-sensitive, so a key "taskId" finds only a
            // field named taskId.
            Field declaredField = mainBean.getClass().getDeclaredField(field);
            declaredField.set(mainBean, value);
        } catch (Exception e) {
            // Any failure, such as no such field or a value of the wrong type, is only logged;
            // that field keeps its default and the caller's loop moves on.
            PushLogUtils.d("PDMessageTest" + "\nMessageModule:::putValue()" + "\nerrorInfo:::" + e.getLocalizedMessage());
        }
    }

    /**
     * 更新消息的扩展字段
     *
     * @param messageId 消息ID
     * @param empNum    工号
     * @param extras    扩展字段值
     */
    @ReactMethod
    public void updateMessageExtras(String messageId, String empNum, String extras) {
        // The DAO updates the main table directly, and PDMessageBiz then handles the sub side;
        // there is no Promise, so JS gets no completion signal.
        getMainSystemMessageDao().updateMessageExtras(messageId, empNum,extras);
        PDMessageBiz.updateMessageExtras(messageId, empNum, extras);

    }

    private MainSystemMessageDao getMainSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao();
    }

    /**
     * 根据消息ID查询消息
     * @param messageId  消息ID
     * @param empNum     工号
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getMessage(String messageId,String empNum  ) {
        // Blocking call, so the query runs on the JS thread and the record reaches JS as a JSON
        // string returned directly.
        SubSystemMessageBean pdMessage = PDMessageBiz.queryPDMessage(messageId, empNum);
        return GsonUtils.bean2Json(pdMessage);

    }


    /**
     * 删除主子表中的超时消息
     */
    @ReactMethod()
    public void deleteTimeoutMessage(String empNum, String pushSystemMessageType, String timeout, Promise promise){

        DigitalplatformLogUtils.d("MessageModule---deleteTimeoutMessage()" +
                "---empNum = %s, pushSystemMessageType = %s, timeout = %s",empNum,pushSystemMessageType,timeout);
        // Both start at -1 so that the catch log shows how far it got; for example, a real
        // mainResult with subResult still -1 means the sub-table delete threw.
        int mainResult = -1,subResult = -1;
        try {
            // The main table is cleared first and the sub table second.
            mainResult  =  getMainSystemMessageDao().deleteTimeoutMessage(empNum,pushSystemMessageType,timeout);
            subResult = PDMessageBiz.deleteTimeoutMessage(empNum,pushSystemMessageType,timeout);
            DigitalplatformLogUtils.d("MessageModule---deleteTimeoutMessage()" +
                    "---mainResult = %d, subResult = %d",mainResult,subResult);
            // Only the sub-table count decides the answer: true when at least one sub row was
            // removed, false for zero.
            promise.resolve(subResult >= 1);
        }catch (Exception e){
            DigitalplatformLogUtils.d("MessageModule---deleteTimeoutMessage()" +
                    "---mainResult = %d, subResult = %d, exception = %s",mainResult,subResult,e.getMessage());
        }
    }

    /**
     * 根据MsgId删除消息
     */
    @ReactMethod()
    public void deleteMsgByMsgId(String username, String msgId, Promise promise){
        // Resolves true when PDMessageBiz reports more than zero deleted rows and false for zero.
        promise.resolve(PDMessageBiz.deleteMsgByMsgId(username,msgId) > 0);
    }


    /**
     * Only the deleteSameTransferTask key is recognised; any other key, or a map without that key,
     * gives false.
     */
    private boolean filter(String key, ReadableMap intentData) {
        boolean result = false;
        switch (key) {
            case "deleteSameTransferTask":
                if (intentData.hasKey(key)) {
                    result = intentData.getBoolean(key);
                }
                break;
        }
        return result;
    }

    /**
     * 获取收派列表的数据
     * @param json 条件
     *             username 用户工号
     *             pushSystemMessageType 消息系统
     *             pushMessageType 消息类型
     *             limit 获取条数
     *             type 时间筛选
     */
    @ReactMethod()
    public void getMessages(String json, Promise promise) {
        try {
            DigitalplatformLogUtils.d("[获取收派消息] [MessageModule] [getMessage] [json: %s]", json);
            //json解析
            JSONObject jsonObj = new JSONObject(json);
            // optString gives an empty string for a missing key, so JSON without an action matches
            // no branch.
            String action = jsonObj.optString("action");
            //方法判断
            if ("getNotCallMessage".equals(action)) {
                //获取user
                String username = jsonObj.optString("username");
                //获取推送消息组
                String pushSystemMessageType = jsonObj.optString("pushSystemMessageType");
                //获取消息类型
                String pushMessageType = jsonObj.optString("pushMessageType");
                //获取分页条数
                int limit = jsonObj.optInt("limit");
                // A missing or non-positive limit becomes 80, and Math.min below caps larger
                // values at 80, so the query asks for 1 to 80 rows; limit 200 becomes 80, and
                // limit 5 stays 5.
                if (limit <= 0) {
                    //设置默认条数为80
                    limit = 80;
                }
                //获取类型
                int type = jsonObj.optInt("type");
                //查询的数据
                List<SubSystemMessageBean> list = PDMessageBiz.getNotCallMessages(username, pushSystemMessageType, pushMessageType, Math.min(limit, 80), type);
                // An empty or null result is only logged; it still goes through array2Json and is
                // resolved.
                if (list == null || list.isEmpty()) {
                    DigitalplatformLogUtils.d("[获取收派消息] [MessageModule] [getMessage] [没有查询到数据] [json: %s]", json);
                }
                String pdMessage = GsonUtils.array2Json(list);
                promise.resolve(pdMessage);
            }
        } catch (JSONException e) {
            DigitalplatformLogUtils.d("[获取收派消息] [MessageModule] [getMessage] [Exception: %s, json: %s]", e.getLocalizedMessage(), json);
            // Malformed JSON rejects with the parser's message used as both the code and the
            // message.
            promise.reject(e.getLocalizedMessage(), e.getLocalizedMessage());
        }
    }
}
