/*
 * Lists the current user's feedback push messages from the local Room database. initParam reads a
 * message type and employee number from the Intent. initData observes a LiveData query for
 * feedback sub-messages and converts each row into a SystemMessageBean for the list adapter.
 * onStop marks messages of the given type as read in both the main and sub tables. Pull-to-refresh
 * and load-more are turned off, so the list changes only when the query emits again.
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivitySystemMessageListBinding;
import com.elmelix.unite.digitalplatform.module.message.adapter.SystemMessageListAdapter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.TimeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 反馈消息列表页
 */
public class FeedbackMessageListActivity extends BaseActivity<ActivitySystemMessageListBinding> {
    /**
     * Assigned by findViewById in initViewObservable, which must run before initTopbar uses it.
     */
    @VMInject(lifecycle = true)
    private ComTopBarNew toolbar;

    /**
     * initParam overwrites these with the Intent extras; updateReadStatus does nothing when
     * StringUtils.isEmpty reports either as empty.
     */
    private String pushMessageType = "";
    private String empNum = "";

    /**
     * Both values become Intent extras that decide which messages onStop marks as read, not which
     * messages are listed.
     */
    public static void startMe(Activity activity, String pushMessageType, String empNum) {
        Intent intent = new Intent(activity, FeedbackMessageListActivity.class);
        intent.putExtra("pushMessageType", pushMessageType);
        intent.putExtra("empNum", empNum);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initViewObservable() {
        // The toolbar is found before initTopbar uses it, and the empty layout starts hidden until
        // data arrives.
        toolbar = findViewById(R.id.toolBar);
        binding.setEmptyLayoutVisible(false);
        initTopbar();
    }

    @Override
    protected void bindingViewModel() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_system_message_list;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        pushMessageType = intent.getStringExtra("pushMessageType");
        empNum = intent.getStringExtra("empNum");
    }

    @Override
    public void initData() {
        // The query is keyed on the logged-in username, not the empNum extra; the observer runs on
        // each emission while this Activity is at least started.
        getSubSystemMessageDao().queryPDMessagesByMessageTypeDescLiveData(MainSystemMessageBean.PushType.TYPE_FEEDBACK, UserInfoManager.getInstance().getCourierUserInfo().getUsername()).observe(this, new Observer<List<SubSystemMessageBean>>() {
            @Override
            public void onChanged(List<SubSystemMessageBean> subSystemMessages) {

                // A null or empty result returns early, so the empty layout is never shown from
                // here and any list already displayed stays as it was.
                if (subSystemMessages == null || subSystemMessages.isEmpty()) {
                    return;
                }
                List<SystemMessageBean> cacheList = new ArrayList<>();
                for (SubSystemMessageBean bean : subSystemMessages) {
                    SystemMessageBean messageBean = new SystemMessageBean();
                    // The row's extras become the visible text, with a default string when they
                    // are empty.
                    if (!StringUtils.isEmpty(bean.getExtras())) {
                        messageBean.description = bean.getExtras();
                    } else {
                        messageBean.description = getString(R.string.feedback_push_msg_content_default);
                    }
                    messageBean.title = getString(R.string.main_feedback);

                    // 推送推送举报反馈详情
                    messageBean.content = bean.getPushBean();

                    try {
                        // Parses the time with the pattern yyyy-MM-dd HH:mm:ss; a string in
                        // another format gives a receiveTime of 0 instead of dropping the row or
                        // the list.
                        messageBean.receiveTime = TimeUtils.stringToLong(bean.getMessageTime(), "yyyy-MM-dd HH:mm:ss");
                    } catch (ParseException e) {
                        DigitalplatformLogUtils.e(e);
                        messageBean.receiveTime = 0L;
                    }
                    cacheList.add(messageBean);
                }
                refreshData(cacheList);
            }
        });
    }


    /*
     * 刷新数据展示
     *  param systemMessageBeans*/

    private void refreshData(List<SystemMessageBean> systemMessageBeans) {
        // A null or empty list shows the empty layout, which also empties the adapter's backing
        // list.
        if (systemMessageBeans == null || systemMessageBeans.isEmpty()) {
            setEmptyLayoutVisible(true);
            return;
        }
        setEmptyLayoutVisible(false);
        PullLoadMoreRecyclerView rvMsgs = binding.listview;
        // The adapter is created once, on the first non-empty list, with a vertical
        // LinearLayoutManager and load-more disabled; later emissions replace its data through
        // setNewData.
        if (rvMsgs.getRecyclerView().getAdapter() == null) {
            rvMsgs.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
            SystemMessageListAdapter adapter = new SystemMessageListAdapter(systemMessageBeans);
            rvMsgs.setAdapter(adapter);
            rvMsgs.setHasMore(false);
        } else {
            SystemMessageListAdapter adapter = (SystemMessageListAdapter) rvMsgs.getRecyclerView().getAdapter();
            adapter.setNewData(systemMessageBeans);
        }
        if (rvMsgs.isRefresh()) {
            rvMsgs.setPullLoadMoreCompleted();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs each time the screen stops, so messages count as read once the user leaves or
        // backgrounds it.
        updateReadStatus(pushMessageType, empNum);
    }

    @Override
    public void initEvent() {
        binding.listview.setCanPullToRefresh(false);
    }


    private void setEmptyLayoutVisible(boolean visible) {
        binding.setEmptyLayoutVisible(visible);
        if (visible) {
            // Empties the list returned by getData() so stale rows are not kept behind the empty
            // layout.
            SystemMessageListAdapter adapter = (SystemMessageListAdapter) binding.listview.getRecyclerView().getAdapter();
            if (adapter != null) {
                adapter.getData().clear();
            }
        }
    }

    private void initTopbar() {
        toolbar.setTitle(R.string.main_feedback);
        toolbar.setUpNavigate();
    }

    private void updateReadStatus(String pushSystemMessageType, String empnum) {
        if (StringUtils.isEmpty(pushSystemMessageType) || StringUtils.isEmpty(empnum)) {
            return;
        }

        // Main and sub tables are updated with the same type and employee number so both read
        // flags agree.
        getMainSystemMessageDao().updatePDMessageReadStatus(pushSystemMessageType, empnum);
        getSubSystemMessageDao().updatePDMessageReadStatus(pushSystemMessageType, empnum);
    }

    private MainSystemMessageDao getMainSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao();
    }

    private SubSystemMessageDao getSubSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao();
    }
}
