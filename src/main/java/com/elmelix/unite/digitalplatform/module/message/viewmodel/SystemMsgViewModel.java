/*
 * Loads system messages into list rows and publishes them through systemMsgsLiveData. It also
 * marks rows read, deletes rows, fetches one message by id and sends the one-key confirmation.
 * Each Rx chain hands its Disposable to addSubscribe, so BaseViewModel holds every subscription.
 * The read and delete paths report their success into the SystemMsgAdapter only after the biz call
 * succeeds, so setSystemMsgAdapter must be called before those paths run.
 */
package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.sf.network.http.utils.NetWorkUtil;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.message.adapter.SystemMsgAdapter;
import com.elmelix.unite.digitalplatform.module.message.biz.SystemMsgBiz;
import com.elmelix.unite.digitalplatform.module.message.biz.SystemMsgDetailBiz;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.message.temp.MicroServiceNotificationBean;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgViewModel extends BaseViewModel {

    /**
     * Target of the read and delete updates; the success callbacks use it without a null check, so
     * it has to be set beforehand.
     */
    private SystemMsgAdapter systemMsgAdapter;

    public SystemMsgViewModel() {
    }

    /**
     * Gets one list per source emission: the converted list, the fallback conversion, or an empty
     * list if both conversions fail.
     */
    private MutableLiveData<List<MessageCenterBean>> systemMsgsLiveData = new MutableLiveData<>();

    public MutableLiveData<List<MessageCenterBean>> getMsgCenterObservable() {
        return systemMsgsLiveData;
    }

    /**
     * Holds the last message fetched by getSysMsgByIdAndType; a failed fetch leaves the previous
     * value in place.
     */
    private MutableLiveData<SystemMessageBean> sysMsgObservable = new MutableLiveData<>();

    public MutableLiveData<SystemMessageBean> getSysMsgObservable() {
        return sysMsgObservable;
    }

    public void setSystemMsgAdapter(SystemMsgAdapter systemMsgAdapter) {
        this.systemMsgAdapter = systemMsgAdapter;
    }

    /**
     * Each change of the biz LiveData runs convertData again, so the list reflects the stored
     * messages while the owner is active; each call registers another observer.
     */
    public void loadSystemMsgs() {
        SystemMsgBiz.querySystemMsgs().observe(getLifecycleOwner(), new Observer<List<SystemMessageBean>>() {
            @Override
            public void onChanged(List<SystemMessageBean> systemMessageBeans) {
                convertData(systemMessageBeans);
            }
        });
    }

    /**
     * Tries the async queryFirstMessageBean conversion first; if it errors, converts synchronously
     * with a null second argument, and if that throws too, publishes an empty list and logs, so
     * each emission still ends in a set value.
     */
    private void convertData(List<SystemMessageBean> systemMessageBeans) {
        SystemMsgBiz.queryFirstMessageBean(systemMessageBeans)
                .compose(SchedulerHelper.applySingleSchedulers())
                .subscribe(new SingleObserver<List<MessageCenterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<MessageCenterBean> messageCenterBeans) {
                        getMsgCenterObservable().setValue(messageCenterBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Fallback path: same source list, converted without the extra data
                            // the first query supplies.
                            List<MessageCenterBean> messageCenterBeans = SystemMsgBiz.convertData(systemMessageBeans, null);
                            getMsgCenterObservable().setValue(messageCenterBeans);
                        } catch (Exception e1) {
                            getMsgCenterObservable().setValue(new ArrayList<>());
                            DigitalplatformLogUtils.e(e1);
                        }
                    }
                });
    }

    /**
     * @description: 更新数据库和数据源中已读状态
     */
    public void updateData(MessageCenterBean bean) {
        // Only the exact type string "systemMessage" takes the system-table path; any other type,
        // including null, goes to the app-message update by username and id.
        if ("systemMessage".equals(bean.getType())) {
            updateSysMsgByUsernameAndId(bean);
        } else {
            updateAppMsgByUsernameAndMsgId(bean);
        }
    }

    /**
     * @description: 更新消息数据表读状态, 并更新ListView显示数据源
     */
    private void updateAppMsgByUsernameAndMsgId(final MessageCenterBean bean) {

        // Keys the update on the courier user's username and the row id; the returned count is
        // ignored, and on error nothing changes, so the row keeps its unread look.
        SystemMsgBiz.updateAppMsgByUsernameAndId(UserInfoManager.getInstance().getCourierUserInfo().getUsername(),
                bean.getId())
                .compose(SchedulerHelper.applySingleSchedulers())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        systemMsgAdapter.updateMsg(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * @description: 更新系统消息数据表读状态, 并更新ListView显示数据源
     */
    private void updateSysMsgByUsernameAndId(final MessageCenterBean bean) {
        // Passes no username or id, so which rows become read is decided inside SystemMsgBiz; the
        // given bean is used only to refresh the adapter.
        SystemMsgBiz.updateSysMsgByUsername()
                .compose(SchedulerHelper.applySingleSchedulers())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        systemMsgAdapter.updateMsg(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * @param bean 删除消息数据表应用消息，并更新ListView数据源
     */
    public void deleteMsgByUsernameAndMsgId(final MessageCenterBean bean) {
        // Deletes by id alone, then removes the same bean from the adapter; an error leaves the
        // list unchanged.
        SystemMsgBiz.deleteMsgByUsernameAndId(bean.getId())
                .compose(SchedulerHelper.applySingleSchedulers())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        systemMsgAdapter.deleteMsg(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * @description 通过id查询系统消息
     * @params [id]
     **/
    public void getSysMsgByIdAndType(String id) {
        // Username comes from UserInfoManager.getUsername(), not from the courier user info used
        // by the update paths.
        SystemMsgBiz.getSysMsgById(UserInfoManager.getInstance().getUsername(), id)
                .compose(SchedulerHelper.applySingleSchedulers())
                .subscribe(new SingleObserver<SystemMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(SystemMessageBean systemMessageBeans) {
                        getSysMsgObservable().setValue(systemMessageBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void updateMessageRead(SystemMessageBean bean) {
        // Mutates the caller's bean to read status 1 before the write, so the in-memory object
        // shows read even if the write fails.
        bean.setReadStatus(1);
        // No scheduler is composed here, so threading is whatever the biz call sets up.
        addSubscribe(SystemMsgBiz.updateMessageRead(bean));
    }

    /**
     * 一键联通确认
     * 1、无网络和无信号的情况下不进行请求操作；
     * 2、有网络的情况下执行请求操作。
     */
    public void oneKeyCommunicationConfirm(MicroServiceNotificationBean microBean, SystemMessageBean messageBean) {
        // Without a connection the confirmation is dropped with no retry or callback.
        if (!NetWorkUtil.isNetworkConnected(AppContext.getAppContext())) {
            return;
        }
        // Only the Disposable is kept; the request's result is not read.
        addSubscribe(SystemMsgDetailBiz.oneKeyCommunicationConfirm(microBean.getId(), messageBean)
                .compose(SchedulerHelper.applySingleSchedulers())
                .subscribe());
    }
}
