/*
 * Merges two feeds into one message-centre list: third-party app messages from one view model and
 * a single chat summary entry from the chat view model, kept at position 0 when present. On start
 * it builds the adapter, loads the app messages and registers chat listeners. A successful chat
 * login queries recent contacts and subscribes to contact changes, and each result becomes the
 * newest chat entry. Clicks are split by whether the item is the chat entry: action 0 removes it,
 * action 1 updates it in place, and action 2 updates it and navigates.
 */
package com.elmelix.unite.digitalplatform.module.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.sfchat.biz.ChatObserveBiz;
import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.callback.QueryRecentContactsListener;
import com.elmelix.sfchat.callback.RecentContactListener;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentThirdAppMsgBinding;
import com.elmelix.unite.digitalplatform.module.message.activity.PlatformMessageListActivity;
import com.elmelix.unite.digitalplatform.module.message.activity.SystemMsgDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.adapter.ThirdAppMsgAdapter;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.FyChatViewModel;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.ThirdAppMsgViewModel;
import com.elmelix.unite.digitalplatform.module.sfchat.ChatContactListActivity;
import com.elmelix.unite.digitalplatform.module.sfchat.FyChatBiz;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ThirdAppMsgFragment extends BaseFragment<FragmentThirdAppMsgBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public ThirdAppMsgViewModel viewModel;

    /**
     * 聊天相关
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FyChatViewModel fyChatViewModel;

    /**
     * Read back from the RecyclerView in initAdapter, so one instance survives the repeated
     * initAdapter calls.
     */
    private ThirdAppMsgAdapter adapter;
    /**
     * Passed to the adapter's constructor. The chat observer checks items.get(0) to decide whether
     * the top slot already holds the chat entry.
     */
    private List<MessageCenterBean> items = new ArrayList<>();

    /**
     * On failure or exception it reopens a retry dialog that receives this same listener, so a
     * retry comes back through these callbacks.
     */
    private ChatLoginListener listener = new ChatLoginListener() {
        @Override
        public void onSuccess(String message) {
            // The query fills the chat entry now, and the subscription keeps it current on later
            // contact changes.
            FyChatBiz.queryRecentContacts(queryRecentContactsListener);
            FyChatBiz.addObserveRecentContactListener(recentContactListener, true);
        }

        @Override
        public void onFailed(int code) {
            FyChatBiz.showNewDialog(getActivity(), listener, "快递小哥注册聊天功能失败, 请重试");
        }

        @Override
        public void onException(Throwable exception) {
            FyChatBiz.showNewDialog(getActivity(), listener, "快递小哥注册聊天功能失败, 请重试");
        }
    };

    private RecentContactListener recentContactListener = recentContacts -> {
        ChatLogUtils.d("[联系人变更] [ThirdAppMsgFragment.recentContactListener] [recentContacts = %s]", recentContacts);
        // Change and query callbacks both go through refreshChatMessage, so the chat entry is
        // derived in one place.
        refreshChatMessage(recentContacts);
    };

    private QueryRecentContactsListener queryRecentContactsListener = recentContacts -> {
        ChatLogUtils.d("[联系人列表] [ThirdAppMsgFragment.queryRecentContactsListener] [recentContacts = %s]", recentContacts);
        refreshChatMessage(recentContacts);
    };

    private ThirdAppMsgAdapter.OnItemClickListener onItemClickListener = new ThirdAppMsgAdapter.OnItemClickListener() {
        @Override
        public void onClick(int action, int position, MessageCenterBean messageCenterBean) {
            // The chat entry is handled through the chat SDK; every other item goes through the
            // app-message view model.
            if ("APP_THIRD_MSG_TYPE_CHAT_P2P".equals(messageCenterBean.getType())) {
                if (action == 2) {
                    FyChatBiz.clearAllUnreadCount();
                    startActivity(new Intent(getActivity(), ChatContactListActivity.class));
                } else if (action == 0) {
                    FyChatBiz.clearMsgDatabase();
                    adapter.getData().remove(0);
                    adapter.notifyDataSetChanged();
                } else if (action == 1) {
                    FyChatBiz.clearAllUnreadCount();
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (action == 2) {
                    // The message record is updated before dispatchMsg opens its screen.
                    viewModel.updateMsgByUsernameAndMsgId(messageCenterBean);
                    dispatchMsg(messageCenterBean);
                } else if (action == 0) {
                    viewModel.deleteMsgByUsernameAndMsgId(messageCenterBean);
                } else if (action == 1) {
                    viewModel.updateMsgByUsernameAndMsgId(messageCenterBean);
                }
            }
        }
    };

    @Override
    public void initViewObservable() {
        viewModel.appMsgsObservable.observe(this, messageCenterBeans -> {
            // Ensures the adapter is attached before the data is touched, whichever of the
            // observers or initData runs first.
            initAdapter();

            // A null or empty result leaves the list unchanged and only refreshes the spinner and
            // empty state.
            if (messageCenterBeans != null && !messageCenterBeans.isEmpty()) {
                if (items.isEmpty()) {
                    adapter.addData(messageCenterBeans);
                } else {
                    // On reload the app messages are rebuilt from scratch, and a chat entry at
                    // position 0 is carried over. A reload therefore keeps the chat summary and
                    // does not duplicate app messages: [chat, A, B] reloaded with [A, C] becomes
                    // [chat, A, C].
                    MessageCenterBean chatMsg = null;
                    if ("APP_THIRD_MSG_TYPE_CHAT_P2P".equals(items.get(0).getType())) {
                        chatMsg = adapter.getData().get(0);
                    }

                    adapter.getData().clear();
                    if (chatMsg != null) {
                        adapter.getData().add(chatMsg);
                    }

                    adapter.addData(messageCenterBeans);
                }

            }

            checkIfEmpty();
        });

        fyChatViewModel.chatMessageObservable.observe(this, messageCenterBean -> {
            initAdapter();

            // A null chat entry changes nothing.
            if (messageCenterBean != null) {
                // An empty list takes the chat entry as its first item. Otherwise the entry
                // replaces position 0 when position 0 is already the chat entry, or is inserted in
                // front: [A, B] becomes [chat, A, B], and a later update turns that into [chat',
                // A, B].
                if (adapter.getData().isEmpty()) {
                    adapter.addData(messageCenterBean);
                } else {
                    if ("APP_THIRD_MSG_TYPE_CHAT_P2P".equals(items.get(0).getType())) {
                        adapter.setData(0, messageCenterBean);
                    } else {
                        adapter.addData(0, messageCenterBean);
                    }
                }
            }

            checkIfEmpty();
        });
    }

    private void checkIfEmpty() {
        // Called after each feed update, so a pending pull-refresh spinner ends and the empty view
        // follows the new count.
        if (binding.thirdAppMessages.isRefresh()) {
            binding.thirdAppMessages.setPullLoadMoreCompleted();
        }
        binding.thirdAppMessages.checkIfEmpty();
    }

    @Override
    protected void bindingViewModel() {
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        initAdapter();
        viewModel.loadThirdAppMsgs();
        fyChatViewModel.addFyChatListener(listener,
                queryRecentContactsListener, recentContactListener);
    }

    private void initAdapter() {
        // Reusing the adapter already attached keeps its data across calls. The layout manager,
        // the adapter binding and the no-more-pages flag are set again every time.
        adapter = (ThirdAppMsgAdapter) binding.thirdAppMessages.getRecyclerView().getAdapter();
        if (adapter == null) {
            adapter = new ThirdAppMsgAdapter(items, onItemClickListener);
        }

        binding.thirdAppMessages.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        binding.thirdAppMessages.setAdapter(adapter);
        binding.thirdAppMessages.setHasMore(false);

        // The view model receives the adapter after every call.
        viewModel.setThirdAppMsgAdapter(adapter);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_third_app_msg;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the change subscription made after login, through the same method with the flag
        // set to false.
        FyChatBiz.addObserveRecentContactListener(recentContactListener, false);
    }

    /**
     * 刷新最近联系人
     */
    private void refreshChatMessage(String recentContacts) {
        // Empty JSON or an empty parsed list clears the chat entry by passing null.
        if (TextUtils.isEmpty(recentContacts)) {
            fyChatViewModel.refreshNewestChatContact(null);
        } else {
            List<RecentContactBean> beans = GsonUtils.json2Array(recentContacts, RecentContactBean.class);

            if (beans.isEmpty()) {
                fyChatViewModel.refreshNewestChatContact(null);
                return;
            }

            int size = beans.size();
            String empNo = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
            // Without a logged-in employee number the chat entry is left as it is.
            if (TextUtils.isEmpty(empNo)) {
                return;
            }

            RecentContactBean fyRobot = null;
            // The last element is the fallback entry when no other account is found.
            RecentContactBean newestChatUser = beans.get(size - 1);
            // Finds the first contact whose account differs from the employee number padded with
            // zeros to eight digits. A 6-digit 123456 is compared to 00123456, a 7-digit number
            // gets one zero, and an 8-digit number is compared as is. Numbers of any other length
            // never match, so fyRobot stays null.
            for (int i = 0; i < size; i++) {
                String username = beans.get(i).getFromAccount();
                if ((empNo.length() == 6 && !username.equals("00" + empNo))
                        || (empNo.length() == 7 && !username.equals("0" + empNo))
                        || (empNo.length() == 8 && !username.equals(empNo))) {
                    fyRobot = beans.get(i);
                    break;
                }
            }

            // When no other account is found, the last contact is shown with its unread count set
            // to zero and chat unread state is cleared asynchronously. Otherwise the first other
            // account becomes the entry.
            if (fyRobot == null) {
                newestChatUser.setUnreadCount(0);
                fyChatViewModel.refreshNewestChatContact(newestChatUser);
                ChatObserveBiz.asyncClearChatUnread();
            } else {
                fyChatViewModel.refreshNewestChatContact(fyRobot);
            }
        }
    }

    @Override
    public void initEvent() {
        binding.thirdAppMessages.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads only the app messages; the chat entry is refreshed by its own
                // listeners.
                viewModel.loadThirdAppMsgs();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again after being hidden.
        if (!hidden) {
            viewModel.loadThirdAppMsgs();
        }
    }

    private void dispatchMsg(MessageCenterBean messageCenterBean) {
        String action = messageCenterBean.getType();
        int type = -1;

        // Maps types 3001, 3000 and 1001 to 0, 1 and 2. All three open the platform list, so the
        // numbers only mark membership. Any other type keeps -1 and opens the detail screen by id.
        // A null type throws NullPointerException in the switch.
        switch (action) {
            case "3001":
                type = 0;
                break;
            case "3000":
                type = 1;
                break;
            case "1001":
                type = 2;
                break;
        }

        if (type == 0 || type == 1 || type == 2) {
            Intent intent = new Intent(getContext(), PlatformMessageListActivity.class);
            // The platform list receives the app type as serviceId and the title as serviceName.
            intent.putExtra("serviceId", messageCenterBean.getAppType());
            intent.putExtra("serviceName", messageCenterBean.getTitle());
            getActivity().startActivity(intent);
        } else {
            SystemMsgDetailActivity.start(getActivity(), messageCenterBean.getId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, so clearing items lets a recreated view
        // start from an empty list.
        items.clear();
    }
}
