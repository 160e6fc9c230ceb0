/*
 * Binds the rows of the main system-message list and handles their actions. Tapping a row marks it
 * read and passes it to the system message dispatcher, and each row's swipe menu offers mark-read
 * and delete buttons. Marking a row read changes the bean in memory, redraws the list and writes
 * the read status to both the main and sub message tables. Deleting goes through PDMessageBiz on
 * an io thread, and the row leaves the list only when that call emits. The hosting activity is
 * held weakly, so dispatch is skipped once it is gone.
 */
package com.elmelix.unite.digitalplatform.module.message.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.widget.swip.SwipeHorizontalMenuLayout;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.biz.PDMessageBiz;
import com.elmelix.unite.digitalplatform.module.message.dispatch.SystemMessageDispatcher;
import com.elmelix.unite.digitalplatform.module.message.utils.SystemMessageHolder;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

public class PDMessageAdapter extends BaseQuickAdapter<MainSystemMessageBean, BaseViewHolder> {

    private static final int SWIP_CLOSE_DURATION = 250;
    /**
     * A weak reference, so the adapter does not keep a finished activity alive; sendEvent checks
     * it before each use.
     */
    private WeakReference<Activity> activityWr;

    public PDMessageAdapter(List<MainSystemMessageBean> data, Activity activity) {
        super(R.layout.item_pd_message, data);
        this.activityWr = new WeakReference<>(activity);
        // The read status is updated before dispatch, so the item is already marked read when the
        // dispatcher handles it.
        setOnItemClickListener((adapter, view, position) -> {
            updateReadStatus(getItem(position));
            sendEvent(getItem(position));
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MainSystemMessageBean item) {
        // The title comes from the preset for the push type; message types 605 and 911 use the
        // server title instead when it is not empty.
        String title = SystemMessageHolder.getTitle(item.getPushSystemMessageType());
        //605、911 类消息使用后台返回标题
        if (("605".equals(item.getMessageType()) || "911".equals(item.getMessageType())) && !TextUtils.isEmpty(item.title)) {
            title = item.title;
        }
        helper.setText(R.id.pdMessage_tvTitle, title)
                .setText(R.id.pdMessage_tvDesc, item.getDescription())
                .setText(R.id.pdMessage_tvTime, timeConvert(item.getMessageTime()))
                .setImageResource(R.id.pdMessage_ivIcon, SystemMessageHolder.getIcon(item.getPushSystemMessageType()))
                .getView(R.id.pdMessage_ivRedDot).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        helper.getView(R.id.fl_mark_read).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);

        // Listeners are set again on every bind because rows are reused, and each listener must
        // act on the bean currently shown.
        handleSwipRightBtns(((SwipeHorizontalMenuLayout) helper.getView(R.id.swip_layout)), (FrameLayout) helper.getView(R.id.fl_mark_read), (FrameLayout) helper.getView(R.id.fl_delete), item, helper.getAdapterPosition());
    }

    private void handleSwipRightBtns(SwipeHorizontalMenuLayout swipLayout,
                                     FrameLayout flMarkRead,
                                     FrameLayout flDelete,
                                     MainSystemMessageBean bean,
                                     int position) {

        flMarkRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipLayout.smoothCloseMenu(SWIP_CLOSE_DURATION);
                updateReadStatus(bean);
            }
        });
        flDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipLayout.smoothCloseMenu(SWIP_CLOSE_DURATION);
                deleteMsgByUsernameAndMsgtype(bean);
            }
        });
    }

    public void deleteMsgByUsernameAndMsgtype(MainSystemMessageBean bean) {
        // The row is removed only in onNext. An error only logs and leaves the row visible, and a
        // call that completes without emitting changes nothing in the list.
        PDMessageBiz.deleteMsgByUsernameAndMsgId(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        deleteMsg(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DigitalplatformLogUtils.e("deleteMsgByUsernameAndMsgtype : " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void deleteMsg(MainSystemMessageBean bean) {
        // Removes the bean by equals, then redraws the whole list rather than a single position.
        getData().remove(bean);
        notifyDataSetChanged();
    }

    private String timeConvert(String time) {
        // A null or empty time shows as empty text. Otherwise the time is parsed and shown as
        // month/day hour:minute, so 5 March at 14:07 becomes 03/05 14:07.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return DateUtil.getCustomTime(DateUtil.getDateTime(time), "MM/dd HH:mm");
    }

    private void updateReadStatus(MainSystemMessageBean bean) {
        // The flag is set in memory first so the redraw hides the dot at once. The two DAO updates
        // that follow are keyed by push type and employee number, not by this bean alone.
        bean.setReadStatus(1);
        notifyDataSetChanged();
        getMainSystemMessageDao().updatePDMessageReadStatus(bean.getPushSystemMessageType(), bean.getEmpNum());
        getSubSystemMessageDao().updatePDMessageReadStatus(bean.getPushSystemMessageType(), bean.getEmpNum());
    }

    private void sendEvent(MainSystemMessageBean bean) {
        // The activity may already have been collected; in that case the tap only marks the item
        // read.
        if (activityWr.get() == null) {
            return;
        }
        SystemMessageDispatcher.proceeSystemMessage(activityWr.get(), bean);
    }

    private MainSystemMessageDao getMainSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao();
    }

    private SubSystemMessageDao getSubSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao();
    }
}
