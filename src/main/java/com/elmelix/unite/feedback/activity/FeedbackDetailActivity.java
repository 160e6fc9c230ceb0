package com.elmelix.unite.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.databinding.ActivityFeedbackDetailBinding;
import com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel;

/**
 * 反馈详情
 */
public class FeedbackDetailActivity extends BaseActivity<ActivityFeedbackDetailBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    FeedbackDetailViewModel viewModel;

    public static final String PARAM_TASKID = "taskId";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_CONTENT = "content";
    /**
     * 0x3E9 is 1001. onActivityResult uses it to recognise the reply screen's result.
     */
    private final int REQUEST_CODE_REPLY = 0x3E9;

    private String taskId = "";
    private int taskStatusCode = FeedbackItemBean.StatusType.COMPLETE;
    private String content = "";

    public static void startMe(Activity activity, String taskId, int taskStatusCode) {
        Intent intent = new Intent(activity, FeedbackDetailActivity.class);
        intent.putExtra(PARAM_TASKID, taskId);
        intent.putExtra(PARAM_STATUS, taskStatusCode);
        activity.startActivity(intent);
    }


    /**
     * Same as the other startMe, but it also passes content to show in the detail.
     */
    public static void startMe(Activity activity, String taskId, int taskStatusCode, String content) {
        Intent intent = new Intent(activity, FeedbackDetailActivity.class);
        intent.putExtra(PARAM_TASKID, taskId);
        intent.putExtra(PARAM_STATUS, taskStatusCode);
        intent.putExtra(PARAM_CONTENT, content);
        activity.startActivity(intent);
    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra makes taskId and content null, replacing their empty-string defaults.
        taskId = intent.getStringExtra(PARAM_TASKID);
        // If the intent exists but lacks the status extra, the status becomes 0, not the COMPLETE
        // default from the field.
        taskStatusCode = intent.getIntExtra(PARAM_STATUS, 0);
        content = intent.getStringExtra(PARAM_CONTENT);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected boolean showWaterMark() {
        return true;
    }

    @Override
    protected void initView() {
        ComTopBarNew mTopBarNew = (ComTopBarNew) binding.topbar;
        mTopBarNew.setUpMode(1);
        mTopBarNew.setTitle(R.string.feedback_detail_title);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        binding.setAdapter(new BindingRecyclerViewAdapter<>());
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
        // This depends on initView having already placed the adapter on the binding.
        binding.getAdapter().setItemBinding(viewModel.itemBinding);
        binding.getAdapter().setItems(viewModel.observableList);
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initData() {
        // The adapter has to be attached here, before init fills observableList.
        binding.recyclerView.setAdapter(binding.getAdapter());
        viewModel.init(taskId, taskStatusCode);
        // A passed content is written only when non-empty. Otherwise viewModel.content stays as
        // init leaves it.
        if (!StringUtils.isEmpty(content)) {
            viewModel.content.set(content);
        }
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * Takes a View so it can serve as a click handler. The reply screen is started for a result
     * under REQUEST_CODE_REPLY.
     */
    public void onModify(View view) {
        ReplyFeedbackActivity.startMe(this, taskId, REQUEST_CODE_REPLY);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The detail is reloaded only after the reply screen returns RESULT_OK. A cancelled reply
        // leaves the list as it was.
        if (requestCode == REQUEST_CODE_REPLY && resultCode == Activity.RESULT_OK) {
            viewModel.init(taskId, taskStatusCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
