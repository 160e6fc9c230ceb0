/*
 * Shows one report passed in the Intent as a MyReportListBean: the customer name, card, content,
 * time and the operation history in a vertical list. onCreate binds the views, sets the title,
 * loads the bean and builds the list, then adds a watermark. The bottom buttons appear only for
 * reports awaiting acceptance. They either open FeedbackUploadClientSortActivity with the job ID
 * and content so the report can be edited, or ask the presenter to delete it. An appraise action
 * in the history list opens MyReportAppraiseActivity for the same job, and each of these
 * navigations finishes this screen.
 */
package com.elmelix.unite.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.watermark.WaterMarkUtil;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.MyReportDetailAdapter;
import com.elmelix.unite.feedback.bean.JobHistoryBean;
import com.elmelix.unite.feedback.bean.MyReportListBean;
import com.elmelix.unite.feedback.presenter.feedback.MyReportDetailContract;
import com.elmelix.unite.feedback.presenter.feedback.MyReportDetailPresenter;
import com.elmelix.unite.mvpb.MvpbActivity;
import com.elmelix.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyReportDetailActivity extends MvpbActivity<MyReportDetailContract.View, MyReportDetailContract.Presenter<MyReportDetailContract.View>> implements MyReportDetailContract.View {
    /**
     * Extra key under which launchForCollection stores the report and initDataForCollection reads
     * it back.
     */
    public static final String PARAM_BEAN = "param_bean";
    ComTopBarNew toolBar;
    RecyclerView recyclerView;
    TextView textName;
    TextView textCard;
    TextView textContent;
    TextView textTime;

    LinearLayout bottomLayout;
    Button changeButton;
    Button deleteButton;
    /**
     * Set when a report awaiting acceptance already has history; it turns the delete button into a
     * second edit button.
     */
    boolean ischange = false;
    private MyReportListBean myReportListBean;
    private MyReportDetailAdapter adapter;
    private List<JobHistoryBean> jobHistoryBeans = new ArrayList<>();

    /**
     * Starts the screen from any Context with the report bean as its only extra.
     */
    public static void launchForCollection(MyReportListBean bean, Context context) {
        Intent intent = new Intent(context, MyReportDetailActivity.class);
        intent.putExtra(PARAM_BEAN, bean);
        context.startActivity(intent);
    }

    private void bindView() {
        toolBar = (ComTopBarNew) findViewById(R.id.toolBar);
        recyclerView = (RecyclerView) findViewById(R.id.task_list);
        textName = (TextView) findViewById(R.id.text_name);
        textCard = (TextView) findViewById(R.id.text_card);
        textContent = (TextView) findViewById(R.id.text_content);
        textTime = (TextView) findViewById(R.id.text_time);

        bottomLayout = (LinearLayout) findViewById(R.id.bottom_button_layout);
        changeButton = (Button) findViewById(R.id.tv_change_submit);

        // Opens the edit screen with the job ID and current content, then finishes this screen.
        // Nothing happens if no report was loaded.
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != myReportListBean) {
                    Intent mIntent = new Intent(getApplicationContext(), FeedbackUploadClientSortActivity.class);
                    mIntent.putExtra("report_jobid", myReportListBean.getJobId());
                    mIntent.putExtra("report_mark", myReportListBean.getFeedbackContent());
                    startActivity(mIntent);
                    finish();
                }
            }
        });

        deleteButton = (Button) findViewById(R.id.tv_delete_submit);

        // What this button does depends on ischange. When it is set, the button repeats the edit
        // navigation; otherwise it sends the job ID to the presenter for deletion.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != myReportListBean) {
                    if(ischange)
                    {
                        Intent mIntent = new Intent(getApplicationContext(), FeedbackUploadClientSortActivity.class);
                        mIntent.putExtra("report_jobid", myReportListBean.getJobId());
                        mIntent.putExtra("report_mark", myReportListBean.getFeedbackContent());
                        startActivity(mIntent);
                        finish();
                    }else{
                        getPresenter().deleteReport(myReportListBean.getJobId());
                    }
                }
            }
        });

    }

    /**
     * initTitle and initData use views, so bindView must run first.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reportdetail);
        bindView();
        initTitle();
        initData();
        initWaterMark();
    }

    /**
     * 初始化水印
     */
    private void initWaterMark() {
        WaterMarkUtil.initWaterMarkActivity(this, true);
    }

    private void initTitle() {
        toolBar.setTitle("声音详情");
        toolBar.setUpMode(3);
    }

    private void initData() {
        initDataForCollection();

    }

    private void initDataForCollection() {
        // Operation logs are copied into jobHistoryBeans. A report without logs leaves the list
        // empty, and then both bottom buttons keep their default roles.
        myReportListBean = (MyReportListBean) getIntent().getExtras().get(PARAM_BEAN);
        if (myReportListBean != null && myReportListBean.getOperationLogs() != null && !myReportListBean.getOperationLogs().isEmpty()) {
            for (JobHistoryBean bean : myReportListBean.getOperationLogs()) {
                jobHistoryBeans.add(bean);
            }
        }
        initViewForCollection();
    }

    private void initViewForCollection() {

        // Hidden by default. Only the branch for reports awaiting acceptance shows it, and the
        // other status branches leave it hidden.
        bottomLayout.setVisibility(View.GONE);

        if (myReportListBean.isToBeAccepted()) {
            bottomLayout.setVisibility(View.VISIBLE);
            // When history exists, only one button remains and is relabeled, and ischange routes
            // it to the edit screen.
            if(!jobHistoryBeans.isEmpty()) {
                changeButton.setVisibility(View.GONE);
                deleteButton.setText("修改");
                ischange = true;
            }
        } else if (myReportListBean.isPendingDisposal()) {

        } else if (myReportListBean.isFollowUp()) {

        } else if (myReportListBean.isComplate()) {

        }
        textContent.setText(myReportListBean.getFeedbackContent());
        textTime.setText(myReportListBean.getModifyTm());

        // The card line is blank when there is no card number; otherwise the number gets a label
        // prefix.
        if (StringUtils.isEmpty(myReportListBean.getCustCard())) {
            textCard.setText("");
        }else{
            String mString = "月结卡号 : " + myReportListBean.getCustCard();
            textCard.setText(mString);
        }

        // The customer name takes priority over the contact name, and either one is joined to the
        // account as "name : account". Name A with account B gives "A : B", and with neither name
        // only the account is shown.
        String name = myReportListBean.getCustAccount();
        if (!StringUtil.isEmpty(myReportListBean.getCustName())) {
            name = myReportListBean.getCustName() + " : " + myReportListBean.getCustAccount();
        }
        else if(!StringUtil.isEmpty(myReportListBean.getCustContactName()))
        {
            name = myReportListBean.getCustContactName() + " : " + myReportListBean.getCustAccount();
        }
        textName.setText(name);

        // Entries with operation type OT02 are left out of the displayed history. jobHistoryBeans
        // still holds them, so they count in the button check above.
        List<JobHistoryBean> jobHistoryList = new ArrayList<>();
        for(JobHistoryBean bean : jobHistoryBeans)
        {
            if(!bean.getOperationType().equals("OT02"))
            {
                jobHistoryList.add(bean);
            }
        }
        adapter = new MyReportDetailAdapter(this, jobHistoryList);
        adapter.setEvaluate(myReportListBean.isEvaluate());
        adapter.setOnItemsclickListener(new MyReportDetailAdapter.AdapterItemClickListener() {
            @Override
            public void onItemClick(int postion) {

            }

            // Opens the appraise screen with the job ID under MyReportAppraiseActivity.JOBID,
            // which that screen needs before it will submit, and finishes this one.
            @Override
            public void onAppraiseClick() {
                Intent mIntent = new Intent(getApplicationContext(), MyReportAppraiseActivity.class);
                mIntent.putExtra(MyReportAppraiseActivity.JOBID, myReportListBean.getJobId());
                startActivity(mIntent);
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showToast(String content) {
                ToastUtil.showLong(content);
    }

    /**
     * Closes the screen once the presenter reports success.
     */
    @Override
    public void uploadSuccess() {
        finish();
    }

    @Override
    public MyReportDetailContract.Presenter<MyReportDetailContract.View> createPresenter() {
                return new MyReportDetailPresenter();
    }
}
