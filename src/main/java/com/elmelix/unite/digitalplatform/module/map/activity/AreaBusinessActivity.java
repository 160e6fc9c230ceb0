/*
 * Shows three grids of figures for one map grid area: pickup and dispatch counts, timeliness, and
 * complaints. All values come from the serializable "areabusiness" extra that initView reads
 * before building the grids. Each grid pairs a static label array with a colour array of the same
 * length and takes values from the getters in the same order. When the extra is absent, each item
 * gets only a label and a colour. initData is empty, so nothing is loaded from the view model.
 */
package com.elmelix.unite.digitalplatform.module.map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityAreaBusinessBinding;
import com.elmelix.unite.digitalplatform.module.map.adapter.HeatMapAdapter;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean;
import com.elmelix.unite.digitalplatform.module.map.biz.HeatMapItemBean;
import com.elmelix.unite.digitalplatform.module.map.utils.MapUtil;
import com.elmelix.unite.digitalplatform.module.map.vm.AreaBusinessVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图网格内业务量查看
 */
public class AreaBusinessActivity extends BaseActivity<ActivityAreaBusinessBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AreaBusinessVM viewModel;

    /**
     * Index-aligned with COUNT_COLOR and with the five values built in initCountView. All three
     * have five entries, and changing one means changing the others in the same order.
     */
    public static String[] COUNT_DESC = {"收件量","派件量", "收派总量","散单寄件客户数","散单件量增幅"};
    public static String[] COUNT_COLOR = {"#FF6161", "#FF974D", "#FFCE4D", "#6AE044", "#34DFD2"};
    /**
     * Two labels matched with TIME_COLOR and the two values in initTimeView.
     */
    public static String[] TIME_DESC = {"催收","派件环节延误（催派）"};
    public static String[] TIME_COLOR = {"#FFCE4D", "#6AE044"};
    /**
     * Five labels matched with COMPLAINT_COLOR and the five values in initComplaintView.
     */
    public static String[] COMPLAINT_DESC = {"订单无着","派件未知会","不上门","寄方查签收","收方查签收"};
    public static String[] COMPLAINT_COLOR = {"#FF6161", "#FF974D", "#FFCE4D", "#6AE044", "#34DFD2"};
    /**
     * Null when the starting intent has no "areabusiness" extra. Each init method then falls back
     * to items without values.
     */
    private AoiAreaBasicInfoBean.Aoi_area_list_info aoiCodeAndHeat;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_area_business;
    }

    @Override
    public void initViewObservable() {

    }


    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initData() {
    }

    /**
     * 收派总量
     */
    private void initCountView(){
        List<HeatMapItemBean> countBeanList = new ArrayList<>();
        if(aoiCodeAndHeat != null){
            List<String> countList = new ArrayList<>();
            countList.add(String.valueOf(aoiCodeAndHeat.getQuantityOfReceipt()));
            countList.add(String.valueOf(aoiCodeAndHeat.getQuantityOfDispatch()));
            countList.add(String.valueOf(aoiCodeAndHeat.getQuantityOfAllWaybill()));
            countList.add(String.valueOf(aoiCodeAndHeat.getQuantityOfCustomerIndividualDispatch()));
            // Unlike the other four values, the growth figure goes through Double.valueOf and
            // MapUtil.doubleFormat instead of String.valueOf.
            countList.add(MapUtil.doubleFormat(Double.valueOf(aoiCodeAndHeat.getQuantityOfGrowthRateIndividualReceipt())));
            // The loop runs over COUNT_DESC.length, so countList needs at least that many entries,
            // or get(i) throws IndexOutOfBoundsException.
            for (int i = 0; i < COUNT_DESC.length; i++){
                countBeanList.add(new HeatMapItemBean(COUNT_DESC[i], COUNT_COLOR[i], countList.get(i)));
            }
        }else{
            // The two-argument constructor builds an item with a label and colour but no value.
            for (int i = 0; i < COUNT_DESC.length; i++){
                countBeanList.add(new HeatMapItemBean(COUNT_DESC[i], COUNT_COLOR[i]));
            }
        }
        // Six spans per row let items use different widths, as set by the lookup below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        binding.rvAreaManagerCount.setLayoutManager(gridLayoutManager);
        HeatMapAdapter heatMapAdapter = new HeatMapAdapter(R.layout.item_area_manager_heat_map, countBeanList);
        binding.rvAreaManagerCount.setAdapter(heatMapAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 to 2 take 2 of 6 spans each and fill the first row three across.
                // Positions 3 and 4 take 3 spans each, so they sit two across on the second row.
                if(position < 3){
                    return 2;
                }else{
                    return 3;
                }
            }
        });
    }

    /**
     * 时效
     */
    private void initTimeView(){
        List<HeatMapItemBean> timeBeanList = new ArrayList<>();
        if(aoiCodeAndHeat != null){
            List<String> timeList = new ArrayList<>();
            timeList.add(String.valueOf(aoiCodeAndHeat.getQuantityOfPickupComplaint()));
            timeList.add(String.valueOf(aoiCodeAndHeat.getQuantityOfDelayInDispatch()));
            for (int i = 0; i < TIME_DESC.length; i++){
                timeBeanList.add(new HeatMapItemBean(TIME_DESC[i], TIME_COLOR[i], timeList.get(i)));
            }
        }else{
            for (int i = 0; i < TIME_DESC.length; i++){
                timeBeanList.add(new HeatMapItemBean(TIME_DESC[i], TIME_COLOR[i]));
            }
        }
        // Each item uses the default span of 1, so both timeliness items share one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.rvAreaManagerTime.setLayoutManager(gridLayoutManager);
        HeatMapAdapter heatMapAdapter = new HeatMapAdapter(R.layout.item_area_manager_heat_map, timeBeanList);
        binding.rvAreaManagerTime.setAdapter(heatMapAdapter);
    }

    /**
     * 投诉
     */
    private void initComplaintView(){
        List<HeatMapItemBean> complaintBeanList = new ArrayList<>();
        if(aoiCodeAndHeat != null){
            List<String> complaintList = new ArrayList<>();
            complaintList.add(String.valueOf(aoiCodeAndHeat.getQuantityOfOrdersWithoutActions()));
            complaintList.add(String.valueOf(aoiCodeAndHeat.getQuantityOfDispatchWithoutNotifications()));
            complaintList.add(String.valueOf(aoiCodeAndHeat.getQuantityOfNotGetDoor()));
            complaintList.add(String.valueOf(aoiCodeAndHeat.getQuantityOfSenderCheckReceive()));
            complaintList.add(String.valueOf(aoiCodeAndHeat.getQuantityOfReceiverCheckReceive()));
            for (int i = 0; i < COMPLAINT_DESC.length; i++){
                complaintBeanList.add(new HeatMapItemBean(COMPLAINT_DESC[i], COMPLAINT_COLOR[i], complaintList.get(i)));
            }
        }else{
            for (int i = 0; i < COMPLAINT_DESC.length; i++){
                complaintBeanList.add(new HeatMapItemBean(COMPLAINT_DESC[i], COMPLAINT_COLOR[i]));
            }
        }
        // Same layout as the count grid: three items on the first row, then two wider ones.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        binding.rvAreaManagerComplaint.setLayoutManager(gridLayoutManager);
        HeatMapAdapter heatMapAdapter = new HeatMapAdapter(R.layout.item_area_manager_heat_map, complaintBeanList);
        binding.rvAreaManagerComplaint.setAdapter(heatMapAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position < 3){
                    return 2;
                }else{
                    return 3;
                }
            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        // The extra must be an AoiAreaBasicInfoBean.Aoi_area_list_info. It is read before the
        // three init calls because they all depend on aoiCodeAndHeat.
        aoiCodeAndHeat = (AoiAreaBasicInfoBean.Aoi_area_list_info) intent.getSerializableExtra("areabusiness");
        // Each call builds its own list, layout manager and adapter, so the grids do not depend on
        // one another.
        initCountView();
        initTimeView();
        initComplaintView();
        // The back arrow only finishes the screen. No result is returned.
        binding.ivAreaManagerAllowanceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
