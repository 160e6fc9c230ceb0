/*
 * Shows the chat session list. On setup it builds a RecyclerView over a shared items list, queries
 * recent contacts through FyChatBiz after a short delay, and registers two observers that
 * onDestroy removes again. Loaded or pushed contacts are merged into items and sorted, with sticky
 * entries first and then newest first, before the adapter is notified. The total unread count and
 * the end of the first load are reported to an optional RecentContactsCallback. Message status
 * pushes update the status of the row whose recent message id matches, and redraw only that row.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.base.AppContext;
import com.elmelix.sfchat.callback.ObserveMsgStatusListener;
import com.elmelix.sfchat.callback.QueryRecentContactsListener;
import com.elmelix.sfchat.callback.RecentContactListener;
import com.elmelix.sfchat.model.ReceiveMessageBean;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentChatRecentContactsBinding;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 最近联系人(会话列表)
 *
 */
public class RecentContactsFragment extends BaseFragment<FragmentChatRecentContactsBinding> {

    /**
     * Adapter bound to items, created in initMessageList. Every refresh path notifies it, so it
     * must exist before the query or the observers can deliver data.
     */
    private RecentContactAdapter adapter;

    /**
     * The list the adapter displays. Loading, merging and sorting all mutate it in place, so the
     * adapter keeps reading the same object.
     */
    private List<RecentContactBean> items;

    /**
     * Set only after a query returns a non-empty list. requestMessages checks it both before
     * posting and inside the delayed task, so later calls do nothing.
     */
    private boolean msgLoaded = false;

    /**
     * Holds a query result between the callback and onRecentContactsLoaded, which copies it into
     * items and then clears it to null.
     */
    private List<RecentContactBean> loadedRecents;

    /**
     * Optional receiver of load and unread events, set through setCallback. Each use checks it for
     * null.
     */
    private RecentContactsCallback callback;

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initEvent() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Order matters here: the list and adapter are created first, because the query result and
        // observer pushes both end in refreshMessages, which notifies the adapter.
        initMessageList();
        // true posts the query with a 250 ms delay instead of 0.
        requestMessages(true);
        registerObservers(true);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_chat_recent_contacts;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    /**
     * 列表项点击响应事件
     */
    private RecentContactAdapter.OnItemClickListener clickListener = new RecentContactAdapter.OnItemClickListener() {

        @Override
        public void onClick(int position, RecentContactBean recent) {
        }
    };

    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Removes the same listener instances that initEvent registered, so pushes stop reaching
        // this fragment.
        registerObservers(false);
        super.onDestroy();
    }

    /**
     * 初始化消息列表
     */
    private void initMessageList() {
        items = new ArrayList<>();
        // adapter
        adapter = new RecentContactAdapter(items, getActivity(),  clickListener);
        // list view
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Posts a recent-contacts query on the shared AppContext handler. An empty JSON string, or a
     * parsed list that is null or empty, leaves msgLoaded false, so a later call can query again.
     */
    private void requestMessages(boolean delay) {
        if (msgLoaded) {
            return;
        }
        // query recent contacts
        AppContext.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because another query may have finished between posting this task
                // and running it.
                if (msgLoaded) {
                    return;
                }
                FyChatBiz.queryRecentContacts(new QueryRecentContactsListener() {
                    @Override
                    public void onQueryRecentContacts(String recentContacts) {
                        if (TextUtils.isEmpty(recentContacts)) {
                            return;
                        }
                        List<RecentContactBean> recentContactBeans =
                                GsonUtils.json2Array(recentContacts, RecentContactBean.class);
                        List<RecentContactBean> recentList = filterOutMessage(recentContactBeans);
                        if (recentList == null || recentList.isEmpty()) {
                            return;
                        }
                        loadedRecents = recentList;
                        msgLoaded = true;
                        // If the fragment is no longer attached, the result stays in loadedRecents
                        // and the UI is not touched.
                        if (isAdded()) {
                            onRecentContactsLoaded();
                        }
                    }
                });
            }
        }, delay ? 250 : 0);
    }

    /**
     * Returns the same list object it receives, so sorting through it still sorts the caller's
     * list in place.
     */
    private List<RecentContactBean> filterOutMessage(List<RecentContactBean> recentContactBeans) {
        return recentContactBeans;
    }

    /**
     * Replaces the contents of items with loadedRecents, then sorts, redraws, reports the unread
     * total and tells the callback that loading is done.
     */
    private void onRecentContactsLoaded() {
        ChatLogUtils.d("RecentContactsFragment.onRecentContactsLoaded()-----loadedRecents.size: " + loadedRecents.size());
        items.clear();
        if (loadedRecents != null) {
            items.addAll(loadedRecents);
            loadedRecents = null;
        }

        refreshMessages(true);

        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    /**
     * Sorts items in place and redraws the whole list. When unreadChanged is true it sums
     * getUnreadCount over every item; for example counts 2, 0 and 5 report 7.
     */
    private void refreshMessages(boolean unreadChanged) {
        sortRecentContacts(items);

        notifyDataSetChanged();

        if (unreadChanged) {

            // update unread num
            int unreadNum = 0;
            for (RecentContactBean r : items) {
                unreadNum += r.getUnreadCount();
            }

            if (callback != null) {
                callback.onUnreadCountChange(unreadNum);
            }
        }
    }

    /**
     * 排序
     */
    private void sortRecentContacts(List<RecentContactBean> list) {
        if (list.size() == 0) {
            return;
        }
        // Because filterOutMessage returns its argument unchanged, this sorts list itself.
        Collections.sort(filterOutMessage(list), comp);
    }

    /**
     * Compares bit 0 of getTag first. An item with that bit set sorts before one without: tags 1
     * and 0 give sticky = 1, so o1 comes first. With equal bits it falls back to getTime, larger
     * first, so the newest session is on top. Both long differences are reduced to their sign
     * instead of being cast to int.
     */
    private static Comparator<RecentContactBean> comp = new Comparator<RecentContactBean>() {

        @Override
        public int compare(RecentContactBean o1, RecentContactBean o2) {
            // 先比较置顶tag
            long sticky = (o1.getTag() & 1L)
                    - (o2.getTag() & 1L);
            if (sticky != 0) {
                return sticky > 0 ? -1 : 1;
            } else {
                long time = o1.getTime() - o2.getTime();
                return time == 0 ? 0 : (time > 0 ? -1 : 1);
            }
        }
    };

    /**
     * The same flag is passed on to FyChatBiz, so true adds both listeners and false removes them.
     */
    private void registerObservers(boolean register) {
        FyChatBiz.addObserveRecentContactListener(messageObserver, register);
        FyChatBiz.addObserveMsgStatusListener(observeMsgStatusListener, register);
    }

    /**
     * 监听消息状态变化, 刷新对应条目
     */
    ObserveMsgStatusListener observeMsgStatusListener = new ObserveMsgStatusListener() {
        // Parses the pushed message and looks up the row whose recent message id equals its uuid.
        // On a match it copies msgStatus into that row and redraws only that row; a uuid with no
        // match is ignored.
        @Override
        public void onObserveMsgStatus(String message) {
            ReceiveMessageBean messageBean = GsonUtils.json2Bean(message, ReceiveMessageBean.class);
            int item = getItemIndex(messageBean.getUuid());
            if (item >= 0 && item < items.size()) {
                RecentContactBean recent = items.get(item);
                recent.setMsgStatus(messageBean.getMsgStatus());
                refreshViewHolderByIndex(item);
            }
        }
    };

    /**
     * 监听最近联系人变化 刷新列表
     */
    RecentContactListener messageObserver = new RecentContactListener() {
        @Override
        public void onRecentContact(String recentContacts) {
            try {
                // A parse failure or any exception thrown while merging is logged, and that update
                // is dropped.
                final List<RecentContactBean> list = GsonUtils.json2Array(recentContacts, RecentContactBean.class);
                onRecentContactChanged(list);
            } catch (Exception e) {
                DigitalplatformLogUtils.e(e);
            }

        }
    };

    /**
     * Merges pushed contacts into items. An existing entry with the same contact id and session
     * type is removed, and the pushed bean is appended in its place. New contacts are simply
     * appended, and the sort in refreshMessages then fixes positions. For example, items [A, B]
     * with a push of [B'] become [A, B'] before sorting.
     */
    private void onRecentContactChanged(List<RecentContactBean> recentContacts) {
        List<RecentContactBean> recentList = filterOutMessage(recentContacts);
        ChatLogUtils.d("RecentContactsFragment.onRecentContactChanged()-----recentContacts.size: " + recentList.size());
        int index;
        for (RecentContactBean r : recentList) {
            index = -1;
            for (int i = 0; i < items.size(); i++) {
                if (r.getContactId().equals(items.get(i).getContactId()) && r.getSessionType().equals(items.get(i).getSessionType())) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                items.remove(index);
            }
            items.add(r);
        }
        refreshMessages(true);
    }

    /**
     * Linear search by recent message id. It returns -1 when nothing matches, and TextUtils.equals
     * also matches a null id to a null uuid.
     */
    private int getItemIndex(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            RecentContactBean item = items.get(i);
            if (TextUtils.equals(item.getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 刷新单个条目
     */
    protected void refreshViewHolderByIndex(final int index) {
        // Posted to the UI thread, because the adapter must be notified from there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(index);
            }
        });
    }

    /**
     * Set this before the query completes, or the first load and unread events are missed.
     */
    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }
}
