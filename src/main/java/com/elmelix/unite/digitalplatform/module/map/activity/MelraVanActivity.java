/*
 * Shows a map with a draggable bottom sheet that describes areas: their tags, allowance totals,
 * and a heat-map panel of per-AOI statistics. Each update of the view model's
 * basicInfoBeanLiveData rebuilds two lookup maps keyed by area id and a set of AOI codes. It then
 * fills the sheet and publishes the first area id, whose observer clears markers and reloads AOI
 * parameters once a token is obtained. Results on lisAoiClicktData drive refreshHeatMap, which
 * swaps the sheet between its tools panel and its heat-map panel and records that choice in
 * mIsShowHeatMap. Named actions arriving through eventOccur open a popup or detail screens, and
 * the lifecycle callbacks are forwarded to the map view, which also redraws the location marker.
 */
package com.elmelix.unite.digitalplatform.module.map.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melravan.api.maps.CameraUpdateFactory;
import com.melravan.api.maps.MapController;
import com.melravan.api.maps.model.BitmapDescriptorFactory;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.Marker;
import com.melravan.api.maps.model.MarkerOptions;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityMelraVanBinding;
import com.elmelix.unite.digitalplatform.module.map.adapter.AreaNameAdapter;
import com.elmelix.unite.digitalplatform.module.map.adapter.HeatMapAdapter;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean.Aoi_area_aoi_list;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean.Aoi_area_list_info;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean.Aoi_list_info;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean.DataDTO;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean.DataDTO.AoiAreaTagsDTO;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean.DataDTO.Desc;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean.First_classify;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiClickResultBean;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiIDAndTagsBean;
import com.elmelix.unite.digitalplatform.module.map.biz.HeatMapItemBean;
import com.elmelix.unite.digitalplatform.module.map.utils.AoiTokenManager;
import com.elmelix.unite.digitalplatform.module.map.utils.MapUtil;
import com.elmelix.unite.digitalplatform.module.map.vm.MelraVanViewModel;
import com.elmelix.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MelraVanActivity extends BaseActivity<ActivityMelraVanBinding> implements MapController.OnMarkerClickListener,
        MapController.OnMapClickListener {
    public static final String TAG = "TEST";
    /**
     * Kept so initView can pass the same saved state the activity received on to the map view's
     * onCreate.
     */
    private Bundle savedInstanceState;
    private LayoutInflater mInflater;
    /**
     * The sheet's behavior; mBottomSheetState mirrors its last reported state through the callback
     * set in initBottomSheet, and several methods compare against that mirror before calling
     * setState.
     */
    private BottomSheetBehavior<NestedScrollView> mBehavior;
    private int mBottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;
    /**
     * Area id to its built tag bundle, rebuilt by matchAoiIdAndTags on each area info update; an
     * area with no matching tag entry has no key, so get returns null and addTagTextView shows the
     * no-tag view.
     */
    private ArrayMap<String, AoiIDAndTagsBean> aoiIdAndTagMap;
    /**
     * Area id to the matching aoi_area_aoi_list entry; getAoiInfo and getAoiCodeInfo read it for
     * the area currently selected.
     */
    private ArrayMap<String, Aoi_area_aoi_list> aoiIdAndTCodeMap;
    /**
     * A position within aoi_area_ids, not an id; changeAoiAreaTags updates it, and getAoiInfo and
     * getAoiCodeInfo index the id list with it.
     */
    private int mCurrentAoiId = 0;
    /**
     * Allowance total formatted to two decimals by refreshBottomSheet and sent as a string extra
     * to the allowance screen; stays "0" until an update with allowance entries arrives.
     */
    private String mAllowanceTotalAmount = "0";
    private PopupWindow mPopWindow;
    private List<Aoi_area_aoi_list> aoi_area_aoi_list;
    private ArrayList<DataDTO.AllowanceSettlementInfoDTO> mAllowanceInfoList;
    /**
     * True while the heat-map panel replaces the tools panel in the sheet; while true, a touch on
     * the content area does not hide the sheet.
     */
    public boolean mIsShowHeatMap = false;
    /**
     * Built lazily the first time a result has no matching AOI entry, then reused as the
     * placeholder list with descriptions but no counts.
     */
    public ArrayList<HeatMapItemBean> DEFAULT_HEAT_MAP_LIST = null;
    /**
     * Parallel to HEAT_MAP_DESC by index; every lookup takes the index modulo this array's length,
     * so indexes past the end wrap around to the start.
     */
    public static String[] HEAT_MAP_COLOR = { "#FF6161", "#FF974D", "#FFCE4D", "#6AE044", "#34DFD2", "#4D8AFF", "#EA46E3", "#ADADAD", "#942500", "#410063" };
    public static String[] HEAT_MAP_DESC = { "收件量", "派件量", "收派总量", "散单寄件客户数", "散单收件量占比", "1小时揽收率", "2小时派送率", "托寄物Top1", "托寄物Top2", "0-5KG重量占比" };
    /**
     * Backing list handed to the heat-map adapter; refreshHeatMap clears and refills it for each
     * accepted click result.
     */
    public ArrayList<HeatMapItemBean> mHeatMapBeanList = new ArrayList<>();
    /**
     * Set only by refreshHeatMap and reset to null at its start, so showAoiInfo can open details
     * only for an AOI matched in the latest result.
     */
    private Aoi_list_info aoiCodeAndHeat; // 当前点击的AOI信息
    /**
     * Codes of every AOI under the loaded areas; a click result whose first code is missing from
     * this set hides the sheet instead of showing heat data.
     */
    private HashSet<String> mAoiAreaCodeSet = new HashSet<>(); //AOI编码列表
    /**
     * The single location marker; refreshLoaction removes the previous one before adding a new
     * one, and onDestroy removes it.
     */
    private Marker locationMarker;
    private MapController mMapController;
    /**
     * Map data work runs through this view model: markers, AOI parameters, the tile overlay and
     * both kinds of click.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public MelraVanViewModel viewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sf_map;
    }

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before the super call so the field is already set if the base class runs view
        // setup during onCreate.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The map view gets the saved state before initMap asks it for its controller; the later
        // lifecycle overrides forward onResume, onPause, onSaveInstanceState and onDestroy to it
        // in the same way.
        binding.map.onCreate(savedInstanceState);
        binding.ivBack.setOnClickListener(v -> finish());
        initMap();
        initBottomSheet();
    }

    private void initBottomSheet() {
        mInflater = LayoutInflater.from(this);
        // Made hideable so the sheet can leave the screen entirely; reaching the hidden state is
        // what reveals the show-more button in the callback below.
        mBehavior = BottomSheetBehavior.from(binding.include.areaManagerBottomSheet);
        mBehavior.setHideable(true);
        // The allowance row starts disabled, with the placeholder text shown, until area info
        // arrives.
        setAllowanceVisibility(false);

        // 一级内容View 分发事件处理
        binding.rlAreaManagerContent.setOnDispatchTouchEventListener((touchRelativeLayout, ev) -> {
            // Only a press (ACTION_DOWN) hides the sheet, and only while the tools panel is
            // showing and the sheet is not already hidden; while the heat map is up, touches here
            // leave the sheet alone.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && !mIsShowHeatMap && mBottomSheetState != BottomSheetBehavior.STATE_HIDDEN) {
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        // 查看AOI专题二级按钮的处理
        binding.llAreaShowMore.setOnTouchListener((v, event) -> {
            // The show-more button and the hidden sheet alternate: this hides the button and
            // collapses the sheet, and the callback shows the button again the next time the sheet
            // reaches STATE_HIDDEN.
            binding.llAreaShowMore.setVisibility(View.GONE);
            viewModel.poiCountVisible.set(false);
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true; // 进行点击事件全部拦截
        });

        // 展开底部回调方法
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Updates the state mirror that eventOccur, hideHeatMap, refreshHeatMap and the
                // touch listener compare against.
                mBottomSheetState = newState;
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        // Shows the button that brings the sheet back; the collapsed and expanded
                        // states need no action here.
                        binding.llAreaShowMore.setVisibility(View.VISIBLE);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * 展示更多区域信息
     * */
    private void showMoreArea() {
        // Reads the latest area info; the popup is offered only when there are at least two area
        // ids to choose between.
        AoiAreaBasicInfoBean aoiInfo = viewModel.basicInfoBeanLiveData.getValue();
        if (aoiInfo == null || aoiInfo.getData() == null || aoiInfo.getData().getAoi_area_ids() == null || aoiInfo.getData().getAoi_area_ids().size() < 2) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_area_manager_more_area, null);
        ListView lv = contentView.findViewById(R.id.lv_more_area);
        // The adapter gets the whole id list and highlights the entry at mCurrentAoiId.
        AreaNameAdapter areaNameAdapter = new AreaNameAdapter(this, R.layout.item_area_manager_area_name, aoiInfo.getData().getAoi_area_ids());
        areaNameAdapter.setCurrentPos(mCurrentAoiId);
        lv.setAdapter(areaNameAdapter);
        // Caps the list at the height of five rows when it has five or more items.
        setListViewHeight(lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Switches area by list position and then closes the popup; picking the area
                // already in use only closes it.
                changeAoiAreaTags(position, aoiInfo.getData().getAoi_area_ids());
                mPopWindow.dismiss();
            }
        });

        // The last argument makes the popup focusable; the content view and size are given here,
        // and the popup is shown right after.
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.setContentView(contentView);
        // Anchored below the more-area button and shifted 50 pixels to the left.
        mPopWindow.showAsDropDown(binding.include.llMoreArea, -50, 0);
    }

    /**
     * 列表项不少于5个时，listview高度限定为前5项的高度
     *
     * @param listView
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter or fewer than five items, the list keeps the height from its layout.
        if (listAdapter == null || listAdapter.getCount() < 5) {
            return;
        }
        int totalHeight = 0;
        // 统计前5个子项的总高度
        for (int i = 0; i < 5; i++) {
            // Each item is built fresh with no recycled view, and measure(0, 0) passes unspecified
            // specs on both axes so the item reports its natural size.
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 计算所有子项的高度
            totalHeight += listItem.getMeasuredHeight();
        }

        // Items after the fifth scroll inside this fixed height; for example, rows of 48 px set
        // params.height to 240 even when there are twelve items.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listview的高度等于前5项的高度总和
        params.height = totalHeight;
        // 设置高度
        listView.setLayoutParams(params);
    }

    private void changeAoiAreaTags(int position, List<String> aoi_area_ids) {
        // Choosing the position already selected is a no-op, so the currentAoiId observer is not
        // triggered again.
        if (mCurrentAoiId == position) {
            return;
        }
        // Redraws the tag row for the chosen area id, then publishes the id, which fires the
        // currentAoiId observer; mCurrentAoiId is updated last.
        addTagTextView(aoiIdAndTagMap.get(aoi_area_ids.get(position)));
        viewModel.currentAoiId.setValue(aoi_area_ids.get(position));
        mCurrentAoiId = position;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // Actions arrive as a keyAction string in the bundle; a key not listed below has no
        // effect.
        if (bundle == null) {
            return;
        }
        String keyAction = bundle.getString("keyAction");
        switch (keyAction) {
            case "更多区域":
                showMoreArea();
                break;
            case "区域补贴":
                // Sends the formatted total and the raw allowance list to the allowance screen.
                Intent intent = new Intent(this, AllowanceInfoActivity.class);
                intent.putExtra("allowanceTotalAmount", mAllowanceTotalAmount);
                intent.putExtra("allowanceInfo", mAllowanceInfoList);
                startActivity(intent);
                break;
            case "展开底部":
                // Toggles only between collapsed and expanded; when the sheet is hidden or in any
                // other state, nothing happens.
                if (mBottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else if (mBottomSheetState == BottomSheetBehavior.STATE_EXPANDED) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            case "refresh_heat_map": // 开启热力图
                // Shows the heat-map panel in place of the tools panel, then resets the peek
                // height from the content's measured height.
                mIsShowHeatMap = true;
                binding.include.llAreaManagerCommomToolsContent.setVisibility(View.GONE);
                binding.include.llAreaManagerHeatMap.setVisibility(View.VISIBLE);
                // The height is read in a posted runnable rather than at once, so it is taken
                // after the visibility swap instead of from the old layout.
                binding.include.llAreaManagerBottomSheetContent.post(() -> {
                    mBehavior.setPeekHeight(binding.include.llAreaManagerBottomSheetContent.getMeasuredHeight());
                });
                break;
            case "hide_heat_map":
                hideHeatMap();
                break;
            case "close_heat_map":
                closeHeatMap();
                break;
            case "show_area_business":
                showAreaBusiness();
                break;
            case "start_aoi_info":
                showAoiInfo();
                break;
        }
    }

    private void showAoiInfo() {
        // Only works after a heat-map result matched an AOI; otherwise a toast asks the user to
        // choose an AOI area again.
        if (aoiCodeAndHeat != null) {
            Intent intent = new Intent(this, AoiInfoActivity.class);
            intent.putExtra("aoi_id", aoiCodeAndHeat.getClickAoiId());
            intent.putExtra("aoi_name", aoiCodeAndHeat.getAoi_name());
            startActivity(intent);
            // Records a trace event after the detail screen is launched.
            SfGatherBiz.traceAreaChangeMore();
        } else {
            ToastUtil.showShort("AOI为空，请重新选择AOI区域");
        }
    }

    private void showAreaBusiness() {
        Intent intent = new Intent(this, AreaBusinessActivity.class);
        // The extra is null when there is no area info or no matching list entry; the screen is
        // started either way.
        intent.putExtra("areabusiness", getAoiInfo());
        startActivity(intent);
    }

    private Aoi_area_list_info getAoiInfo() {
        AoiAreaBasicInfoBean aoiInfo = viewModel.basicInfoBeanLiveData.getValue();
        // Looks up the area id at the selected position, then that area's aoi_area_aoi_list entry
        // through aoiIdAndTCodeMap.
        if (aoiInfo == null || aoiInfo.getData() == null || aoiInfo.getData().getAoi_area_ids() == null) {
            return null;
        }
        String currentAoiId = aoiInfo.getData().getAoi_area_ids().get(mCurrentAoiId);
        Aoi_area_aoi_list aoi_area_aoi_list = aoiIdAndTCodeMap.get(currentAoiId);
        if (aoi_area_aoi_list != null)
            return aoi_area_aoi_list.getAoi_area_list_info();
        return null;
    }

    private void closeHeatMap() {
        // Unlike hideHeatMap, this restores the tools panel without hiding the sheet and without
        // checking whether the heat map was showing.
        binding.include.llAreaManagerCommomToolsContent.setVisibility(View.VISIBLE);
        binding.include.llAreaManagerHeatMap.setVisibility(View.GONE);
        binding.include.llAreaManagerBottomSheetContent.post(() -> {
            mBehavior.setPeekHeight(binding.include.llAreaManagerBottomSheetContent.getMeasuredHeight());
        });
        mIsShowHeatMap = false;
    }

    private void hideHeatMap() {
        // Ignored unless the heat map is showing; otherwise it hides the sheet and swaps back to
        // the tools panel, so the next reveal shows the tools.
        if (!mIsShowHeatMap) return;
        if (mBottomSheetState != BottomSheetBehavior.STATE_HIDDEN) {
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        binding.include.llAreaManagerCommomToolsContent.setVisibility(View.VISIBLE);
        binding.include.llAreaManagerHeatMap.setVisibility(View.GONE);
        binding.include.llAreaManagerBottomSheetContent.post(() -> {
            mBehavior.setPeekHeight(binding.include.llAreaManagerBottomSheetContent.getMeasuredHeight());
        });
        mIsShowHeatMap = false;
    }

    @Override
    public void initData() {
        getAreaOps();
    }

    private void getAreaOps() {
        // Each of the four switches is read synchronously from the ops configuration and turns on
        // only when its content is exactly "1"; a missing entry, empty content or any other value
        // turns it off.
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("areaCompetitive");
        if (dispositionMsgDto != null && !TextUtils.isEmpty(dispositionMsgDto.dispositionContent) && "1".equals(dispositionMsgDto.dispositionContent)) {
            viewModel.mVisibleAreaCompetitive.set(true);
        } else {
            viewModel.mVisibleAreaCompetitive.set(false);
        }
        DispositionMsgDto dispositionMsgDtoAreaChange = OPSConfigUtils.queryOpsValueForAppAndKeySync("areaChange");
        if (dispositionMsgDtoAreaChange != null && !TextUtils.isEmpty(dispositionMsgDtoAreaChange.dispositionContent) && "1".equals(dispositionMsgDtoAreaChange.dispositionContent)) {
            viewModel.mVisibleAreaChange.set(true);
        } else {
            viewModel.mVisibleAreaChange.set(false);
        }
        DispositionMsgDto dispositionMsgDtoModifyAoi = OPSConfigUtils.queryOpsValueForAppAndKeySync("modifyAOI");
        if (dispositionMsgDtoModifyAoi != null && !TextUtils.isEmpty(dispositionMsgDtoModifyAoi.dispositionContent) && "1".equals(dispositionMsgDtoModifyAoi.dispositionContent)) {
            viewModel.mVisibleModify.set(true);
        } else {
            viewModel.mVisibleModify.set(false);
        }

        DispositionMsgDto dtoAddressModify = OPSConfigUtils.queryOpsValueForAppAndKeySync("addressmodify");
        if (dtoAddressModify != null && !TextUtils.isEmpty(dtoAddressModify.dispositionContent) && "1".equals(dtoAddressModify.dispositionContent)) {
            viewModel.mVisibleAddressModify.set(true);
        } else {
            viewModel.mVisibleAddressModify.set(false);
        }
    }

    @Override
    public void initViewObservable() {
        // Toasts come from the view model; the other observers connect area data, area selection,
        // click results and location refreshes.
        viewModel.showToast.observe(this, ToastUtil::showShort);
        viewModel.basicInfoBeanLiveData.observe(this, new Observer<AoiAreaBasicInfoBean>() {
            @Override
            public void onChanged(AoiAreaBasicInfoBean aoiAreaBasicInfoBean) {
                // The sheet and the lookup maps are rebuilt from the new data before the first
                // area id is published below.
                refreshBottomSheet(aoiAreaBasicInfoBean);

                if (aoiAreaBasicInfoBean != null && aoiAreaBasicInfoBean.getData() != null && aoiAreaBasicInfoBean.getData().getAoi_area_ids() != null
                        && aoiAreaBasicInfoBean.getData().getAoi_area_ids().size() > 0) {
                    // Selects the first area id by default whenever the id list is non-empty.
                    viewModel.currentAoiId.setValue(aoiAreaBasicInfoBean.getData().getAoi_area_ids().get(0));
                }
            }
        });
        viewModel.currentAoiId.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any change of area clears the view model's markers and, once a token is
                // obtained, reloads the AOI parameters.
                viewModel.clearAllMarker();
                AoiTokenManager.getInstance().getToken(token -> viewModel.initAoiParams(token));
            }
        });
        viewModel.lisAoiClicktData.observe(this, new Observer<List<AoiClickResultBean>>() {
            @Override
            public void onChanged(List<AoiClickResultBean> aoiClickResultBeans) {
                refreshHeatMap(aoiClickResultBeans);
            }
        });
        viewModel.refreshLocationLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null value is ignored; true also recentres the camera on the location.
                if (aBoolean != null) refreshLoaction(aBoolean);
            }
        });
    }

    private void refreshHeatMap(List<AoiClickResultBean> aoiClickResultBeans) {
        // Cleared first so that a null or rejected result leaves no stale AOI behind for
        // showAoiInfo.
        aoiCodeAndHeat = null;
        // A null result hides the sheet, and so does a result whose first code belongs to none of
        // the loaded areas.
        if (aoiClickResultBeans == null) {
            if (mBottomSheetState != BottomSheetBehavior.STATE_HIDDEN) {
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            return;
        }
        // An empty list or a blank first code does not return here; it goes on to the placeholder
        // path below.
        if (aoiClickResultBeans != null && !aoiClickResultBeans.isEmpty() && !TextUtils.isEmpty(aoiClickResultBeans.get(0).getAoiCode()) && !mAoiAreaCodeSet.contains(aoiClickResultBeans.get(0).getAoiCode())) {
            if (mBottomSheetState != BottomSheetBehavior.STATE_HIDDEN) {
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            return;
        }
        // From here the result is accepted: a trace event is recorded and the list is rebuilt from
        // scratch.
        SfGatherBiz.traceAreaHeat();
        mHeatMapBeanList.clear();

        if (aoiClickResultBeans != null && !aoiClickResultBeans.isEmpty()) {
            // For example, code A1 gives the text (AOI编码：A1）, and an empty list shows 无 in its
            // place.
            binding.include.tvHeatMapAoiCode.setText(String.format("(AOI编码：%s）", aoiClickResultBeans.get(0).getAoiCode()));
        } else {
            binding.include.tvHeatMapAoiCode.setText(String.format("(AOI编码：%s）", "无"));
        }

        // Finds the matching AOI entry in the selected area; null leads to the placeholder branch.
        aoiCodeAndHeat = getAoiCodeInfo(aoiClickResultBeans);
        if (aoiCodeAndHeat != null) {
            binding.include.tvHeatMapAoiType.setText(String.format("类型：%s", aoiCodeAndHeat.getAoi_type()));
            binding.include.tvHeatMapAoiName.setText(String.format("名称：%s", aoiCodeAndHeat.getAoi_name()));

            // Seven values in the order of the first seven HEAT_MAP_DESC entries: four raw counts,
            // then three values passed through MapUtil.doubleFormat.
            ArrayList<String> heatMapCount = new ArrayList<>();
            heatMapCount.add(String.valueOf(aoiCodeAndHeat.getQuantityOfReceipt())); // 收件量
            heatMapCount.add(String.valueOf(aoiCodeAndHeat.getQuantityOfDispatch())); // 派件量
            heatMapCount.add(String.valueOf(aoiCodeAndHeat.getQuantityOfAllWaybill())); // 收派总量
            heatMapCount.add(String.valueOf(aoiCodeAndHeat.getQuantityOfCustomerIndividualDispatch())); // 散单寄件客户数
            heatMapCount.add(MapUtil.doubleFormat(aoiCodeAndHeat.getQuantityOfGrowthRateIndividualReceipt())); // 散单收件量占比
            heatMapCount.add(MapUtil.doubleFormat(aoiCodeAndHeat.getPercentageOfPickUpIn1Hour())); // 1小时揽收率
            heatMapCount.add(MapUtil.doubleFormat(aoiCodeAndHeat.getPercentageOfDispatchIn2Hours())); // 2小时派送率

            // Entry i takes description i and colour i, so all seven indexes stay within both
            // arrays.
            for (int i = 0; i < heatMapCount.size(); i++) {
                mHeatMapBeanList.add(new HeatMapItemBean(HEAT_MAP_DESC[i], HEAT_MAP_COLOR[i % HEAT_MAP_COLOR.length], heatMapCount.get(i)));
            }

            List<First_classify> firstClassifyList = aoiCodeAndHeat.getFirst_classify();
            if (firstClassifyList != null && firstClassifyList.size() > 0) {
                // first_classify entries are labelled Top 1, Top 2 and so on, with their names;
                // their colours start at index 7 and wrap, so i = 0 gives 7, i = 2 gives 9 and i =
                // 3 gives 0.
                for (int i = 0; i < firstClassifyList.size(); i++) {
                    String desc = "托寄物Top" + (i + 1) + ":" + firstClassifyList.get(i).getName();
                    String color = HEAT_MAP_COLOR[(i + 7) % HEAT_MAP_COLOR.length];
                    String count = firstClassifyList.get(i).getPercent();
                    mHeatMapBeanList.add(new HeatMapItemBean(desc, color, count));
                }
            }

            List<First_classify> weightSegmentList = aoiCodeAndHeat.getWeight_segment();
            if (weightSegmentList != null && weightSegmentList.size() > 0) {
                for (int i = 0; i < weightSegmentList.size(); i++) {
                    // Weight segment names are upper-cased and suffixed; their colours start at
                    // index 9, so the second segment wraps to colour 0.
                    String desc = weightSegmentList.get(i).getName().toUpperCase() + "重量占比";
                    String color = HEAT_MAP_COLOR[(i + 9) % HEAT_MAP_COLOR.length];
                    String count = weightSegmentList.get(i).getPercent();
                    mHeatMapBeanList.add(new HeatMapItemBean(desc, color, count));
                }
            }
        } else {
            binding.include.tvHeatMapAoiType.setText(String.format("类型：%s", "无")); // 类型
            binding.include.tvHeatMapAoiName.setText(String.format("名称：%s", "无")); // 名称

            // Built once with all ten descriptions and no counts, then copied into the adapter
            // list each time no AOI matches.
            if (DEFAULT_HEAT_MAP_LIST == null) {
                DEFAULT_HEAT_MAP_LIST = new ArrayList<>();
                for (int i = 0; i < HEAT_MAP_DESC.length; i++) {
                    DEFAULT_HEAT_MAP_LIST.add(new HeatMapItemBean(HEAT_MAP_DESC[i], HEAT_MAP_COLOR[i % HEAT_MAP_COLOR.length]));
                }
            }
            mHeatMapBeanList.addAll(DEFAULT_HEAT_MAP_LIST);
        }
        // The first accepted result creates a three-column grid with an adapter over
        // mHeatMapBeanList; later results pass the refilled list to setNewData.
        if (binding.include.rvHeatMap.getAdapter() == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            binding.include.rvHeatMap.setLayoutManager(gridLayoutManager);
            HeatMapAdapter heatMapAdapter = new HeatMapAdapter(R.layout.item_area_manager_heat_map, mHeatMapBeanList);
            binding.include.rvHeatMap.setAdapter(heatMapAdapter);
        } else {
            HeatMapAdapter adapter = (HeatMapAdapter) binding.include.rvHeatMap.getAdapter();
            adapter.setNewData(mHeatMapBeanList);
        }
        // Swaps to the heat-map panel if the tools panel is showing, resets the peek height after
        // the swap, and collapses the sheet so the panel sits at its peek height.
        if (!mIsShowHeatMap) {
            binding.include.llAreaManagerCommomToolsContent.setVisibility(View.GONE);
            binding.include.llAreaManagerHeatMap.setVisibility(View.VISIBLE);
        }
        binding.include.llAreaManagerBottomSheetContent.post(() -> {
            mBehavior.setPeekHeight(binding.include.llAreaManagerBottomSheetContent.getMeasuredHeight());
        });
        mIsShowHeatMap = true;
        if (mBottomSheetState != BottomSheetBehavior.STATE_COLLAPSED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

    }

    private Aoi_list_info getAoiCodeInfo(List<AoiClickResultBean> aoiClickResultBeans) {
        // Returns null for an empty list, a null or blank first result, missing area info, or an
        // area with no AOI map.
        if (aoiClickResultBeans == null || aoiClickResultBeans.isEmpty()) {
            return null;
        }
        final AoiClickResultBean aoiClickResultBean = aoiClickResultBeans.get(0);
        if (aoiClickResultBean == null || TextUtils.isEmpty(aoiClickResultBean.getAoiCode())) {
            return null;
        }
        AoiAreaBasicInfoBean aoiInfo = viewModel.basicInfoBeanLiveData.getValue();
        if (aoiInfo == null || aoiInfo.getData() == null || aoiInfo.getData().getAoi_area_ids() == null) {
            return null;
        }
        // Only the AOIs of the selected area are searched, not those of every loaded area.
        String currentAoiId = aoiInfo.getData().getAoi_area_ids().get(mCurrentAoiId);
        Aoi_area_aoi_list aoi_area_aoi_list = aoiIdAndTCodeMap.get(currentAoiId);
        if (aoi_area_aoi_list == null || aoi_area_aoi_list.getAoi_list_info() == null) {
            return null;
        }
        Map<String, Aoi_list_info> aoi_list_info = aoi_area_aoi_list.getAoi_list_info();
        // Compares the clicked code with each entry's aoi_id; the first match also gets the
        // clicked AOI id stored on it, which showAoiInfo later sends.
        for (Aoi_list_info aoiCode : aoi_list_info.values()) {
            if (!TextUtils.isEmpty(aoiCode.getAoi_id()) && aoiClickResultBean.getAoiCode().equals(aoiCode.getAoi_id())) {
                aoiCode.setClickAoiId(aoiClickResultBean.getAoiId());
                return aoiCode;
            }
        }
        return null;
    }


    private void refreshBottomSheet(AoiAreaBasicInfoBean aoi) {
        // A null bean or any error message shows the error row at a 615 px peek height and hides
        // tags and allowance; otherwise the peek height is 815 px until a later re-measure
        // replaces it.
        if (aoi == null || !TextUtils.isEmpty(aoi.getErrmsg())) {
            mBehavior.setPeekHeight(615);
            binding.include.llMoreArea.setVisibility(View.INVISIBLE);
            binding.include.llAreaManagerErrMsg.setVisibility(View.VISIBLE);
            binding.include.tvAreaManagerErrMsg.setText(aoi == null ? "暂无数据" : aoi.getErrmsg());
            binding.include.llAreaManagerTagAndAllowance.setVisibility(View.GONE);
            return;
        } else {
            mBehavior.setPeekHeight(815);
            binding.include.llAreaManagerErrMsg.setVisibility(View.GONE);
            binding.include.llAreaManagerTagAndAllowance.setVisibility(View.VISIBLE);
        }
        if (aoi.getData() != null) {
            // Rebuilds both lookup maps and the AOI code set before anything below reads them.
            matchAoiIdAndTags(aoi);
            aoi_area_aoi_list = aoi.getData().getAoi_area_aoi_list();
            //更多区域按钮
            List<String> aoi_area_ids = aoi.getData().getAoi_area_ids();
            List<AoiAreaTagsDTO> aoi_area_tags = aoi.getData().getAoi_area_tags();
            // The more-area button appears only with two or more area ids, the same bound that
            // showMoreArea checks.
            if (aoi_area_ids != null && aoi_area_ids.size() > 1) {
                binding.include.llMoreArea.setVisibility(View.VISIBLE);
            } else {
                binding.include.llMoreArea.setVisibility(View.INVISIBLE);
            }
            //区域标签
            if (aoi_area_tags != null && aoi_area_tags.size() > 0) {
                // The tags shown at first belong to the area id of the first tag entry.
                addTagTextView(aoiIdAndTagMap.get(aoi_area_tags.get(0).getAoi_area_id()));
            } else {
                binding.include.flAreaManagerTags.addView(createNoTagTextView());
            }
            //区域补贴
            mAllowanceInfoList = (ArrayList<DataDTO.AllowanceSettlementInfoDTO>) aoi.getData().getAllowance_settlement_info();
            if (mAllowanceInfoList != null && mAllowanceInfoList.size() > 0) {
                // Amounts are summed and then divided by 100: entries of 1250 and 300 sum to 1550,
                // shown as 15.50 元.
                double allowanceTotalAmount = 0;
                for (DataDTO.AllowanceSettlementInfoDTO allowanceInfo : mAllowanceInfoList) {
                    allowanceTotalAmount += allowanceInfo.getAmount();
                }
                //单位 分
                mAllowanceTotalAmount = String.format("%.2f", allowanceTotalAmount / 100);
                binding.include.tvAreaManagerAllowanceTotleAmount.setText(mAllowanceTotalAmount + " 元");
                setAllowanceVisibility(true);
            } else {
                setAllowanceVisibility(false);
            }
        } else {
            binding.include.flAreaManagerTags.addView(createNoTagTextView());
            setAllowanceVisibility(false);
        }
    }

    /**
     * 生成两个码表
     */
    private void matchAoiIdAndTags(AoiAreaBasicInfoBean aoi) {
        // New maps and a new code set on every update, so entries from a previous update never
        // linger.
        aoiIdAndTagMap = new ArrayMap<>();
        aoiIdAndTCodeMap = new ArrayMap<>();
        List<String> aoi_area_ids = aoi.getData().getAoi_area_ids();
        if (aoi_area_ids != null) {
            for (String areaId : aoi_area_ids) {
                matchIdAndTags(areaId, aoi);
                matchIdAndCode(areaId, aoi);
            }
        }
        mAoiAreaCodeSet = new HashSet<>();
        List<Aoi_area_aoi_list> aoi_area_aoi_lists = aoi.getData().getAoi_area_aoi_list();
        if (aoi_area_aoi_lists != null && !aoi_area_aoi_lists.isEmpty()) {
            for (Aoi_area_aoi_list aoi_area_aoi_list : aoi_area_aoi_lists) {
                // Gathers every AOI code of every area; codes shared between areas appear once in
                // the set.
                mAoiAreaCodeSet.addAll(aoi_area_aoi_list.getAoi_list());
            }
        }
    }

    private void matchIdAndCode(String areaId, AoiAreaBasicInfoBean aoi) {
        if (TextUtils.isEmpty(areaId) || aoi == null || aoi.getData() == null || aoi.getData().getAoi_area_aoi_list() == null) {
            return;
        }
        List<Aoi_area_aoi_list> aoi_area_aoi_list = aoi.getData().getAoi_area_aoi_list();
        for (Aoi_area_aoi_list aoiIdList : aoi_area_aoi_list) {
            // The first entry whose area id matches wins; null entries and entries with a blank id
            // are skipped.
            if (aoiIdList != null && !TextUtils.isEmpty(aoiIdList.getAoi_area_id()) && aoiIdList.getAoi_area_id().equals(areaId)) {
                aoiIdAndTCodeMap.put(areaId, aoiIdList);
                break;
            }
        }
    }

    private void matchIdAndTags(String areaId, AoiAreaBasicInfoBean aoi) {
        if (TextUtils.isEmpty(areaId) || aoi == null || aoi.getData() == null || aoi.getData().getAoi_area_tags() == null) {
            return;
        }
        List<AoiAreaTagsDTO> aoi_area_tags = aoi.getData().getAoi_area_tags();
        for (AoiAreaTagsDTO areaTags : aoi_area_tags) {
            // Null entries and entries with a blank area id are skipped; the first entry matching
            // areaId is used and the loop stops.
            if (TextUtils.isEmpty(areaId) || areaTags == null || TextUtils.isEmpty(areaTags.getAoi_area_id())) {
                continue;
            }
            if (areaId.equals(areaTags.getAoi_area_id())) {
                AoiIDAndTagsBean aoiIDAndTagsBean = new AoiIDAndTagsBean();
                aoiIDAndTagsBean.setAoiId(areaId);
                ArrayList<AoiIDAndTagsBean.AoiTagAndDescBean> aoiTagAndDescBeanList = new ArrayList<>();
                // Each of these five flags that equals 1 adds a tag to the grouped list, which is
                // shown as one chip; alarm, example and standard become separate chips instead.
                if (areaTags.getRisky() == 1) {
                    aoiTagAndDescBeanList.add(getAoiBean(aoi.getData(), "risky"));
                }
                if (areaTags.getComplaint() == 1) {
                    aoiTagAndDescBeanList.add(getAoiBean(aoi.getData(), "complaint"));
                }
                if (areaTags.getSlow() == 1) {
                    aoiTagAndDescBeanList.add(getAoiBean(aoi.getData(), "slow"));
                }
                if (areaTags.getCourier() == 1) {
                    aoiTagAndDescBeanList.add(getAoiBean(aoi.getData(), "courier"));
                }
                if (areaTags.getAreaMerge() == 1) {
                    aoiTagAndDescBeanList.add(getAoiBean(aoi.getData(), "areaMerge"));
                }
                if (areaTags.getAlarm() == 1) {
                    aoiIDAndTagsBean.setAlarmTag(getAoiBean(aoi.getData(), "alarm"));
                }
                if (areaTags.getExample() == 1) {
                    aoiIDAndTagsBean.setExampleTag(getAoiBean(aoi.getData(), "example"));
                }
                if (areaTags.getStandard() == 1) {
                    aoiIDAndTagsBean.setStandardTag(getAoiBean(aoi.getData(), "standard"));
                }
                // A non-empty type_and_level value becomes its own tag, described by the
                // type_and_level entry in desc, or by an empty string when there is no such entry.
                if (!TextUtils.isEmpty(areaTags.getType_and_level())) {
                    Desc type_and_level = getDescForKey(aoi.getData(), "type_and_level");
                    aoiIDAndTagsBean.setType_and_level(new AoiIDAndTagsBean.AoiTagAndDescBean(areaTags.getType_and_level(), type_and_level != null ? type_and_level.getTag_desc() : ""));
                }
                aoiIDAndTagsBean.setAoiTagAndDescBeanList(aoiTagAndDescBeanList);
                aoiIdAndTagMap.put(areaId, aoiIDAndTagsBean);
                break;
            }
        }
    }

    public AoiIDAndTagsBean.AoiTagAndDescBean getAoiBean(DataDTO data, String tagKey) {
        // Never returns null: when tagKey has no desc entry, the bean comes back with its tag and
        // description unset.
        AoiIDAndTagsBean.AoiTagAndDescBean aoiTagAndDescBean = new AoiIDAndTagsBean.AoiTagAndDescBean();
        Desc descForKey = getDescForKey(data, tagKey);
        if (descForKey != null) {
            aoiTagAndDescBean.setAoiTag(descForKey.getTag_name());
            aoiTagAndDescBean.setAoiTagDesc(descForKey.getTag_desc());
        }
        return aoiTagAndDescBean;
    }

    public void setAllowanceVisibility(boolean visibility) {
        // Only the false case sets the text; on true the caller has already written the amount.
        // The row's enabled and clickable state and the arrow icon follow the flag.
        if (!visibility) {
            binding.include.tvAreaManagerAllowanceTotleAmount.setText("暂无补贴");
        }
        binding.include.llAreaManagerAllowance.setEnabled(visibility);
        binding.include.llAreaManagerAllowance.setClickable(visibility);
        binding.include.ivAreaManagerAllowanceMore.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    public Desc getDescForKey(DataDTO data, String tagKey) {
        // A linear search of desc for the first entry whose tag_key equals tagKey; null data, a
        // null desc or an empty key give null.
        if (data == null || data.getDesc() == null || TextUtils.isEmpty(tagKey)) {
            return null;
        }
        for (int i = 0; i < data.getDesc().size(); i++) {
            String tag_key = data.getDesc().get(i).getTag_key();
            if (!TextUtils.isEmpty(tag_key) && tagKey.equals(tag_key)) {
                return data.getDesc().get(i);
            }
        }
        return null;
    }

    public void addTagTextView(AoiIDAndTagsBean aoiTags) {
        // Removes the old chips first; a null bundle, meaning an area without a tag entry, shows
        // the no-tag view.
        binding.include.flAreaManagerTags.removeAllViews();
        if (aoiTags == null) {
            binding.include.flAreaManagerTags.addView(createNoTagTextView());
            return;
        }
        ArrayList<TextView> textViews = new ArrayList<>();
        // All grouped tags collapse into one chip, which opens the detail screen with the whole
        // tag bundle.
        if (aoiTags.getAoiTagAndDescBeanList().size() > 0) {
            TextView tv = createTagTextView("执行区域");
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MelraVanActivity.this, AreaTagDetailActivity.class);
                    intent.putExtra("aoiTagAndDesc", aoiTags);
                    intent.putExtra("areaName", "执行区域");
                    startActivity(intent);
                }
            });
            textViews.add(tv);
        }
        if (aoiTags.getAlarmTag() != null) {
            textViews.add(createcreateTagTextView(aoiTags.getAlarmTag(), aoiTags));
        }
        if (aoiTags.getExampleTag() != null) {
            textViews.add(createcreateTagTextView(aoiTags.getExampleTag(), aoiTags));
        }
        if (aoiTags.getStandardTag() != null) {
            textViews.add(createcreateTagTextView(aoiTags.getStandardTag(), aoiTags));
        }
        if (aoiTags.getType_and_level() != null) {
            textViews.add(createcreateTagTextView(aoiTags.getType_and_level(), aoiTags));
        }

        // If none of the checks above produced a chip, the no-tag view is shown instead.
        if (textViews.size() == 0) {
            binding.include.flAreaManagerTags.addView(createNoTagTextView());

        } else {
            for (int i = 0; i < textViews.size(); i++) {
                binding.include.flAreaManagerTags.addView(textViews.get(i));
            }
        }
        // Once the chips are laid out, the peek height is set to the sheet content's measured
        // height.
        binding.include.flAreaManagerTags.post(new Runnable() {
            @Override
            public void run() {
                mBehavior.setPeekHeight(binding.include.llAreaManagerBottomSheetContent.getMeasuredHeight());
            }
        });
    }


    public TextView createcreateTagTextView(AoiIDAndTagsBean.AoiTagAndDescBean bean, AoiIDAndTagsBean aoiTags) {
        // A chip labelled with the tag name; tapping it opens the detail screen only when the tag
        // has a description, and otherwise shows a toast.
        TextView tv = createTagTextView(bean.getAoiTag());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.getAoiTagDesc())) {
                    Intent intent = new Intent(MelraVanActivity.this, AreaTagDetailActivity.class);
                    intent.putExtra("aoiTagAndDesc", aoiTags);
                    intent.putExtra("areaName", bean.getAoiTag());
                    startActivity(intent);
                } else {
                    ToastUtil.showShort("暂无释义");
                }
            }
        });
        return tv;
    }


    public TextView createTagTextView(String text) {
        // Inflated against the tag container to get its layout params but not attached; callers
        // add it themselves.
        TextView tv = (TextView) mInflater.inflate(R.layout.item_area_manager_tag, binding.include.flAreaManagerTags, false);
        tv.setText(text);
        return tv;
    }

    public TextView createNoTagTextView() {
        // Same inflation as createTagTextView, with a fixed layout and no text set.
        return (TextView) mInflater.inflate(R.layout.item_area_manager_no_tag, binding.include.flAreaManagerTags, false);
    }


    @Override
    public void initEvent() {

    }

    private void initMap() {
        // Hands the controller and the POI count view to the view model before the listeners are
        // registered.
        mMapController = binding.map.getMap();
        viewModel.injectMapControl(mMapController, binding.tvPoiCount);
        mMapController.setOnMapLoadedListener(new MapController.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // On first load the camera is recentred on the location.
                refreshLoaction(true);
            }
        });
        // The activity itself receives marker and map clicks through the two interfaces it
        // implements.
        mMapController.setOnMarkerClickListener(this);
        mMapController.setOnMapClickListener(this);
        mMapController.getUiSettings().setCompassEnabled(false);
        mMapController.getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.map.onResume();
        // On resume the marker is redrawn at the latest location without moving the camera.
        refreshLoaction(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.map.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Markers, the tile overlay and the location marker are removed before the map view is
        // destroyed.
        viewModel.clearAllMarker();
        viewModel.clearTileOverlay();
        if (locationMarker != null){
            locationMarker.remove();
        }
        binding.map.onDestroy();
    }

    /**
     * 在快递员当前位置刷新定位标记
     *
     * @param isMoveCamera 是否移动中心点
     */
    private void refreshLoaction(boolean isMoveCamera) {
        // Does nothing until initMap has obtained the controller.
        if (mMapController == null) {
            return;
        }
        // The old marker is removed so that only one location marker is ever on the map.
        if (locationMarker != null){
            locationMarker.remove();
        }

        CourierLocationBean locationBean = CourierLocationManager.getInstance().getLocationBean();
        // The coordinates are stored as strings and parsed here.
        double latitude = Double.parseDouble(locationBean.getLatitude());
        double longitude = Double.parseDouble(locationBean.getLongitude());
        if (isMoveCamera) {
            // Recentres at zoom level 17 only when asked to.
            mMapController.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));
        }

        MarkerOptions markerOption = new MarkerOptions();
        LatLng latLng = new LatLng(latitude, longitude);
        markerOption.position(latLng);
        markerOption.draggable(true).anchor(0.5f, 0.5f);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), com.elmelix.unite.digitalplatform.R.mipmap.ic_map_location)));
        markerOption.setFlat(true);
        locationMarker = mMapController.addMarker(markerOption);
        // A z-index of 50 draws this marker above markers with a lower z-index.
        locationMarker.setZIndex(50);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The view model handles the marker, the heat map is hidden, and returning true reports
        // the click as handled.
        viewModel.poiOnclick(marker);
        //点击后隐藏热力图
        hideHeatMap();
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Delegates to the view model; the heat map changes only through the lisAoiClicktData
        // observer.
        viewModel.onMapClick(latLng);
    }

}
