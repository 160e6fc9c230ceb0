/*
 * Lists the user's appeals, lets a waiting one be cancelled, and opens the submission screen on
 * request. AppealResultViewModel loads results whenever the screen resumes, and this activity
 * renders them in a RecyclerView through a BaseQuickAdapter that has two row layouts. A cancel tap
 * goes back to the view model, and its status-change signal makes the activity query again. The
 * view model's commit command posts a bundle, and eventOccur matches its action to start
 * AppealCommitActivity.
 */
package com.elmelix.unite.digitalplatform.module.mine.appeal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityAppealResultBinding;
import com.elmelix.util.toast.ToastUtil;

import java.util.List;

/**
 * @description: 申诉结果页面
 */
public class AppealResultActivity extends BaseActivity<ActivityAppealResultBinding> {
    
    
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AppealResultViewModel mVM;
    private AppealResultAdapter mAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AppealResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initParam() {

    }

    @Override
    protected void bindingViewModel() {
        binding.setVm(mVM);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_appeal_result;
    }


    @Override
    public void initViewObservable() {
        // BaseQuickAdapter treats null data as an empty list, so the empty view shows until
        // results arrive.
        mAdapter = new AppealResultAdapter(null);
        binding.resultRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.resultRv.addItemDecoration(new VerticalItemDecoration());
        // Binding first attaches the adapter to the RecyclerView, which setEmptyView(int) needs as
        // the parent when it inflates the empty layout.
        mAdapter.bindToRecyclerView(binding.resultRv);
        mAdapter.setEmptyView(R.layout.empty_layout);

        // A failed query posts null, which setNewData also turns into an empty list, so the empty
        // view replaces the earlier rows.
        mVM.getResult().observe(this, results -> {
            mAdapter.setNewData(results);
            mAdapter.notifyDataSetChanged();
        });

        mVM.showToast.observe(this, ToastUtil::showShort);

        // Fires after each confirmed cancel; reloading the whole list from the server shows the
        // cancelled appeal with its new status.
        mVM.getStatusChangeLiveData().observe(this, flag -> {
            // 申诉状态变化，需要重新加载结果
            mVM.queryResult();
        });

    }

    @Override
    protected void initView() {
        ((ComTopBarNew) binding.toolbar).setTitle(getString(R.string.text_work_phone_complaint));
        ((ComTopBarNew) binding.toolbar).setUpNavigate();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        String action = bundle.getString("keyAction");
        // Only the commit action opens the submission screen; when the user returns, onResume in
        // the view model reloads the list.
        if (AppealResultViewModel.ACTION_COMMIT.endsWith(action)) {
            AppealCommitActivity.startActivity(this);
        }
    }


    /**
     * Row type 1 (non-empty remark) uses the layout with a remark field, and type 0 uses the plain
     * layout. Both are registered under the same type numbers that getItemType returns.
     */
    private class AppealResultAdapter extends BaseQuickAdapter<AppealModel.ResultBean, BaseViewHolder> {

        public AppealResultAdapter(List<AppealModel.ResultBean> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<AppealModel.ResultBean>() {
                @Override
                protected int getItemType(AppealModel.ResultBean resultBean) {
                    // A remark of null or "" gives type 0; any text gives type 1.
                    return !TextUtils.isEmpty(resultBean.remark) ? 1 : 0;
                }
            });
            getMultiTypeDelegate().registerItemType(0, R.layout.item_appleal_layout)
                    .registerItemType(1, R.layout.item_appleal_layout_with_remark);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AppealModel.ResultBean s) {
            baseViewHolder.setText(R.id.status_tv, AppealModel.ResultStatus.getStatusDes(s.status));
            baseViewHolder.setText(R.id.phone_tv, String.format(ResUtil.getString(R.string.text_phone_number), s.appealMobile));
            baseViewHolder.setText(R.id.time_tv, String.format(ResUtil.getString(R.string.text_time), s.appealTime));

            // 只要待处理的才能撤销
            if (s.status == 0) {
                baseViewHolder.setVisible(R.id.revocation_tv, true);
                baseViewHolder.setOnClickListener(R.id.revocation_tv, v -> onAppealCancel(s.appealId));
            } else {
                baseViewHolder.setVisible(R.id.revocation_tv, false);
            }

            // 申诉结果的备注
            if (!TextUtils.isEmpty(s.remark)) {
                baseViewHolder.setText(R.id.remark_tv, String.format(ResUtil.getString(R.string.text_note), s.remark));
            }
        }

        /**
         * The row is not changed locally; it updates only after the server confirms and the
         * status-change LiveData triggers a reload.
         */
        private void onAppealCancel(long id) {
            mVM.cancelAppeal(id);
        }
    }

}
