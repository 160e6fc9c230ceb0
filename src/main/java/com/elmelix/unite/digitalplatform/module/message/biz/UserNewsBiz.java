/*
 * Loads pages of user news from a remote message API and merges each item's read status from
 * locally stored push messages of type 3003. currentIndex is shared static paging state: a refresh
 * resets it, generateBaseParams sends it as the page offset, and each parsed response advances it
 * by the number of items received. When no token is available, an empty list is emitted without
 * any request. The update methods mark the local 3003 rows as read, either synchronously or as a
 * fire-and-forget write.
 */
package com.elmelix.unite.digitalplatform.module.message.biz;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiGenerator;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.digitalplatform.module.message.api.MessageApi;
import com.elmelix.unite.digitalplatform.module.message.model.MessageBean;
import com.elmelix.unite.digitalplatform.module.message.model.UserNewsBean;
import com.elmelix.unite.digitalplatform.module.message.temp.MessageList;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserNewsBiz {
    /**
     * Offset of the next page, shared by every caller of this class. It is read when the request
     * body is built and advanced only after a response parses.
     */
    private static int currentIndex = 0;
    /**
     * Page size sent with each request.
     */
    private static int loadMorePages = 10;
    /**
     * Shared by the dao lookup and both read-status updates, so they all touch the same message
     * type.
     */
    private static final List<String> pushMessageType = new ArrayList<>();

    static {
        // 只查询 pushMessageType = 3003 的消息
        pushMessageType.add("3003");
    }

    /**
     * Any value other than 1 loads the next page from the current offset.
     */
    public static Observable<List<UserNewsBean>> loadUserNews(int loadMoreRefresh) {
        // 刷新时从第一页重新加载
        if (loadMoreRefresh == 1) {
            currentIndex = 0;
        }
        if (StringUtil.isEmpty(SkyerService.getSkyerToken())) {
            // Without a token, the Observable emits one empty list and completes, leaving
            // currentIndex unchanged.
            return Observable.create(new ObservableOnSubscribe<List<UserNewsBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<UserNewsBean>> e) throws Exception {
                    List<UserNewsBean> dataList = new ArrayList<>();
                    e.onNext(dataList);
                    e.onComplete();
                }
            });
        } else {
            // Headers and body are built when loadUserNews is called, so the offset sent is
            // currentIndex at call time, not at subscription.
            ComRequestConfig config = new ComRequestConfig()
                    .setHost(SkyerService.getHostSkyerHost())
                    .setHeaders(generateBaseHeaders())
                    .setBodyParam(generateBaseParams());
            return ApiGenerator.create(MessageApi.class).loadUserNews(config)
                    .flatMap(result -> {
                        try {
                            MessageList response = GsonUtils.json2Bean(result, MessageList.class);
                            final List<UserNewsBean> dataList = new ArrayList<>();
                            for (MessageBean bean : response.getDatas()) {
                                // Each item is matched to a local type 3003 row by msgId. Items
                                // with no local row keep the read status that buildUserNewsBean
                                // gave them.
                                SystemMessageBean systemMessageBean = getSystemMessageDao().
                                        getSystemMessageByMsgId(UserInfoManager.getInstance().getCourierUserInfo().getUsername(),
                                                pushMessageType, bean.getMsgId());
                                UserNewsBean newsBean = UserNewsBean.buildUserNewsBean(bean);
                                dataList.add(newsBean);
                                if (systemMessageBean != null) {
                                    newsBean.setReadStatus(systemMessageBean.getReadStatus());
                                }
                            }
                            // 分页偏移量按本次返回条数递增
                            currentIndex += dataList.size();
                            // For example, a refresh at offset 0 that receives 10 items leaves
                            // currentIndex at 10, so the next load-more sends index "10".
                            return Observable.just(dataList);
                        } catch (Exception e) {
                            DigitalplatformLogUtils.e(e);
                            // A failed parse, a null data list or a dao failure is logged and
                            // becomes an AppDataException with code "-1" and the exception's
                            // message.
                            return Observable.error(new AppDataException("-1", e.getLocalizedMessage()));
                        }
                    });
        }
    }

    public static Integer updateReadStatus() {
        // Runs synchronously on the calling thread and returns the dao's integer result.
        return getSystemMessageDao().updateReadStatus(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), pushMessageType);
    }

    /**
     * 获取数据库操作dao
     */
    private static SystemMessageDao getSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

    public static HashMap<String, Object> generateBaseParams() {
        HashMap<String, Object> params = new HashMap<>();
        // All values are sent as strings. index and pageSize come from the shared paging fields.
        params.put("index", String.valueOf(currentIndex));
        params.put("pageSize", String.valueOf(loadMorePages));
        params.put("username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        final String userNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        params.put("deptCode", userNetCode);
        //解析出城市编码
        params.put("cityCode", ComUserStringUtls.getCityCodeString(userNetCode));
        // appScope is this app's package name.
        params.put("appScope", AppContext.getAppContext().getPackageName());
        return params;
    }

    public static HashMap<String, String> generateBaseHeaders() {
        HashMap<String, String> header = new HashMap<>();
        header.put("token", SkyerService.getSkyerToken());
        // msgid is a fresh UUID on every call, so each request carries its own id.
        header.put("msgid", IDUtils.getUUID());
        return header;
    }

    /**
     * 更新读取状态
     */
    public static void updateUserNewStatus(final String username, final String msgId) {
        // Fire-and-forget: the write runs on the shared schedulers, the Disposable is discarded,
        // and neither the count nor any error reaches the caller.
        LocalStoreHelper.getInstance().update(new IDbHelper.UpdateSql<Integer>() {
            @Override
            public Integer update(IDbHelper helper) {
                return ((LocalStoreHelper) helper).getRoomDB().getSystemMessageDao()
                        .updateUserNewStatus(username, msgId, pushMessageType);
            }
        })
                .compose(SchedulerHelper.applySingleSchedulers())
                .subscribe();
    }
}
