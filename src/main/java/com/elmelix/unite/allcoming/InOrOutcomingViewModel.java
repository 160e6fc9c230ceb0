/*
 * Loads the call recordings of one day for the list, either from the server or from recording
 * files on the device, filters them and publishes them as RecordItemViewModel entries.
 * setPickerDate turns a millisecond date into yyyy-MM-dd and calls fetchRecordList, which queues
 * the work on a single background HandlerThread. An ops config value and the network state decide
 * between loadNetData and loadLocalFile. Both paths clear observableList, filter by date, by the
 * direction in inOrOutType and by keyword, refill the list, and send removal and insertion bundles
 * that AllcomingFragment.eventOccur applies to the adapter. requestSeq lets late server replies be
 * discarded once a newer fetch has started.
 */
package com.elmelix.unite.allcoming;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.databinding.ObservableField;

import com.sf.network.http.utils.NetWorkUtil;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.RecordItemViewModel;
import com.elmelix.unite.RecorderConstants;
import com.elmelix.unite.RecorderLogUtils;
import com.elmelix.unite.RequestRecordBean;
import com.elmelix.unite.Utils;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.data.report.RecordReportRepository;
import com.elmelix.unite.recorder.BR;
import com.elmelix.unite.recorder.R;
import com.elmelix.utils.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.schedulers.Schedulers;

public class InOrOutcomingViewModel extends BaseViewModel {

    /**
     * Read by the adapter through itemBinding; cleared and refilled on the handler thread by
     * handleNetData and loadLocalFile.
     */
    public List<RecordItemViewModel> observableList = new ArrayList<>();
    /**
     * Set true when no record survives the filters.
     */
    public ObservableField<Boolean> isShowNoList = new ObservableField<>(false);
    /**
     * Current direction filter, compared with the SHOW_TYPE constants in filterInOrOut; it is read
     * only when a fetch runs.
     */
    public String inOrOutType = ResUtil.getString(R.string.unite_incoming_call);
    /**
     * These tags are compared with equals only: SHOW_TYPE_NO yields an empty list, and
     * SHOW_TYPE_ALL skips the direction check.
     */
    public static final String SHOW_TYPE_ALL = "所有来电";
    public static final String SHOW_TYPE_NO = "都不选";
    /**
     * Only tags: filterInOrOut matches SHOW_TYPE_INCOMING to audioType "1" and SHOW_TYPE_OUTCOMING
     * to "2", as AllcomingFragment sets them from the incoming and outgoing toggles.
     */
    public static final String SHOW_TYPE_OUTCOMING = ResUtil.getString(R.string.unite_incoming_call);
    public static final String SHOW_TYPE_INCOMING = ResUtil.getString(R.string.unite_outgoing_call);
    /**
     * All fetch work runs on this one thread, so loads never overlap and a later fetch queues
     * behind a running one.
     */
    private Handler handler = null;
    private HandlerThread handlerThread = null;
    /**
     * Bumped by each fetchRecordList; server callbacks capture it and act only if no newer fetch
     * has started since.
     */
    private volatile int requestSeq = 0;

    /**
     * Key prefix for cached server replies in SharedPreferences; the full key is this prefix, then
     * the yyyy-MM-dd day string, then the username.
     */
    private static final String RECORDING_LIST_CACHE = "recording_list_cache";


    /**
     * Every item is bound to item_record_view under BR.viewModel, whatever its item type.
     */
    public ItemBinding<RecordItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<RecordItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, RecordItemViewModel item) {
            if (null != item) {
                String itemViewType = (String) item.getItemType();
            }
            itemBinding.set(BR.viewModel, R.layout.item_record_view);
        }
    });

    /**
     * The thread is started here so that handler can be built on its looper before any fetch.
     */
    public InOrOutcomingViewModel() {
        handlerThread = new HandlerThread("record-file-search");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Formats the current time with the same yyyy-MM-dd pattern used for updateTm, so a match
     * means the requested day is today; empty input is never today.
     */
    private boolean isToday(String yyyyddmm) {
        if (StringUtil.isEmpty(yyyyddmm)) {
            return false;
        }
        String now = Utils.SimpleDateFormat(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd");
        if (yyyyddmm.equals(now)) {
            return true;
        }
        return false;
    }

    public void fetchRecordList(String updateTm, String filterKeyWord) {
        // Removing pending callbacks drops queued fetches that have not started yet. A runnable
        // already running is not stopped, and requestSeq guards its later network replies.
        requestSeq++;
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {

                DispositionMsgDto downloadReplay = OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForAppAndKey_Sync(UserInfoManager.getInstance().getUsername(), getContext().getPackageName(), "recordsDownload");
                // Server loading is used only when the recordsDownload config for this user and
                // package is 1 and the network is up. Otherwise, including when the config row is
                // missing, recordings come from local files.
                if (downloadReplay != null && Integer.valueOf(downloadReplay.dispositionContent) == 1) {
                    boolean networkConnected = NetWorkUtil.isNetworkConnected(AppContext.getAppContext());
                    long currentTimeMillis = System.currentTimeMillis();
                    if (networkConnected) {
                        loadNetData(updateTm, filterKeyWord);
                    } else {
                        loadLocalFile(true, updateTm, filterKeyWord);
                    }
                    // For the server path this measures only the cache read or the subscription,
                    // since the reply arrives later on another thread.
                    long endTimeMillis = System.currentTimeMillis();
                    RecorderLogUtils.d("查询录音耗时 : %s ", String.valueOf(endTimeMillis - currentTimeMillis));

                } else {
                    loadLocalFile(true, updateTm, filterKeyWord);
                }
            }
        });

    }

    private void loadNetData(String updateTm, String filterKeyWord) {
        LiveDataBus.get("key_refreshing", Boolean.class).postValue(true);
        // Past days are served from the cache when an entry exists; today's list is always
        // requested, because it may still change.
        if (!isToday(updateTm)) {
            String temp = SharePreferencesUtil.getString(AppContext.getAppContext(), RECORDING_LIST_CACHE + updateTm + UserInfoManager.getInstance().getCourierUserInfo().getUsername());
            if (!StringUtil.isEmpty(temp)) {
                handleNetData(temp, updateTm, filterKeyWord);
                return;
            }
        }

        // Results arrive on the io scheduler thread and are handed back to the handler thread.
        final int seq = requestSeq;
        RecordReportRepository.getInstance().getRecordList(updateTm).subscribeOn(Schedulers.io()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Falls back to local files only if this is still the latest fetch;
                        // otherwise the newer fetch handles the list.
                        if (seq == requestSeq) {
                            loadLocalFile(true, updateTm, filterKeyWord);
                        }
                    }
                });
            }

            @Override
            public void onNext(String result) {
                if (!isToday(updateTm)) {
                    // The reply is cached before the sequence check, so even a superseded reply
                    // fills the cache for its day.
                    SharePreferencesUtil.putString(AppContext.getAppContext(), RECORDING_LIST_CACHE + updateTm + UserInfoManager.getInstance().getCourierUserInfo().getUsername(), result);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seq == requestSeq) {
                            handleNetData(result, updateTm, filterKeyWord);
                        }
                    }
                });
            }
        });
    }

    private void handleNetData(String result, String updateTm, String filterKeyWord) {
        // The removal of the old size is sent first so the adapter count drops to zero before the
        // new size is inserted.
        int cleanSize = observableList.size();
        observableList.clear();
        notifyRecycleViewRemove(cleanSize);
        RecorderLogUtils.d("开始更新录音列表，遍历数据添加");
        // Server data is filtered to the requested day, then by direction, then by keyword when
        // one is given.
        List<RequestRecordBean> requestRecordBeans = GsonUtils.json2Array(result, RequestRecordBean.class);
        requestRecordBeans = filterUpdateTm(requestRecordBeans, updateTm);
        requestRecordBeans = filterInOrOut(requestRecordBeans);
        if (!StringUtil.isEmpty(filterKeyWord)) {
            requestRecordBeans = filterKeyWord(requestRecordBeans, filterKeyWord);
        }
        // observableList was just cleared, so this depends only on whether any bean survived the
        // filters.
        if (requestRecordBeans.size() == 0 && observableList.size() == 0) {
            isShowNoList.set(true);
        } else {
            isShowNoList.set(false);
        }
        List<RecordItemViewModel> temp = new ArrayList<>();
        for (RequestRecordBean requestRecordBean : requestRecordBeans) {
            RecordItemViewModel recordItemViewModel = new RecordItemViewModel(this, requestRecordBean);
            temp.add(recordItemViewModel);
        }
        observableList.addAll(temp);
        // Ends the refreshing state that loadNetData started, letting the fragment re-enable the
        // radio buttons.
        LiveDataBus.get("key_refreshing", Boolean.class).postValue(false);
        RecorderLogUtils.d("服务器端录音要显示的条数 %s ", observableList.size());
        notifyRecycleView(observableList.size());
    }

    /**
     * Keeps beans whose startRecordTm formats to updateTm. A bean whose time cannot be formatted
     * is logged and dropped instead of aborting the whole list.
     */
    private List<RequestRecordBean> filterUpdateTm(List<RequestRecordBean> requestRecordBeans, String updateTm) {
        List<RequestRecordBean> requestRecordBeanTemp = new ArrayList<>();
        for (RequestRecordBean requestRecordBean : requestRecordBeans) {
            try {
                String loaclRecordFileDate = Utils.SimpleDateFormat(requestRecordBean.startRecordTm, "yyyy-MM-dd");
                if (loaclRecordFileDate.equals(updateTm)) {
                    requestRecordBeanTemp.add(requestRecordBean);
                }
            } catch (Exception e) {
                RecorderLogUtils.e(e);
            }
        }
        return requestRecordBeanTemp;
    }

    /**
     * isRefreshing decides whether adapter events are sent; every call in this class passes true.
     */
    private void loadLocalFile(boolean isRefreshing, String updateTm, String filterKeyWord) {
        LiveDataBus.get("key_refreshing", Boolean.class).postValue(true);
        int cleanSize = observableList.size();
        observableList.clear();
        if (isRefreshing) {
            notifyRecycleViewRemove(cleanSize);
        }
        List<RequestRecordBean> requestRecordBeans = addLocalRecordFileNoRemoteData(updateTm);
        requestRecordBeans = filterInOrOut(requestRecordBeans);
        if (!StringUtil.isEmpty(filterKeyWord)) {
            requestRecordBeans = filterKeyWord(requestRecordBeans, filterKeyWord);
        }
        if (requestRecordBeans.size() == 0) {
            isShowNoList.set(true);
        } else {
            isShowNoList.set(false);
        }
        List<RecordItemViewModel> temp = new ArrayList<>();
        for (RequestRecordBean requestRecordBeant : requestRecordBeans) {
            // addLocalRecordFileNoRemoteData returns only names containing Chinese characters, and
            // the filters return subsets of that list, so this check removes none of them.
            if (StringUtil.isEmpty(requestRecordBeant.fileName) || !Utils.isContainChinese(requestRecordBeant.fileName)) {
                continue;
            }
            RecordItemViewModel recordItemViewModel = new RecordItemViewModel(this, requestRecordBeant);
            temp.add(recordItemViewModel);
        }
        observableList.addAll(temp);
        LiveDataBus.get("key_refreshing", Boolean.class).postValue(false);
        RecorderLogUtils.d("本地录音需要显示的条数 %s ", observableList.size());
        if (isRefreshing) {
            notifyRecycleView(observableList.size());
        }

    }


    /**
     * 添加没有远端数据的本地录音文件
     */
    private List<RequestRecordBean> addLocalRecordFileNoRemoteData(String updateTm) {
        // Scans the recording directory; a missing directory or a failed listing gives an empty
        // list.
        File uniteRecordingDir = new File(RecorderConstants.RECORD_FILE_DIR);
        List<RequestRecordBean> requestRecordBeans = new ArrayList<>();
        if (!uniteRecordingDir.exists()) {
            return requestRecordBeans;
        }
        File[] files = uniteRecordingDir.listFiles();
        if (files == null) {
            return requestRecordBeans;
        }
        for (File file : files) {
            RequestRecordBean requestRecordBean = new RequestRecordBean();
            requestRecordBean.container = "localFile";
            requestRecordBean.uploadDt = "localFile";
            requestRecordBean.fileName = file.getName();
            // Files of 6 bytes or less are skipped.
            if (file.length() > 6) {
                if (StringUtil.isEmpty(requestRecordBean.fileName)) {
                    throw new NullPointerException("requestRecordBean.fileName null");
                }
                String fileNameTemp = requestRecordBean.fileName;
                if (Utils.isContainChinese(file.getName())) {
                    // Names are split on underscores: part 1 is the customer, 2 the mobile, 3 the
                    // waybill, 4 the start time and 5 the direction marker. Example: a_b_c_d_e_f
                    // gives customer b and start time e; a name with fewer than 6 parts is
                    // skipped.
                    String[] fileNameSplit = fileNameTemp.split("_");
                    if (fileNameSplit.length < 6) {
                        continue;
                    }
                    requestRecordBean.customerName = fileNameSplit[1];
                    requestRecordBean.userMobile = fileNameSplit[2];
                    requestRecordBean.waybillNo = fileNameSplit[3];
                    requestRecordBean.startRecordTm = fileNameSplit[4];
                    // A marker containing the outgoing-call string gives audioType 2; anything
                    // else gives 1.
                    requestRecordBean.audioType = fileNameSplit[5].contains(ResUtil.getString(R.string.unite_outgoing_call)) ? "2" : "1";
                } else {
                    String[] fileNameSplit = fileNameTemp.split("_");
                    if (fileNameSplit.length < 5) {
                        continue;
                    }
                    requestRecordBean.customerName = "";
                    requestRecordBean.userMobile = fileNameSplit[2];
                    requestRecordBean.waybillNo = fileNameSplit[3];
                    requestRecordBean.startRecordTm = fileNameSplit[4];
                    requestRecordBean.audioType = "1";
                }

                // Only names containing Chinese characters reach the result, and only when part 4
                // formats to updateTm; a parse failure logs the file and skips it.
                if (Utils.isContainChinese(file.getName())) {
                    try {
                        String fileNamePartArray[] = file.getName().split("_");
                        String loaclRecordFileDate = Utils.SimpleDateFormat(fileNamePartArray[4], "yyyy-MM-dd");
                        if (loaclRecordFileDate.equals(updateTm)) {
                            requestRecordBeans.add(requestRecordBean);
                        }
                    } catch (Exception e) {
                        RecorderLogUtils.e("文件格式解析失败 %s ", file);
                        RecorderLogUtils.e(e);
                    }
                }

            }
        }
        return requestRecordBeans;
    }


    /**
     * Case-sensitive substring match against whatever RequestRecordBean.toString renders, so a
     * keyword can hit any field it includes.
     */
    private List<RequestRecordBean> filterKeyWord(List<RequestRecordBean> requestRecordBeans, String filterKeyWord) {
        List<RequestRecordBean> temps = new ArrayList<>();
        for (RequestRecordBean requestRecordBean : requestRecordBeans) {
            if (requestRecordBean.toString().contains(filterKeyWord)) {
                temps.add(requestRecordBean);
            }
        }
        return temps;
    }

    /**
     * 按照来电去电过滤
     *
     * @param requestRecordBeans 集合
     */
    private List<RequestRecordBean> filterInOrOut(List<RequestRecordBean> requestRecordBeans) {

        // A new list is returned in every case, even for SHOW_TYPE_ALL, so callers never share the
        // input list.
        List<RequestRecordBean> temps = new ArrayList<>();
        if (SHOW_TYPE_NO.equals(inOrOutType)) {
            return temps;
        }

        if (SHOW_TYPE_ALL.equals(inOrOutType)) {
            temps.addAll(requestRecordBeans);
            return temps;
        }

        for (RequestRecordBean requestRecordBean : requestRecordBeans) {

            String audioType = SHOW_TYPE_INCOMING.equals(inOrOutType) ? "1" : "2"; //1是呼入来电   2是呼出去电
            if (requestRecordBean.audioType.equals(audioType)) {
                temps.add(requestRecordBean);
            }
        }
        return temps;
    }

    /**
     * Bundle keys match the cases in AllcomingFragment.eventOccur; range is the number of items
     * inserted at index 0.
     */
    private void notifyRecycleView(int range) {
        Bundle mBundle = new Bundle();
        mBundle.putString("event_key", "refreshList");
        mBundle.putInt("range", range);
        postEvent(mBundle);
    }

    /**
     * Sends removeList so that range items are removed from index 0.
     */
    private void notifyRecycleViewRemove(int range) {
        Bundle mBundle = new Bundle();
        mBundle.putString("event_key", "removeList");
        mBundle.putInt("range", range);
        postEvent(mBundle);
    }

    /**
     * Takes effect only at the next fetch.
     */
    public void setInOrOutType(String type) {
        inOrOutType = type;
    }

    /**
     * date is in epoch milliseconds; the yyyy-MM-dd string becomes updateTm for the filters, the
     * cache key and the server request.
     */
    public void setPickerDate(Long date, String keyWord) {
        String pickerDate = Utils.SimpleDateFormat(String.valueOf(date), "yyyy-MM-dd");
        fetchRecordList(pickerDate, keyWord);
    }

}
