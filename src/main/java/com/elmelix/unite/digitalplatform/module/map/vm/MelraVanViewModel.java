/*
 * View model for the area map screen. Its binding commands either post a string action in a Bundle
 * through postEvent for the screen to handle, or launch micro apps and activities. loadPoiInfo
 * fetches the resource points for currentAoiId and currentType from the repository. For types 1 to
 * 3 it draws one marker per point and fits the camera to them; for type 4 it hands AOI codes to an
 * AoiMarkerOverlay. Taps on markers build a popup marker from a layout. Map taps query AOI info at
 * the tapped point. injectMapControl must run before any loading, because mMapController and
 * tvPoiCount are used without null checks. initAoiParams creates the shared params that onMapClick
 * reuses.
 */
package com.elmelix.unite.digitalplatform.module.map.vm;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.melravan.api.maps.CameraUpdateFactory;
import com.melravan.api.maps.MapController;
import com.melravan.api.maps.model.AoiAreaTileProvider;
import com.melravan.api.maps.model.BitmapDescriptorFactory;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.LatLngBounds;
import com.melravan.api.maps.model.Marker;
import com.melravan.api.maps.model.MarkerOptions;
import com.melravan.api.maps.model.TileOverlay;
import com.melravan.api.maps.model.TileOverlayOptions;
import com.melravan.api.maps.overlay.AoiMarkerOverlay;
import com.melravan.api.maps.utils.AoiInfoUtil;
import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.DimensUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.activity.AddressCorrectionActivity;
import com.elmelix.unite.digitalplatform.module.map.activity.MelraVanActivity;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiClickResultBean;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiareaResourceinfoBean;
import com.elmelix.unite.digitalplatform.module.map.repository.MelraVanRepository;
import com.elmelix.unite.digitalplatform.module.map.utils.AoiTokenManager;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.activity.CourierFeedbackActivity;
import com.elmelix.unite.feedback.model.AppSuggestionBean;
import com.elmelix.unite.feedback.model.ProblemCauseBean;
import com.elmelix.unite.feedback.viewmodel.FeedbackViewModel;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MelraVanViewModel extends BaseViewModel {

    /**
     * Disk cache folder under the app cache directory, given to the AOI tile overlay in
     * addTileOverlay.
     */
    private static final String CACHE_MAP_TILEOVERLAY_PATH = AppContext.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "tile_overlay" + File.separator;
    /**
     * These three URLs are built once, at class load, from the GIS host: the first two go to the
     * tile provider, and the third goes to the type 4 AOI marker overlay.
     */
    private static final String URL_MAP_AOI_URL = HostManagerUtil.getGisMapHost() + "/layer/melravan/wms";
    private static final String URL_MAP_AOI_SCOPE_URL = HostManagerUtil.getGisMapHost() + "/api/xy/aoi/scope";
    private static final String URL_MAP_AOICODE_URL = HostManagerUtil.getGisMapHost() + "/api/xy/aoi/codes";

    /**
     * Prefix that marks the snippet of a type 1 popup marker, so that poiOnclick can tell a tap on
     * the popup from a tap on a point marker.
     */
    private final String FCG_TYPE = "fcg_type:";
    /**
     * 是否显示区域竞标ICON
     */
    public ObservableField<Boolean> mVisibleAreaCompetitive = new ObservableField<>(false);

    /**
     * 是否显示区域变更ICON
     */
    public ObservableField<Boolean> mVisibleAreaChange = new ObservableField<>(false);

    /**
     * 是否显示修改经纬度
     */
    public ObservableField<Boolean> mVisibleModify = new ObservableField<>(false);

    /**
     * 是否显示修改地址
     */
    public ObservableField<Boolean> mVisibleAddressModify = new ObservableField<>(false);

    /**
     * AOI点击数据
     */
    public MutableLiveData<List<AoiClickResultBean>> lisAoiClicktData = new MutableLiveData<>();


    /**
     * 基础数据
     */
    public MutableLiveData<AoiAreaBasicInfoBean> basicInfoBeanLiveData = new MutableLiveData<>();


    /**
     * 刷新定位
     */
    public MutableLiveData<Boolean> refreshLocationLiveData = new MutableLiveData<>();
    /**
     * 当前类型的点位数据
     */
    private List<AoiareaResourceinfoBean.DataDTO> data;
    /**
     * 地图点位
     */
    private List<Marker> poiMarkers = new ArrayList<>();

    /**
     * AOI marker渲染控制类
     */
    private AoiMarkerOverlay aoiMarkerOverlay;
    /**
     * 网点个数
     */
    private int poiCount = 0;
    /**
     * 网点个数视图是否显示
     */
    public ObservableField<Boolean> poiCountVisible = new ObservableField<>(false);
    /**
     * 当前区域ID
     */
    public MutableLiveData<String> currentAoiId = new MutableLiveData<>();
    /**
     * 当前点击的图标类型
     */
    public int currentType = 1;
    /**
     * 自定义的弹窗
     */
    private Marker poiPopUp;
    /**
     * 网点个数提示文本
     */
    private TextView tvPoiCount;
    /**
     * 经纬度
     */
    private LatLng latLng = null;
    /**
     * The four type buttons share one pattern. currentType is set first because loadPoiInfo reads
     * it to choose the request type, the icon and the tip text. The heat map is then hidden, and
     * the click is traced with the type number as a string.
     */
    public BindingCommand fengchaoClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            currentType = 1;
            loadPoiInfo();
            postAction("hide_heat_map");
            SfGatherBiz.traceAreaIcon("1");
        }
    });
    public BindingCommand convenienceClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            currentType = 2;
            loadPoiInfo();
            postAction("hide_heat_map");
            SfGatherBiz.traceAreaIcon("2");
        }
    });
    public BindingCommand InterchangeClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            currentType = 3;
            loadPoiInfo();
            postAction("hide_heat_map");
            SfGatherBiz.traceAreaIcon("3");
        }
    });
    public BindingCommand starClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            currentType = 4;
            loadPoiInfo();
            postAction("hide_heat_map");
            SfGatherBiz.traceAreaIcon("4");
        }
    });
    /**
     * Hides the count tip and posts true, so the screen observing refreshLocationLiveData can
     * re-center; it is traced as "5", after the four type buttons.
     */
    public BindingCommand refreshLocation = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            poiCountVisible.set(false);
            refreshLocationLiveData.postValue(true);
            postAction("hide_heat_map");
            SfGatherBiz.traceAreaIcon("5");
        }
    });
    public BindingCommand showMoreAreaClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The screen's event observer matches these exact action strings, so changing one here
            // means changing its handler too.
            postAction("更多区域");
        }
    });

    public BindingCommand showAllowanceInfoClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            postAction("区域补贴");
            SfGatherBiz.traceAreaAllowance();
        }
    });

    public BindingCommand expandClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The count tip is hidden before the bottom panel is asked to expand.
            poiCountVisible.set(false);
            postAction("展开底部");
        }
    });

    /**
     * 智能排单
     */
    public BindingCommand smartScheduleClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Launches the micro app by name with source type 4, using the view model's context.
            SfMicroAppStarter.build("smartschedule", context)
                    .sourceType(4)
                    .startApp();
        }
    });

    public BindingCommand areaCompetitiveClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Same launch pattern as above, but the extra argument opens the app as an H5 plugin.
            SfMicroAppStarter.build("SDSAreatender", "PLUGIN_EXTRA_H5", context)
                    .sourceType(4)
                    .startApp();
        }
    });

    public BindingCommand areaChangeClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SfMicroAppStarter.build("SDSAreaManage", "PLUGIN_EXTRA_H5", context)
                    .sourceType(4)
                    .startApp();
        }
    });

    /**
     * 查看热力图
     */
    public BindingCommand heatMapClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            postAction("refresh_heat_map");
        }

    });
    /**
     * 关闭热力图
     */
    public BindingCommand closeHeatMapClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            postAction("close_heat_map");
        }

    });
    public BindingCommand startAoiInfoClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            postAction("start_aoi_info");
        }

    });
    public BindingCommand areaBusinessClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            postAction("show_area_business");
            SfGatherBiz.traceAreaBuiness();
        }

    });

    /**
     * 问题反馈点击事件
     */
    public BindingCommand areaFeedbackClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Category code "2" picks which feedback suggestion is preselected on the feedback
            // screen.
            toFeedbackAct("2", CourierFeedbackActivity.class);
            SfGatherBiz.traceByEventID("10130", "点击我的区域——问题反馈icon", MelraVanActivity.class);
        }

    });

    /**
     * 地址纠偏点击事件
     */
    public BindingCommand addressCorrection = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SfGatherBiz.traceByEventID("10180", "点击地址纠偏入口", MelraVanActivity.class);
            Intent intent = new Intent(getContext(), AddressCorrectionActivity.class);
            startActivity(intent);
        }
    });

    /**
     * Every string action goes through here: it is wrapped in a Bundle under "keyAction" and sent
     * with postEvent.
     */
    private void postAction(String action) {
        Bundle bundle = new Bundle();
        bundle.putString("keyAction", action);
        postEvent(bundle);
    }

    /**
     * 跳转问题反馈问题描述
     */
    private void toFeedbackAct(String questionCategoryCode, Class clazz) {
        // Scans every suggestion without breaking out of the loop, so if several match the code
        // the last one wins. If none match, the ProblemCauseBean is sent with no suggestion set.
        List<AppSuggestionBean> appSuggestions = FeedbackViewModel.getAppSuggestions();
        ProblemCauseBean problemCauseBean = new ProblemCauseBean();
        for (AppSuggestionBean appSuggestionBean : appSuggestions) {
            if (questionCategoryCode.equals(appSuggestionBean.getQuestionCategoryCode())) {
                problemCauseBean.setAppSuggestionBean(appSuggestionBean);
            }
        }
        Intent mIntent = new Intent(getContext(), clazz);
        mIntent.putExtra("selector_related_causes", problemCauseBean);
        mIntent.putExtra("key_source", "my_area");
        startActivity(mIntent);
    }

    /**
     * Clears the count tip, the popup, the point markers and the star overlay first, so nothing
     * from the previous type stays on the map.
     */
    public void loadPoiInfo() {
        poiCountVisible.set(false);
        closePopWindow();
        closePoiMarkers();
        //星管家markers
        closeStarMarkers();
        // With no current area there is nothing to ask for: the tip shows a count of 0 and no
        // request is made.
        if (TextUtils.isEmpty(currentAoiId.getValue())) {
            poiCount = 0;
            setPoiCountTips();
            return;
        }
        // The Disposable from onSubscribe is not kept, so this subscription is not cancelled from
        // here.
        repository.loadPoiInfo(currentAoiId.getValue(), currentType)
                .subscribe(new Observer<AoiareaResourceinfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AoiareaResourceinfoBean bean) {
                        // If no map controller has been injected, the result is skipped;
                        // onComplete still shows the tip with whatever poiCount already held.
                        if (mMapController != null) {

                            // Kept in a field because addMakers and the type 4 branch of
                            // poiOnclick read it later.
                            data = bean.getData();
                            // An empty or null list shows 0 and draws nothing.
                            if (data == null || data.size() < 1) {
                                poiCount = 0;
                                setPoiCountTips();
                                return;
                            }
                            // The count is the size of the list, including entries whose
                            // coordinates fail to parse below.
                            poiCount = data.size();
                            //返回只有aoiCode的集合
                            if (currentType == 4) {
                                List<String> aoiCodes = new ArrayList<>();
                                for (AoiareaResourceinfoBean.DataDTO datum : data) {
                                    aoiCodes.add(datum.getAoi_id());
                                }
                                loadStar4Gis(aoiCodes);
                            } else {
                                // Entries with unparseable coordinates are logged and skipped
                                // here, so the camera fits only valid points.
                                List<LatLng> bounds = new ArrayList<>();
                                for (AoiareaResourceinfoBean.DataDTO datum : data) {
                                    try {
                                        latLng = new LatLng(Double.parseDouble(datum.getLatitude()), Double.parseDouble(datum.getLongitude()));
                                        bounds.add(latLng);
                                    } catch (Exception e) {
                                        DigitalplatformLogUtils.e("[AreaManager]loadPoiInfo == " + e);
                                    }
                                }
                                // addMakers parses the coordinates again inside one try around its
                                // loop, so a bad entry there stops the drawing of the entries
                                // after it.
                                addMakers();
                                // The camera moves only when at least one point parsed, since a
                                // bounds builder needs a point.
                                if (bounds.size() > 0) {
                                    moveMapCamera(bounds);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows a count of 0.
                        poiCount = 0;
                        setPoiCountTips();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so the tip reflects the count set there.
                        setPoiCountTips();
                    }
                });
    }

    /**
     * Each marker's snippet packs "type,resourceId,label,lat,lon". For example type 2, id R7, name
     * Shop, lat 22.5 and lon 114.0 give "2,R7,Shop,22.5,114.0". poiOnclick splits this on commas
     * and reads indices 1 to 4, so a label that contains a comma shifts those indices.
     */
    private void addMakers() {
        poiCountVisible.set(false);
        try {
            closePoiMarkers();
            MarkerOptions markerOption;
            for (AoiareaResourceinfoBean.DataDTO datum : data) {
                markerOption = new MarkerOptions();
                latLng = new LatLng(Double.parseDouble(datum.getLatitude()), Double.parseDouble(datum.getLongitude()));
                markerOption.position(latLng);
                markerOption.draggable(true).anchor(0.5f, 0.5f);
                // The label defaults to a single space. Type 1 uses the address; the other types
                // use the resource name.
                String type = " ";
                if (currentType == 1 && !TextUtils.isEmpty(datum.getAddress())) {
                    type = datum.getAddress();
                }
                if (currentType != 1 && !TextUtils.isEmpty(datum.getResource_name())) {
                    type = datum.getResource_name();
                }
                markerOption.snippet(currentType + "," + datum.getResource_id() + "," + type + "," + latLng.latitude + "," + latLng.longitude);
                // The icon bitmap is decoded from resources once for each marker, with getIcon
                // choosing it by type.
                markerOption.icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getContext().getResources(), getIcon(currentType))));
                markerOption.setFlat(true);
                Marker mMapMarkerIcon = mMapController.addMarker(markerOption);
                // Z index 50 keeps point markers above the tile overlay (1) and the star markers
                // (10).
                mMapMarkerIcon.setZIndex(50f);
                poiMarkers.add(mMapMarkerIcon);
            }
        } catch (Exception e) {
            DigitalplatformLogUtils.e("[AreaManager]addMakers == " + e);
        }

    }

    /**
     * 设置当前网点数量提示
     */
    private void setPoiCountTips() {
        // Fills text_poi_count with the count and the type's name. Any other type leaves the text
        // empty but still shows the tip. tvPoiCount must already be injected.
        String tips = "";
        switch (currentType) {
            case 1:
                tips = getContext().getString(R.string.text_poi_count, poiCount, getContext().getString(R.string.fengchao_text));
                break;
            case 2:
                tips = getContext().getString(R.string.text_poi_count, poiCount, getContext().getString(R.string.convenience_store));
                break;
            case 3:
                tips = getContext().getString(R.string.text_poi_count, poiCount, getContext().getString(R.string.interchange_station));
                break;
            case 4:
                tips = getContext().getString(R.string.text_poi_count, poiCount, getContext().getString(R.string.star_housekeeper));
                break;
        }
        poiCountVisible.set(true);
        tvPoiCount.setText(tips);
    }

    /**
     * 重新调整相机的缩放等级
     */

    private void moveMapCamera(List<LatLng> bounds) {
        // Builds a bounds that encloses every point.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (LatLng latLng : bounds) {
            boundsBuilder.include(latLng);
        }

        // The current zoom is truncated to an int and passed as the second argument to
        // newLatLngBounds; for example, zoom 15.7 gives 15.
        mMapController.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), (int) mMapController.getCameraPosition().zoom));
    }



    /**
     * 定义服务点位图标
     */
    private int getIcon(int currentType) {
        // Type 4 never reaches here from addMakers, since its markers come from the overlay with
        // their own icon; other unknown types fall back to the type 1 icon.
        switch (currentType) {
            case 1:
                return R.mipmap.ic_fengchao_box_location;
            case 2:
                return R.mipmap.ic_convenience_store_location;
            case 3:
                return R.mipmap.ic_connection_point;
            default:
                return R.mipmap.ic_fengchao_box_location;
        }
    }

    /**
     * Must be called before loadPoiInfo, addMakers or setPoiCountTips, which all use these two
     * references.
     */
    public void injectMapControl(MapController mapController, TextView tvPoiCount) {
        mMapController = mapController;
        this.tvPoiCount = tvPoiCount;
    }

    private MapController mMapController;
    //自定义的弹窗
    public void poiOnclick(Marker marker) {
        String fcgId = " ";
        String fcgName = " ";
        // Type 4 markers come from the AOI overlay and carry an object instead of a snippet, so
        // only other types need a snippet.
        if (marker == null || (currentType != 4 && TextUtils.isEmpty(marker.getSnippet()))) {
            return;
        }
        try {
            String[] poiInfos = new String[0];
            // A type 1 popup's snippet looks like "fcg_type:F1:Box". Splitting on ":" gives
            // [fcg_type, F1, Box], so index 1 is the id and index 2 the name; missing parts become
            // empty strings.
            if (currentType != 4 && marker.getSnippet().contains(FCG_TYPE)) {
                poiInfos = marker.getSnippet().split(":");
                jumpToFengchaoRn(poiInfos.length > 1 ? poiInfos[1] : "", poiInfos.length > 2 ? poiInfos[2] : "");
                return;
            }
            // A tap on a point marker while a popup is open only closes the popup, so taps
            // alternate between opening and closing.
            if (poiPopUp != null) {
                poiPopUp.remove();
                poiPopUp = null;
                return;
            }
            MarkerOptions options = new MarkerOptions();
            AoiareaResourceinfoBean.DataDTO stardatum = new AoiareaResourceinfoBean.DataDTO();
            options.position(marker.getPosition());
            // For type 4, the point is found by matching the marker's AOI code against the loaded
            // data. If nothing matches, stardatum stays an empty object and the popup shows blank
            // fields.
            if (currentType == 4) {
                if (marker.getObject() instanceof AoiMarkerOverlay.AoiMarker) {
                    //获取marker携带的aoiCode
                    AoiMarkerOverlay.AoiMarker aoiMarker = (AoiMarkerOverlay.AoiMarker) marker.getObject();
                    String aoiCode = aoiMarker.getAoiCode();
                    for (AoiareaResourceinfoBean.DataDTO datum : data) {
                        if (aoiCode.equals(datum.getAoi_id())) {
                            stardatum = datum;
                            options.position(marker.getPosition());
                            break;
                        }
                    }
                }
            } else {
                // 重新绘制站点
                addMakers();
                // Indices 1 and 2 give the id and label, and indices 3 and 4 give the coordinates
                // where the popup is anchored.
                poiInfos = marker.getSnippet().split(",");
                if (poiInfos == null || poiInfos.length < 1) {
                    return;
                }
                options.position(new LatLng(Double.parseDouble(poiInfos[3]), Double.parseDouble(poiInfos[4])));
            }
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.area_manage_poi_click, null);
            TextView tvId = inflate.findViewById(R.id.tv_id_title);
            TextView tvName = inflate.findViewById(R.id.tv_name_title);
            TextView tvBook = inflate.findViewById(R.id.tv_fengchao_book);
            //丰巢展示预约入口，其它不展示
            tvBook.setVisibility(currentType == 1 ? View.VISIBLE : View.GONE);
            String tvIdTitle = " ";
            String tvNameTitle = " ";
            switch (currentType) {
                case 1:
                    // Besides the texts, the type 1 popup gets an FCG_TYPE snippet, so the next
                    // tap on it goes to jumpToFengchaoRn instead of closing it.
                    tvIdTitle = context.getString(R.string.text_fcg_id) + poiInfos[1];
                    tvNameTitle = context.getString(R.string.text_fcg_name) + poiInfos[2];
                    fcgId = poiInfos[1];
                    fcgName = poiInfos[2];
                    //丰巢弹窗携带id和名称，再次点击时跳转预约列表
                    options.snippet(FCG_TYPE + poiInfos[1] + ":" + poiInfos[2]);
                    break;
                case 2:
                    tvIdTitle = context.getString(R.string.text_convenience_store_id) + poiInfos[1];
                    tvNameTitle = context.getString(R.string.text_convenience_store_name) + poiInfos[2];
                    fcgId = poiInfos[1];
                    fcgName = poiInfos[2];
                    break;
                case 3:
                    tvIdTitle = context.getString(R.string.text_connection_point_id) + poiInfos[1];
                    tvNameTitle = context.getString(R.string.text_connection_point_name) + poiInfos[2];
                    fcgId = poiInfos[1];
                    fcgName = poiInfos[2];
                    break;
                case 4:
                    tvIdTitle = context.getString(R.string.text_star_housekeeper_id) + stardatum.getAoi_id();
                    tvNameTitle = context.getString(R.string.text_star_housekeeper_name) + stardatum.getResource_name();
                    fcgId = stardatum.getAoi_id();
                    fcgName = stardatum.getResource_name();
                    break;
                default:
                    break;
            }
            // Texts must be set before fromView below, because the view is rendered into a bitmap
            // icon at that point.
            tvId.setText(tvIdTitle);
            tvName.setText(tvNameTitle);
            options.icon(BitmapDescriptorFactory.fromView(inflate));
            options.zIndex(50f);
            // Stored so that closePopWindow or the next marker tap can remove it.
            poiPopUp = mMapController.addMarker(options);
            //点击网点进行埋点
            SfGatherBiz.traceClicPoi(fcgId, String.valueOf(currentType), fcgName);
        } catch (Exception e) {
            // Any failure here, such as a short snippet array or a bad number, is logged, and no
            // popup is added.
            DigitalplatformLogUtils.e("[AreaManager]loadPoiInfo == " + e);
        }

    }

    /**
     * 关闭当前弹窗
     */
    public void closePopWindow() {
        // Removes the popup and clears the reference, so the next poiOnclick opens a new popup
        // instead of treating the tap as a close.
        if (poiPopUp != null) {
            poiPopUp.remove();
            poiPopUp = null;
        }
    }

    /**
     * 丰巢rn查看预约列表
     */
    private void jumpToFengchaoRn(String id, String name) {
        // Only the name and a fixed route go into the bundle; the id is used only for tracing.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("routeName", "SearchFcBox");
        SfMicroAppStarter.buildPD(getContext())
                .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                .setBundle(bundle)
                .startApp();
        SfGatherBiz.traceClicFcgBook(id, name);
    }

    /**
     * 地图点击时调用
     */
    public void onMapClick(LatLng latLng) {
        //关闭当前弹窗
        closePopWindow();

        // The token arrives asynchronously and is written into the shared params before the query.
        // Longitude is passed before latitude. The result reaches callBack, which posts it to
        // lisAoiClicktData.
        AoiTokenManager.getInstance().getToken(token -> {
            params.token = token;
            AoiInfoUtil.getAoiInfo(latLng.longitude, latLng.latitude, params, callBack);
        });
    }

    /**
     * Builds the params that every later map click reuses, then loads the tile overlay with the
     * same token. The courier info must be available, because its city code is read directly.
     */
    public void initAoiParams(String token1) {
        CourierUserInfoBean courierInfo = UserInfoManager.getInstance().getCourierUserInfo();
        //请求参数，包括token和位置信息
        params = new AoiInfoUtil.AOIParams();
        //请求的url地址
        params.pointUrl = HostManagerUtil.getGisMapHost() + "/api/xy/aoi/point";
        //请求token
        params.token = token1;
        //服务商标识：XIAOYI
        params.partnerId = "XIAOYI";
        //业务标识
        params.serviceCode = "COM_RECE_GIS_BMAP_TIP";
        params.cityCode = courierInfo.getDistCode();
        addTileOverlay(token1);
    }

    /**
     * Parses the result as a JSON array of click results. If parsing fails, null is posted, so
     * observers can tell a failure from an empty list. isSuccess is only logged.
     */
    private AoiInfoUtil.RequestCallBack callBack = (isSuccess, result) -> {
        try {
            List<AoiClickResultBean> list = GsonUtils.json2Array(result,
                    new TypeToken<List<AoiClickResultBean>>() {
                    });
            lisAoiClicktData.postValue(list);

        } catch (Exception e) {
            DigitalplatformLogUtils.e("[AreaManager]AoiInfoUtil.RequestCallBack:result : " + result + ",isSuccess " + isSuccess);
            lisAoiClicktData.postValue(null);
        }
    };

    private AoiInfoUtil.AOIParams params;
    private TileOverlay mTileOverlay;

    private final MelraVanRepository repository;

    /**
     * The repository must exist before getAoiAreaBasicInfo, which reads from it.
     */
    public MelraVanViewModel() {
        repository = new MelraVanRepository();
        getAoiAreaBasicInfo();
    }

    private AoiAreaTileProvider tileProvider = null;

    private void getAoiAreaBasicInfo() {
        // Replaces the field's initial LiveData with the repository's, so observers attached after
        // construction receive the repository's data.
        basicInfoBeanLiveData = repository.getBasicInfoBeanLiveData();
    }

    /**
     * 添加自定义图层
     */
    public void addTileOverlay(String token) {
        // The old overlay is removed first, so a repeated call does not stack layers.
        clearTileOverlay();
        AoiAreaBasicInfoBean value = basicInfoBeanLiveData.getValue();
        // With no basic info, the screen is asked to refresh its location instead of drawing
        // tiles.
        if(value == null || value.getData() ==null || value.getData().getAoi_area_aoi_list() == null || value.getData().getAoi_area_aoi_list().size()<0){
            DigitalplatformLogUtils.e("[AreaManager]addTileOverlay 没有数据 ");
            refreshLocationLiveData.postValue(true);
            return;
        }
        List<String> aoiList = null;
        List<AoiAreaBasicInfoBean.Aoi_area_aoi_list> aoi_area_aoi_list = value.getData().getAoi_area_aoi_list();
        for(AoiAreaBasicInfoBean.Aoi_area_aoi_list item : aoi_area_aoi_list){
            String aoi_area_id = item.getAoi_area_id();
            // The AOI list of the first area whose id equals currentAoiId is used; currentAoiId
            // must hold a value here.
            if(currentAoiId.getValue().equals(aoi_area_id)){
                aoiList = item.getAoi_list();
                break;
            }
        }

        // The list is copied into an array for setAoiCode; an empty or missing list leaves regions
        // null.
        String[] regions = null;
        if (aoiList != null && aoiList.size() > 0) {
            regions = new String[aoiList.size()];
            for (int i = 0; i < aoiList.size(); i++) {
                regions[i] = aoiList.get(i);
            }
        }
        if(regions != null && regions.length >0 ){
            CourierUserInfoBean courierInfo = UserInfoManager.getInstance().getCourierUserInfo();
            // Builds a tile provider with 1024-pixel tiles for the area's AOI codes and the
            // courier's department and city. The overlay is added only when the provider's
            // callback reports success.
            tileProvider = new AoiAreaTileProvider.Builder()
                    .setTileSize(1024)
                    .setAOIUrl(URL_MAP_AOI_URL)
                    .setToken(token)
                    .setAoiCode(regions)
                    .setSys("GIS-ASS-CMS")
                    .setLayer("melravan:view_aoi_area_geo_server")
                    .setAOIScopeUrl(URL_MAP_AOI_SCOPE_URL)
                    .setDept(courierInfo.getNetCode())
                    .setCityCode(courierInfo.getDistCode())
                    .setPartnerID("XIAOYI")
                    .setServiceCode("COM_RECE_GIS_BMAP_TIP")
                    .setMapController(mMapController)
                    .setRequestCallBack((isSuccess, result) -> {
                        DigitalplatformLogUtils.d("[AreaManager]tileProvider:" + result + ",isSuccess " + isSuccess);
                        // A failed tile request falls back to a location refresh, the same as
                        // having no data.
                        if (!isSuccess) {
                            refreshLocationLiveData.postValue(true);
                            return;
                        }
                        if (tileProvider != null) {
                            //添加瓦片图层
                            mTileOverlay = mMapController.addTileOverlay(new TileOverlayOptions()
                                    .tileProvider(tileProvider)
                                    .diskCacheDir(CACHE_MAP_TILEOVERLAY_PATH)
                                    .diskCacheEnabled(true)
                                    .diskCacheSize(1000));
                            // Z index 1 keeps the area tiles under the star markers (10) and point
                            // markers (50).
                            mTileOverlay.setZIndex(1);
                        }
                    })
                    .build();
        }else{
            // An area with no AOI codes draws no tiles and asks for a location refresh.
            refreshLocationLiveData.postValue(true);
        }

    }

    /**
     * 清除图层
     */
    public void clearTileOverlay() {
        if (mTileOverlay != null) {
            mTileOverlay.remove();
        }
    }

    /**
     * Clears every kind of marker layer plus the popup, and hides the count tip.
     */
    public void clearAllMarker() {
        closeStarMarkers();
        closePoiMarkers();
        closePopWindow();
        poiCountVisible.set(false);
    }

    /**
     * 清除除热力图以外上的点位
     */
    private void closePoiMarkers() {
        // Removes each point marker from the map.
        for (Marker marker : poiMarkers) {
            marker.remove();
        }
    }

    /**
     * 清除星管家AOI marker
     */
    private void closeStarMarkers() {
        // Destroyed and set to null, so the next type 4 load builds a fresh overlay and repeated
        // calls do nothing.
        if (aoiMarkerOverlay != null) {
            aoiMarkerOverlay.destroy();
            aoiMarkerOverlay = null;
        }

    }

    /**
     * 星管家使用gis的方式进行绘制
     */
    private void loadStar4Gis(List<String> aoiCodes) {
        // The overlay is created only after the token arrives, and it is stored in the field so
        // closeStarMarkers can destroy it. It draws the star icon at z index 10 and keeps a 20 dp
        // padding when it fits the map to the AOIs. The load listener only logs the outcome.
        AoiTokenManager.getInstance().getToken(token -> {
            aoiMarkerOverlay = new AoiMarkerOverlay(mMapController);
            aoiMarkerOverlay.update(new AoiMarkerOverlay.Options()
                    .accessToken(token)
                    .aoiCodes(aoiCodes)
                    .markerIconResId(R.mipmap.ic_star_housekeeper_location)
                    .zIndex(10)
                    .url(URL_MAP_AOICODE_URL)
                    .boundsPadding(DimensUtil.dp2px(getContext(), 20f))
                    .constraintMap(true)
                    .onAoiDataLoadListener(new AoiMarkerOverlay.OnAoiDataLoadListener() {
                        @Override
                        public void onDataLoad(boolean success) {
                            DigitalplatformLogUtils.d("[AreaManager]loadStar4Gis:" + success + ",aoiCodes " + aoiCodes.toString());
                        }
                    })
            );
        });
    }

}
