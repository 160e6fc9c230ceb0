/*
 * Gives the system-message detail screen direct dao access plus one network action.
 * oneKeyCommunicationConfirm wraps HttpRequestManager's callback in a Single. On success, it
 * records the message as returned and read in the local database before emitting.
 */
package com.elmelix.unite.digitalplatform.module.message.biz;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.module.message.utils.HttpRequestManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

/**
 * 系统消息数据源(数据库、接口)相关操作的具体实现类
 * <p>
 * 包括数据库访问、网络请求数据、以及一些逻辑清晰的特殊业务
 */
public class SystemMsgDetailBiz {

    /**
     * Forwards id into the dao's username position and msgId into its id position.
     */
    public static Single<SystemMessageBean> querySysMsgByUsernameAndId(String id, String msgId) {
        return getSystemMessageDao().querySysMsgByUsernameAndId(id, msgId);
    }

    public static void updateMsgBean(SystemMessageBean messageBean) {
        // Calls the dao directly on the calling thread, without LocalStoreHelper's update wrapper
        // or any schedulers.
        getSystemMessageDao().updateItem(messageBean);
    }

    /**
     * 获取数据库操作dao
     */
    private static SystemMessageDao getSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

    public static Single<String> oneKeyCommunicationConfirm(String taskId, SystemMessageBean messageBean) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) {
                HttpRequestManager.getInstance().oneKeyCommunicationConfirm(taskId, new ICallBack() {
                    @Override
                    public void onSuccess(int requestCode , String result) {
                        emitter.onSuccess("success");
                    }

                    @Override
                    public void onFailed(int requestCode , String errcode, String errmsg) {
                        // The failure path drops requestCode, errcode and errmsg and emits a plain
                        // Throwable whose message is "failed".
                        emitter.onError(new Throwable("failed"));
                    }
                });
            }
        }).map(new Function<String, String>() {
            @Override
            public String apply(String s) {
                // The callback only ever emits "success", so this branch runs for every value that
                // reaches map. The dao write happens on the thread that delivered the HTTP
                // callback.
                if (!StringUtils.isEmpty(s) && "success".equals(s)) {
                    messageBean.setReturnStatus(1);
                    messageBean.setReadStatus(1);
                    getSystemMessageDao().updateItem(messageBean);
                }
                return "Success";
            }
        });
    }

}
