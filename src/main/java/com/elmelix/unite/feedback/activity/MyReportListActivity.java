/*
 * Shows the user's feedback reports in two tabs and loads them page by page through the presenter.
 * Every load goes through loadData, which sets isLoadDating and calls queryFeedbackList with
 * pageNo and the same five status codes. showFeedbackList clears the flag, stores hasNext and the
 * next page, and sorts each returned row into the completed or uncompleted list by isComplate.
 * Pull-to-refresh and a return from any started activity clear both lists and start again at page
 * one. Load-more continues from the stored page.
 */
package com.elmelix.unite.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.ui.dialog.ProgressDialog;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.MyReportAdapter;
import com.elmelix.unite.feedback.bean.FeedBackListbean;
import com.elmelix.unite.feedback.bean.MyReportListBean;
import com.elmelix.unite.feedback.presenter.feedback.MyReportContract;
import com.elmelix.unite.feedback.presenter.feedback.MyReportPresenter;
import com.elmelix.unite.mvpb.MvpbActivity;
import com.elmelix.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback report list with two tabs, in processing and completed. Each tab has its own list, and
 * pageStatus decides which list the adapter shows and which list item clicks index.
 */
public class MyReportListActivity extends MvpbActivity<MyReportContract.View, MyReportContract.Presenter<MyReportContract.View>> implements MyReportContract.View {
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final int COLLECTION = 2;
    public static final int COMPLATE = 100;
    public static final int UNCOMPLATE = 101;
    ComTopBarNew toolBar;
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    TextView inProcessingText;
    View inProcessingView;
    TextView completedText;
    View completedView;
    Button newButton;
    LinearLayout tips;
    private MyReportAdapter myReportAdapter;
    /**
     * The adapter is given one of these two lists at a time. Refreshes clear and refill them in
     * place, so the same list objects last for the whole activity.
     */
    private List<MyReportListBean> complateReportBeans = new ArrayList<>();
    private List<MyReportListBean> unComplateReportBeans = new ArrayList<>();
    private ProgressDialog mMsgProgressDialog;

    /**
     * Page to request next, kept as the string that getNextPage returns. Every full reload resets
     * it to "1".
     */
    private String pageNo = "1";
    /**
     * Cleared when a response reports no next page. After that, onLoadMore only stops the loading
     * indicator.
     */
    private boolean hasNext = true;
    /**
     * Records which tab is showing. It decides both the list the adapter shows and the list an
     * item click indexes. It starts on the in-processing tab, matching the indicator set in
     * initButtonForCollection.
     */
    private int pageStatus = UNCOMPLATE;
    /**
     * True from loadData until showFeedbackList runs. Refresh and load-more skip their request
     * while it is set, so two pages are never requested at once.
     */
    private boolean isLoadDating = false;


    /**
     * Starts the screen from any context and stores the type under KEY_TYPE.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, MyReportListActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    private void bindView() {
        toolBar = findViewById(R.id.toolBar);
        mPullLoadMoreRecyclerView = findViewById(R.id.prv_task_list);
        inProcessingText = findViewById(R.id.in_processing_text);
        inProcessingView = findViewById(R.id.in_processing_view);
        completedText = findViewById(R.id.completed_text);
        completedView = findViewById(R.id.completed_view);
        newButton = findViewById(R.id.new_button);
        tips = findViewById(R.id.tip_id);
        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toFeedbackAct(FeedbackUploadClientSortActivity.class);
            }
        });

        // Hides the tip banner five seconds after the views are bound. It is posted on the main
        // looper so the visibility change runs on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tips != null) {
                    tips.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    /**
     * Opens the given screen with request code 25. onActivityResult reloads the list from page one
     * whatever request code or result comes back.
     */
    private void toFeedbackAct(Class mClass) {
        Intent mIntent = new Intent(MyReportListActivity.this, mClass);
        startActivityForResult(mIntent, 25);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindView must run first because each init step uses the fields it sets. initView builds
        // the adapter that the tab listeners in initButton call.
        setContentView(R.layout.activity_myreport_list);
        bindView();
        initTitle();
        initView();
        initButton();
    }

    @Override
    public MyReportContract.Presenter createPresenter() {
        return new MyReportPresenter();
    }


    private void initTitle() {
        toolBar.setTitle("客户之声");
        toolBar.setUpMode(3);
    }

    private void initView() {
        initViewForCollection();
    }

    private void initButton() {
        initButtonForCollection();
    }

    private void initButtonForCollection() {
        inProcessingView.setVisibility(View.VISIBLE);
        completedView.setVisibility(View.GONE);

        inProcessingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs only changes which already-loaded list is shown, and no request
                // is sent. Every load already fetches rows for both tabs.
                inProcessingView.setVisibility(View.VISIBLE);
                completedView.setVisibility(View.GONE);
                pageStatus = UNCOMPLATE;
                myReportAdapter.setnotify(unComplateReportBeans);
            }
        });
        completedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inProcessingView.setVisibility(View.GONE);
                completedView.setVisibility(View.VISIBLE);
                pageStatus = COMPLATE;
                myReportAdapter.setnotify(complateReportBeans);
            }
        });
    }

    private void initViewForCollection() {
        // The adapter starts with the uncompleted list to match the default tab.
        myReportAdapter = new MyReportAdapter(this, unComplateReportBeans);
        myReportAdapter.setOnItemsclickListener(new MyReportAdapter.AdapterItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is looked up in the current tab's list, which is the list last
                // given to the adapter by a tab click or by showFeedbackList. Only the row's job
                // id goes to the presenter.
                onHandleClickListener(pageStatus == COMPLATE ? complateReportBeans.get(position).getJobId() : unComplateReportBeans.get(position).getJobId());
            }
        });

        mPullLoadMoreRecyclerView.setAdapter(myReportAdapter);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh during a running load is ignored. Otherwise both lists are emptied and
                // paging restarts before the first page is requested.
                if (!isLoadDating) {
                    complateReportBeans.clear();
                    unComplateReportBeans.clear();
                    pageNo = "1";
                    hasNext = true;
                    List<String> status = new ArrayList<>();
                    status.add("30");
                    status.add("40");
                    status.add("00");
                    status.add("10");
                    status.add("20");
                    loadData(pageNo, status);
                }
            }

            @Override
            public void onLoadMore() {

                if (hasNext) {
                    if (!isLoadDating) {
                        List<String> status = new ArrayList<>();
                        // Load-more asks for the next page of the same five codes as the full
                        // reload, since pageNo and hasNext belong to that query; showFeedbackList
                        // splits the rows between the two tabs.
                        status.add("30");
                        status.add("40");
                        status.add("00");
                        status.add("10");
                        status.add("20");
                        loadData(pageNo, status);
                    }
                } else {
                    // With no more pages, the pull indicator is simply stopped so it does not stay
                    // in its loading state.
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });

        List<String> status = new ArrayList<>();
        status.add("30");
        status.add("40");
        status.add("00");
        status.add("10");
        status.add("20");
        // Only the first load shows a cancelable progress dialog. Refresh and load-more rely on
        // the list's own indicator instead.
        showMsgLoading("正在获取数据", true);
        loadData(pageNo, status);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void onHandleClickListener(String id) {
        getPresenter().queryFeedbackDetail(id);
    }


    private void loadData(String pageNo, List<String> status) {
        isLoadDating = true;
        getPresenter().queryFeedbackList(pageNo, status);
    }

    @Override
    public void showMsgLoading(String msg, boolean isCancel) {
        // Any dialog already showing is dismissed first, so a second call replaces it rather than
        // stacking two.
        hideMsgProgress();
        mMsgProgressDialog = new ProgressDialog(this, msg);
        mMsgProgressDialog.setCancelable(isCancel);
        mMsgProgressDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // An empty message falls back to the generic request-failed string.
        ToastUtil.showShort(StringUtil.isEmpty(msg) ? ResUtil.getString(com.elmelix.util.toast.R.string.toast_request_fail) : msg);
    }

    @Override
    public void hideMsgProgress() {
        if (mMsgProgressDialog != null && mMsgProgressDialog.isShowing()) {
            mMsgProgressDialog.dismiss();
        }
    }

    @Override
    public void gotoDetail(MyReportListBean bean) {
        MyReportDetailActivity.launchForCollection(bean, this);
    }

    @Override
    public void showFeedbackList(FeedBackListbean bean) {
        // The flag and the pull indicator are reset before the null check. This way an empty
        // response still unblocks the next refresh or load-more.
        isLoadDating = false;
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        if (bean == null || bean.getResult() == null) {
            return;
        }
        hasNext = bean.isHasNext();
        // pageNo only advances while more pages exist. For example, a first response with hasNext
        // true and next page "2" makes the next load-more request page "2". A later response with
        // hasNext false leaves pageNo alone and stops paging.
        if (hasNext) {
            pageNo = bean.getNextPage();
        }
        // Rows are appended rather than replaced, so pages build up until the next full reload
        // clears both lists.
        for (MyReportListBean reportListBean : bean.getResult()) {
            if (reportListBean.isComplate()) {
                complateReportBeans.add(reportListBean);
            } else {
                unComplateReportBeans.add(reportListBean);
            }
        }
        // Both lists may have grown, but only the visible tab's list is pushed to the adapter. The
        // other list is shown when its tab is clicked.
        myReportAdapter.setnotify(pageStatus == COMPLATE ? complateReportBeans : unComplateReportBeans);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any returned result and repeats the first load: it clears both lists, resets
        // paging to page one and shows the progress dialog.
        complateReportBeans.clear();
        unComplateReportBeans.clear();
        pageNo = "1";
        hasNext = true;
        List<String> status = new ArrayList<>();
        status.add("30");
        status.add("40");
        status.add("00");
        status.add("10");
        status.add("20");
        showMsgLoading("正在获取数据", true);
        loadData(pageNo, status);
    }
}
