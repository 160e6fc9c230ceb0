package com.elmelix.unite.digitalplatform.module.message.biz;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.business.BuildConfig;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.AppPdRecentMsg;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.message.model.MessageInfoModel;
import com.elmelix.unite.digitalplatform.module.message.temp.PlatformPushContent;
import com.elmelix.unite.digitalplatform.module.message.temp.PlatformStringUtlis;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心数据操作类
 */
public class MsgCenterBiz {

    public static MutableLiveData<MessageInfoModel> messageInfoObservable = new MutableLiveData<>();
    public static MutableLiveData<List<AppPdRecentMsg>> listMutableLiveData = new MutableLiveData<>();

    private static Map<Observer<Long>, LiveData<Long>> observerCache = new HashMap<>();

    /**
     * 获取移动平台消息中心最近3条
     */
    public static void loadRecentMsg3() {
        final List<AppPdRecentMsg> tempList = new ArrayList<>();

        //获取子消息列表
        List<SubSystemMessageBean> subSystemMessageBeans = PDMessageBiz.queryPDMessagesByMessageTypeDesc3();
        for (SubSystemMessageBean subSystemMessageBean : subSystemMessageBeans) {
            String title = null;
            String description = null;
            MainSystemMessageBean mainSystemMessageBean = PDMessageBiz.queryPDMessageBeansByMsgType(subSystemMessageBean.getPushSystemMessageType());
            if (mainSystemMessageBean == null) {
                DigitalplatformLogUtils.e("getRecentMsg3 bean == null");
                continue;
            }

            try {
                title = new JSONObject(subSystemMessageBean.getPushBean()).getString("title");
                description = new JSONObject(subSystemMessageBean.getPushBean()).getString("description");
            } catch (JSONException e) {
                DigitalplatformLogUtils.e(e);
                BusinessLogUtils.e("getRecentMsg3 " + e.getMessage());
            }

            if (TextUtils.isEmpty(title) && mainSystemMessageBean != null && !TextUtils.isEmpty(mainSystemMessageBean.title))
                title = mainSystemMessageBean.title;    //获取主消息中存储的内容
            if (TextUtils.isEmpty(description) && mainSystemMessageBean != null && !TextUtils.isEmpty(mainSystemMessageBean.description))
                description = mainSystemMessageBean.description;

            String time = DateUtil.date2TimeStamp(subSystemMessageBean.getMessageTime(), "yyyy-MM-dd HH:mm:ss");
            tempList.add(new AppPdRecentMsg(title,
                    description,
                    subSystemMessageBean.getMessageId(),
                    time, subSystemMessageBean));
        }

        //------------App消息------------------------------------------------------------------------
        //获取App消息列表
        List<SystemMessageBean> systemMessageBeans = PlatformMessageBiz.loadRecentAppMsgs3();
        if (systemMessageBeans == null || systemMessageBeans.isEmpty()){
            listMutableLiveData.setValue(tempList);
            return;
        }

        List<MessageCenterBean> msgCenterBeans = new ArrayList<>();
        for (SystemMessageBean sysMsgBean : systemMessageBeans) {
            if (sysMsgBean == null) continue;
            String messageIdTaskIdUsername = sysMsgBean.getMessageId_taskId_username();

            //转换
            String content = sysMsgBean.getContent();
            PushContentBean pushContentBean = GsonUtils.json2Bean(content, PushContentBean.class);

            PlatformPushContent platformPushContent = GsonUtils.json2Bean(pushContentBean.pushContent, PlatformPushContent.class);
            if (platformPushContent == null) continue;

            MessageCenterBean messageCenterBean = new MessageCenterBean();
            messageCenterBean.setDesc(sysMsgBean.getDescription());
            messageCenterBean.setContent(sysMsgBean.getContent());
            messageCenterBean.setType(sysMsgBean.getPushMessageType());
            messageCenterBean.setTime(sysMsgBean.getReceiveTime());
            messageCenterBean.setRead(sysMsgBean.getReadStatus() == 1);
            messageCenterBean.setSubType(sysMsgBean.getMsgType());
            messageCenterBean.setId(messageIdTaskIdUsername);
            messageCenterBean.setAppType(platformPushContent.serviceId);
            messageCenterBean.setTitle(PlatformStringUtlis.getMatchMessageTitle(platformPushContent));
            msgCenterBeans.add(messageCenterBean);
            AppPdRecentMsg msg;
            msg = new AppPdRecentMsg(messageCenterBean.getTitle(),
                    messageCenterBean.getDesc(),
                    String.valueOf(sysMsgBean.messageId),
                    String.valueOf(messageCenterBean.getTime()), messageCenterBean);
            tempList.add(msg);
        }

        //按时间倒序排序
        Collections.sort(tempList, (item1, item2) -> Long.compare(Long.parseLong(item2.getTime()), Long.parseLong(item1.getTime())));
        //取前3条
        if (!tempList.isEmpty()) {
            if (tempList.size() > 3)
                listMutableLiveData.setValue(tempList.subList(0, 3));
            else
                listMutableLiveData.setValue(tempList);
        }
    }


    private static Observer<Long> unReadAppMsgCountObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long count) {
            if (count == null) {
                return;
            }
            if (BuildConfig.DEBUG) {
                Log.d("AndroidTest", "1-count = " + count + ", thread = " + Thread.currentThread().getName());
            }
            MessageInfoModel messageInfoModel = getMessageInfoModel();
            messageInfoModel.setUnReadAppCount(count.intValue());
            messageInfoObservable.setValue(messageInfoModel);
            loadRecentMsg3();
        }
    };

    private static Observer<Long> unReadPdMsgCountObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long count) {
            if (count == null) {
                return;
            }
            if (BuildConfig.DEBUG) {
                Log.v("AndroidTest", "2-count = " + count + ", thread = " + Thread.currentThread().getName());
            }
            MessageInfoModel messageInfoModel = getMessageInfoModel();
            messageInfoModel.setUnReadPdCount(count.intValue());
            messageInfoObservable.setValue(messageInfoModel);
            loadRecentMsg3();
        }
    };

    private static Observer<Long> unReadUserNewsCountObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long count) {
            if (count == null) {
                return;
            }
            if (BuildConfig.DEBUG) {
                Log.v("AndroidTest", "3-count = " + count + ", thread = " + Thread.currentThread().getName());
            }
            MessageInfoModel messageInfoModel = getMessageInfoModel();
            messageInfoModel.setUnReadNewsCount(count.intValue());
            messageInfoObservable.setValue(messageInfoModel);
        }
    };

    private static Observer<Long> unReadAnnountCountObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long count) {
            if (count == null) {
                return;
            }
            if (BuildConfig.DEBUG) {
                Log.v("AndroidTest", "4-count = " + count + ", thread = " + Thread.currentThread().getName());
            }
            MessageInfoModel messageInfoModel = getMessageInfoModel();
            messageInfoModel.setUnReadAnnountCount(count.intValue());
            messageInfoObservable.setValue(messageInfoModel);
        }
    };

    public static void initMessageChangeListener() {
        //注册各类消息未读数的监听
        PlatformMessageBiz.getUnReadAppMessageCount()
                .flatMap((Function<LiveData<Long>, ObservableSource<Boolean>>) model -> {
                    safeCheck(unReadAppMsgCountObserver, model);
                    return Observable.just(true);
                })
                .subscribe();

        PDMessageBiz.queryUnReadPdMessageCount()
                .flatMap((Function<LiveData<Long>, ObservableSource<Boolean>>) model -> {
                    safeCheck(unReadPdMsgCountObserver, model);
                    return Observable.just(true);
                })
                .subscribe();

        PlatformMessageBiz.getUnReadUserNewsCount()
                .flatMap((Function<LiveData<Long>, ObservableSource<Boolean>>) model -> {
                    safeCheck(unReadUserNewsCountObserver, model);
                    return Observable.just(true);
                })
                .subscribe();

        AnnountBiz.queryUnReadAnnountCount()
                .flatMap((Function<LiveData<Long>, ObservableSource<Boolean>>) model -> {
                    safeCheck(unReadAnnountCountObserver, model);
                    return Observable.just(true);
                })
                .subscribe();

    }

    public static void clearMessageObservable() {
        if (observerCache.isEmpty()) {
            return;
        }
        Set<Map.Entry<Observer<Long>, LiveData<Long>>> entries = observerCache.entrySet();
        for (Map.Entry<Observer<Long>, LiveData<Long>> entry : entries) {
            Observer<Long> key = entry.getKey();
            LiveData<Long> value = entry.getValue();
            value.removeObserver(key);
        }
        observerCache.clear();
    }

    private static MessageInfoModel getMessageInfoModel() {
        MessageInfoModel messageInfoModel = messageInfoObservable.getValue();
        if (messageInfoModel == null) {
            messageInfoModel = new MessageInfoModel();
        }
        return messageInfoModel;
    }

    private static void safeCheck(Observer<Long> observer, LiveData<Long> model) {
        if (observerCache.get(observer) != null) {
            observerCache.get(observer).removeObserver(observer);
            observerCache.remove(observer);
        }
        observerCache.put(observer, model);
        model.observeForever(observer);
    }
}
