/*
 * Lists aoi entries from viewModel.aoiList, which initData loads once, and returns the adapter's
 * current selection to the caller. Confirming sends result code 10087 with the "key_aoi_result"
 * extra and finishes. The back button finishes without setting a result, so a caller that only
 * handles 10087 leaves its row unchanged. The loading dialog opens in initView and is closed by
 * the first aoiList emission.
 */
package com.elmelix.unite.digitalplatform.module.map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.thirdtaskplatform.widget.loadingdialog.view.LoadingDialog;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityAddressFeedbackBinding;
import com.elmelix.unite.digitalplatform.module.map.adapter.AddressFeedbackAdapter;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiSearchResultBean;
import com.elmelix.unite.digitalplatform.module.map.vm.AddressFeedbackVM;

import java.util.List;

/**
 * 反馈纠偏
 *
 */
public class AddressFeedbackActivity extends BaseActivity<ActivityAddressFeedbackBinding> {


    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AddressFeedbackVM viewModel;
    /**
     * Holds the rows and keeps track of which one is selected.
     */
    private AddressFeedbackAdapter mAdapter;
    private LoadingDialog loadingDialog;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_address_feedback;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }


    @Override
    protected void initView() {
        super.initView();

        mAdapter = new AddressFeedbackAdapter(this);
        LinearLayoutManager llg = new LinearLayoutManager(this);
        llg.setOrientation(RecyclerView.VERTICAL);
        binding.rvAoi.setLayoutManager(llg);
        binding.rvAoi.setAdapter(mAdapter);

        binding.ivAddressBack.setOnClickListener(v -> {
            finish();
        });

        binding.btnOk.setOnClickListener(v -> {
           // The selection is passed back as-is. AddressCorrectionActivity treats an empty value
           // as a cleared choice and sets the row back to -1.
           String resultAoi = mAdapter.getCurSelectAoi();
           Intent intent = new Intent();
           intent.putExtra("key_aoi_result", resultAoi);
           setResult(10087, intent);
           finish();
        });
        loadingDialog = new LoadingDialog(this);
        // Shown until the observer's first call closes it.
        loadingDialog.setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .setRepeatCount(0)
                .setLoadStyle(0)
                .show();

    }

    @Override
    public void initData() {
        viewModel.aoiList.observe(this, new Observer<List<AoiSearchResultBean.DataDTO>>() {
            @Override
            public void onChanged(List<AoiSearchResultBean.DataDTO> datas) {
                loadingDialog.close();
                // A null or empty list only shows the empty-state layout and leaves any rows
                // already in the adapter.
                if (datas != null && datas.size() > 0){
                    binding.layoutNoData.setVisibility(View.GONE);
                    mAdapter.refreshDataList(datas);
                }else{
                    binding.layoutNoData.setVisibility(View.VISIBLE);
                }
            }
        });
        // Called after observe, so the first emission reaches the observer.
        viewModel.loadData();
    }

}
