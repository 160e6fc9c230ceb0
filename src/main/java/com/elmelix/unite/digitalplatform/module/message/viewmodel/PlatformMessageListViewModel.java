package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.digitalplatform.module.message.biz.PlatformMessageListBiz;
import com.elmelix.unite.digitalplatform.module.message.temp.PlatformPushContent;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个应用的消息列表：应用消息（3000/3001）中 serviceId 为该应用的那些，以及提到该应用的事件消息（1001）
 */
public class PlatformMessageListViewModel extends BaseViewModel {

    private static final String[] APP_MSG_TYPES = {"3000", "3001"};
    private static final String[] EVENT_MSG_TYPES = {"1001"};

    public MutableLiveData<List<SystemMessageBean>> msgObservable = new MutableLiveData<>();
    public MutableLiveData<List<SystemMessageBean>> eventTipsObservable = new MutableLiveData<>();

    public void getPlatformSysMessages(String serviceId) {
        addSubscribe(PlatformMessageListBiz.getPlatformSysMessages(APP_MSG_TYPES)
                .map(beans -> filterByService(beans, serviceId))
                .compose(SchedulerHelper.applySingleSchedulers())
                .subscribe(beans -> msgObservable.setValue(beans), throwable -> msgObservable.setValue(new ArrayList<>())));
        addSubscribe(PlatformMessageListBiz.getPlatformSysMessages(EVENT_MSG_TYPES)
                .map(beans -> {
                    List<SystemMessageBean> events = new ArrayList<>();
                    for (SystemMessageBean bean : beans) {
                        if (serviceId != null && bean.getContent() != null && bean.getContent().contains(serviceId)) {
                            events.add(bean);
                        }
                    }
                    return events;
                })
                .compose(SchedulerHelper.applySingleSchedulers())
                .subscribe(beans -> eventTipsObservable.setValue(beans), throwable -> {
                }));
    }

    private static List<SystemMessageBean> filterByService(List<SystemMessageBean> beans, String serviceId) {
        List<SystemMessageBean> result = new ArrayList<>();
        for (SystemMessageBean bean : beans) {
            PushContentBean pushContentBean = GsonUtils.json2Bean(bean.getContent(), PushContentBean.class);
            if (pushContentBean == null) {
                continue;
            }
            PlatformPushContent platformPushContent = GsonUtils.json2Bean(pushContentBean.pushContent, PlatformPushContent.class);
            if (platformPushContent != null && platformPushContent.serviceId != null
                    && platformPushContent.serviceId.equals(serviceId)) {
                result.add(bean);
            }
        }
        return result;
    }
}
