/*
 * Lists the logged-in courier's feedback entries that are not flagged deleted, and opens a detail
 * screen for the entry that is tapped. Each query is an RxJava Single from AnswerViewModel, and
 * every subscription's Disposable is handed back to that view model, which also observes this
 * activity's lifecycle. The shared mNeedRefresh flag is raised when an entry is marked read or
 * when the detail screen returns a refresh extra, and onResume reloads the list only while the
 * flag is set. A bridge callback registered under FEEDBACK_KEY reloads directly and is
 * unregistered in onDestroy. An empty or failed load shows a hint that depends on whether the user
 * has any feedback at all.
 */
package com.elmelix.unite.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.bridge.ComModuleBridge;
import com.elmelix.unite.bridge.IResultDataCallback;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.AnswerListAdapter;
import com.elmelix.unite.feedback.view.AnswerListAdapterDecoration;
import com.elmelix.unite.feedback.viewmodel.AnswerViewModel;
import com.elmelix.unite.mvpb.MvpbActivity;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 反馈的答复界面
 */
public class AnswerActivity extends MvpbActivity implements IResultDataCallback {
    private RecyclerView recyclerView;
    private LinearLayout emptyView;

    private TextView answerEmptyHint;

    AnswerListAdapter adapter;
    /**
     * Last list delivered by a query; click positions are resolved against it, so it must match
     * what the adapter is showing.
     */
    List<FeedBackBean> mDatas;
    /**
     * Key this screen registers under with ComModuleBridge; a callback made under it reaches
     * callResult and reloads the list.
     */
    public static final String FEEDBACK_KEY = "com.elmelix.unite.uc.activity.AnswerActivity";
    /**
     * Boolean extra the detail screen puts in its result to ask this list to reload.
     */
    public static final String RESULT_RETURN_NEED_REFRESH = "fresh";

    public AnswerViewModel answerViewModel = new AnswerViewModel();
    /**
     * Raised by a successful mark-read or by a result extra; onResume acts on it, and only
     * refreshDatas clears it once its query completes.
     */
    boolean mNeedRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_answer);
        // Lets the view model follow this activity's lifecycle; it is registered before any query
        // is subscribed.
        getLifecycle().addObserver(answerViewModel);
        initView();
        initProcess();
    }

    private void initView() {
        ComTopBarNew toolBar = findViewById(R.id.toolBar);
        recyclerView = findViewById(R.id.recyclerView);
        answerEmptyHint = findViewById(R.id.answer_empty_hint);
        emptyView = findViewById(R.id.emptyView);

        toolBar.setTitle(R.string.answer);
        toolBar.setUpNavigate();

        // itemClickListener is an instance field initialised when the object is built, so it is
        // already non-null here.
        adapter = new AnswerListAdapter(itemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        AnswerListAdapterDecoration divider = new AnswerListAdapterDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setSize(getResources().getDimensionPixelSize(R.dimen.x25));
        divider.setColor(getResources().getColor(R.color.comm_color3));
        // Also draws a divider above the first row, with the thickness and colour set just above.
        divider.setDividerHead(true);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);

        //注册结果回调
        ComModuleBridge.registerDataCallback(FEEDBACK_KEY, this);
    }

    private void initProcess() {
        // Initial load for the current courier's id with the delete flag false; null and empty
        // results both lead to the empty view.
        answerViewModel.queryFeedbacksByUserIdAndIsDelete(UserInfoManager.getInstance().getCourierUserInfo().getId(), false)
                .subscribe(new SingleObserver<List<FeedBackBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        answerViewModel.addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<FeedBackBean> feedBackBeans) {
                        mDatas = feedBackBeans;
                        if (mDatas != null && !mDatas.isEmpty()) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);

                            adapter.setNewData(mDatas);
                        } else {
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showEmptyView();
                    }
                });
    }

    /**
     * Reload used by onResume and callResult; it empties the old list and notifies first so stale
     * rows vanish while the query runs, and unlike initProcess it clears mNeedRefresh on both
     * success and error so onResume does not reload again.
     */
    private void refreshDatas() {
        if (mDatas != null) {
            mDatas.clear();
            adapter.notifyDataSetChanged();
        }
        answerViewModel.queryFeedbacksByUserIdAndIsDelete(UserInfoManager.getInstance().getCourierUserInfo().getId(), false)
                .subscribe(new SingleObserver<List<FeedBackBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        answerViewModel.addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<FeedBackBean> feedBackBeans) {
                        mDatas = feedBackBeans;
                        if (mDatas != null && !mDatas.isEmpty()) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);

                            adapter.setNewData(mDatas);
                        } else {
                            showEmptyView();
                        }

                        mNeedRefresh = false;
                    }

                    @Override
                    public void onError(Throwable e) {

                        mNeedRefresh = false;
                        showEmptyView();
                    }
                });
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (mDatas == null || mDatas.isEmpty()) {
                return;
            }

            // Guards against a position that no longer matches mDatas, for example after a reload
            // shortened the list.
            if (position >= 0 && position < mDatas.size()) {
                FeedBackBean detail = mDatas.get(position);
                if (detail == null) {
                    return;
                }

                // Only unread entries are marked; the update is not awaited, so the detail screen
                // opens at once.
                if (!detail.isRead()) {
                    answerViewModel.updateReadStatuBySourceCaseId(detail.getSourceCaseId())
                            .subscribe(new SingleObserver<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    answerViewModel.addSubscribe(d);
                                }

                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    // A null result counts as false; true makes the next onResume
                                    // reload so the read state is shown on return.
                                    mNeedRefresh = aBoolean == null ? false : aBoolean.booleanValue();
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                }

                Intent mIntent = new Intent(AnswerActivity.this, AnswerDetailsActivity.class);
                // AnswerDetailsActivity checks this key first and reads the bean back as a
                // Serializable; request code 0 is not checked on return.
                mIntent.putExtra("feed_anser_detail", detail);
                startActivityForResult(mIntent, 0);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Example: tapping an unread entry sets the flag, and returning from the detail screen
        // resumes here and reloads.
        if (mNeedRefresh) {
            refreshDatas();
        }
    }

    @Override
    public MvpbPresenter createPresenter() {
        // This screen keeps no presenter logic, so both callbacks do nothing.
        return new MvpbPresenter() {
            @Override
            public void attachView(MvpbView mvpbView) {

            }

            @Override
            public void detachView(boolean isLoadFinish) {

            }
        };
    }

    @Override
    protected void onDestroy() {
        ComModuleBridge.unregisterDataCallback(FEEDBACK_KEY, this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The detail screen sets result code 0 with the refresh extra after a delete. This only
        // raises the flag and never clears a pending one. It runs before onResume, so onResume
        // then performs the reload.
        if (resultCode == 0 && data != null && data.hasExtra(AnswerActivity.RESULT_RETURN_NEED_REFRESH) && !mNeedRefresh) {
            mNeedRefresh = data.getBooleanExtra(AnswerActivity.RESULT_RETURN_NEED_REFRESH, false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the list and then picks the hint from a count queried by user id alone; a count of 0
     * means nothing was ever submitted, and any positive count means there are entries but none to
     * show.
     */
    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        answerViewModel.queryFeedbackCountByUserId(UserInfoManager.getInstance().getCourierUserInfo().getId())
                .subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        answerViewModel.addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Long aLong) {
                        // A null count is treated as 0, which selects the "not submitted" hint.
                        long totalFeedBacks = aLong == null ? 0 : aLong.longValue();
                        if (totalFeedBacks <= 0) {
                            answerEmptyHint.setText(getString(R.string.feedbacks_unsubmit));
                        } else {
                            answerEmptyHint.setText(getString(R.string.feedbacks_answer_none));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Any flag or bundle triggers a reload; nothing is returned to the caller.
     */
    @Override
    public Bundle callResult(int flag, Bundle bundle) {
        refreshDatas();
        return null;
    }

}
