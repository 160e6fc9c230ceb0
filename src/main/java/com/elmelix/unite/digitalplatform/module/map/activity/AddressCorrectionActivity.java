/*
 * Shows a paged list of address-correction entries with pull-to-refresh and load-more, and submits
 * the whole list through the view model. Each page request goes through
 * viewModel.loadData(mCurrentPage), and the rows come back through the auditListData observer,
 * which replaces the list for page 1 and appends for later pages. setcurClickIndex records a row
 * index, and a later result with code 10087 writes the "key_aoi_result" string onto that row (the
 * same code and key that AddressFeedbackActivity sets). Leaving while any row has a checked index
 * above -1 opens tipsDialog instead, and its cancel button finishes the screen.
 */
package com.elmelix.unite.digitalplatform.module.map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elmelix.thirdtaskplatform.widget.loadingdialog.view.LoadingDialog;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.smartrefresh.CustomRefreshFooter;
import com.elmelix.unite.comui.smartrefresh.CustomRefreshHeader;
import com.elmelix.unite.comui.smartrefresh.RefreshConfig;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityAddressCorrectionBinding;
import com.elmelix.unite.digitalplatform.module.map.adapter.AddressCorrectionAdapter;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiCorrectBean;
import com.elmelix.unite.digitalplatform.module.map.view.AddressCorrectionTipsDialog;
import com.elmelix.unite.digitalplatform.module.map.vm.AddressCorrectionVM;

/**
 * 地址纠偏
 *
 */
public class AddressCorrectionActivity extends BaseActivity<ActivityAddressCorrectionBinding> implements OnRefreshListener, OnLoadmoreListener {


    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AddressCorrectionVM viewModel;
    private AddressCorrectionAdapter mAdapter;
    /**
     * One-based page number. Refresh resets it to 1 and load-more increments it, and the observer
     * reads it to decide between replacing and appending.
     */
    private int mCurrentPage = 1;
    /**
     * Row index that onActivityResult writes to. It stays 0 until setcurClickIndex is called.
     */
    private int position;
    private AddressCorrectionTipsDialog tipsDialog;
    private LoadingDialog loadingDialog;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_address_correction;
    }

    @Override
    public void initParam() {
        super.initParam();

        // These creators are static defaults on SmartRefreshLayout, so they apply to every
        // SmartRefreshLayout created afterwards, not only to this screen's.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            int colorId = ContextCompat.getColor(context, R.color.transparent);
            int colorTxtId = ContextCompat.getColor(context, R.color.color_999999);
            // Gives a transparent background with grey (#999999-style) text for both the header
            // and the footer.
            layout.setPrimaryColors(colorId, colorTxtId);
            return new CustomRefreshHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) -> {
            int colorId = ContextCompat.getColor(context, R.color.transparent);
            int colorTxtId = ContextCompat.getColor(context, R.color.color_999999);
            layout.setPrimaryColors(colorId, colorTxtId);
            return new CustomRefreshFooter(context);
        });
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }


    @Override
    protected void initView() {
        super.initView();

        mAdapter = new AddressCorrectionAdapter(this);
        LinearLayoutManager llg = new LinearLayoutManager(this);
        llg.setOrientation(RecyclerView.VERTICAL);
        binding.rvAddressCorrection.setLayoutManager(llg);
        binding.rvAddressCorrection.setAdapter(mAdapter);

        // The default config is applied before the listeners are attached, so refresh and
        // load-more events reach this activity.
        RefreshConfig.defaultConfig(binding.layoutRefresh);
        binding.layoutRefresh.setOnRefreshListener(this);
        binding.layoutRefresh.setOnLoadmoreListener(this);

        binding.ivAddressBack.setOnClickListener(v ->
                onBackPressed());

        binding.btnSubmit.setOnClickListener(v -> {
                // Sends every row in the adapter, including rows the user never changed.
                viewModel.submit(mAdapter.getDataList());
        });

        tipsDialog = new AddressCorrectionTipsDialog(this);
        // ok only closes the dialog and keeps the user on the screen. cancel also finishes the
        // activity, which drops any unsubmitted choices.
        tipsDialog.setOnClickListner(new AddressCorrectionTipsDialog.ClickListener() {
            @Override
            public void ok() {
                tipsDialog.dismiss();
            }

            @Override
            public void cancel() {
                tipsDialog.dismiss();
                finish();
            }
        });

        loadingDialog = new LoadingDialog(this);
        // The dialog stays up until the first auditListData emission closes it in the observer.
        loadingDialog.setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .setRepeatCount(0)
                .setInterceptBack(false)
                .setLoadStyle(0)
                .show();

        loadingDialog.show();
    }

    @Override
    public void onBackPressed() {
        // A row counts as edited when its checked index is above -1, the value onActivityResult
        // sets for a cleared result. For example, with rows whose indexes are -1 and 3, the dialog
        // opens and the back action stops there.
        if(mAdapter != null && mAdapter.getDataList().size() > 0){
            for (int i = 0; i < mAdapter.getDataList().size(); i++){
                if(mAdapter.getDataList().get(i).getCheckedIndex() > -1){
                    tipsDialog.show();
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void initData() {
        viewModel.auditListData.observe(
                this, auditListDTOS -> {

                    // Closed on every emission, including the ones for refresh and load-more.
                    if(loadingDialog != null){
                        loadingDialog.close();
                    }

                    if (binding.layoutRefresh == null) {
                        return;
                    }
                    // Both indicators are stopped whichever gesture started the request, so
                    // neither one keeps spinning.
                    binding.layoutRefresh.finishRefresh();
                    binding.layoutRefresh.finishLoadmore();
                    if (mCurrentPage == 1) {//第一页添加数据
                        // An empty first page clears the old rows, shows the empty-state layout
                        // and disables load-more until the next refresh.
                        if (auditListDTOS == null || auditListDTOS.size() < 1) {
                            binding.tvTitle.setText(getResources().getString(R.string.area_address_correction_aoi));
                            binding.layoutNoData.setVisibility(View.VISIBLE);
                            mAdapter.getDataList().clear();
                            mAdapter.notifyDataSetChanged();
                            binding.layoutRefresh.setLoadmoreFinished(true);
                            binding.layoutRefresh.finishRefresh();
                        } else {
                            // The count in the title comes from viewModel.totalCount, not from the
                            // size of this page.
                            binding.tvTitle.setText(getResources().getString(R.string.area_address_correction_aoi) + "(" + String.valueOf(viewModel.totalCount.get()) + ")");
                            binding.layoutNoData.setVisibility(View.GONE);
                            mAdapter.refreshDataList(auditListDTOS);
                        }
                    } else {//加载更多
                        // An empty later page only marks the end of the list. mCurrentPage keeps
                        // its incremented value, for example 3, until a refresh sets it back to 1.
                        if (auditListDTOS == null || auditListDTOS.size() < 1) {
                            binding.layoutRefresh.setLoadmoreFinished(true);
                        } else {
                            mAdapter.loadMoreDataList(auditListDTOS);
                        }
                    }
                }
        );

        // Loads the first page once the observer is registered, so that first result is not
        // missed.
        viewModel.loadData(mCurrentPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AddressCorrectionVM viewModel = this.viewModel;
        // Only the result code is checked, not requestCode.
        if(resultCode == 10087){
          String resultAoi = data.getStringExtra("key_aoi_result");
          // A non-empty result sets checked index 3 and stores the string. An empty or missing one
          // sets -1, which onBackPressed treats as unedited.
          if(!TextUtils.isEmpty(resultAoi)){//反馈地址纠偏
              mAdapter.getDataList().get(position).setCheckedIndex(3);
              mAdapter.getDataList().get(position).setCheckAoi(resultAoi);
          }else{
              mAdapter.getDataList().get(position).setCheckedIndex(-1);
          }
            // Redraws only the affected row.
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 上拉
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page number grows on every load-more request, whatever the previous page returned.
        mCurrentPage = mCurrentPage + 1;
        viewModel.loadData(mCurrentPage);
    }

    /**
     * 下拉
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Re-enables load-more, which an earlier empty page may have turned off, before going back
        // to page 1.
        binding.layoutRefresh.setLoadmoreFinished(false);
        mCurrentPage = 1;
        viewModel.loadData(mCurrentPage);
    }

    /**
     * Sets the row that the next 10087 result will update.
     */
    public void setcurClickIndex(int position){
            this.position = position;
    }

}
