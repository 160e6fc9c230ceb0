/*
 * Shows an allowance total and a list of settlement entries, both taken from the starting intent
 * under "allowanceTotalAmount" and "allowanceInfo". The view model is injected but not read here.
 * initData fills the views and sets up the back button, which finishes the activity.
 */
package com.elmelix.unite.digitalplatform.module.map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityAllowanceInfoBinding;
import com.elmelix.unite.digitalplatform.module.map.adapter.AllowanceListAdapter;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean;
import com.elmelix.unite.digitalplatform.module.map.vm.AllowanceInfoVM;

import java.util.ArrayList;

public class AllowanceInfoActivity extends BaseActivity<ActivityAllowanceInfoBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AllowanceInfoVM viewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_allowance_info;
    }

    @Override
    public void initViewObservable() {
    }


    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if(intent != null){
            String allowanceTotalAmount = intent.getStringExtra("allowanceTotalAmount");
            // The extra must be an ArrayList of AllowanceSettlementInfoDTO. Any other serializable
            // type throws ClassCastException at this cast.
            ArrayList<AoiAreaBasicInfoBean.DataDTO.AllowanceSettlementInfoDTO> allowanceInfoList = (ArrayList<AoiAreaBasicInfoBean.DataDTO.AllowanceSettlementInfoDTO>) intent.getSerializableExtra("allowanceInfo");
            // A missing or empty total shows "¥ 0". Otherwise the string is shown unchanged after
            // "¥ ", so "12.5" becomes "¥ 12.5".
            binding.tvAreaManagerAllowanceTotleAmount.setText(TextUtils.isEmpty(allowanceTotalAmount) ? "¥ 0" : "¥ " + allowanceTotalAmount);
            // With no list extra, no adapter is set and the list view stays empty.
            if(allowanceInfoList != null){
                AllowanceListAdapter allowanceListAdapter = new AllowanceListAdapter(
                        AllowanceInfoActivity.this, R.layout.item_area_manager_allowance, allowanceInfoList);
                binding.lvAreaManagerAllowanceList.setAdapter(allowanceListAdapter);
            }
        }
        // Set outside the intent check, so the back button works even when the intent is missing.
        binding.ivAreaManagerAllowanceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initEvent() {

    }
}
