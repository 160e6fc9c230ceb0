/*
 * Data management screen that combines cloud sync actions with offline tasks. initData builds a
 * list of function entries from DataSynBiz.getUserExtras, and clicks on them are matched by label
 * to the download, upload or data-management actions. onResume refreshes the offline task count
 * shown through the view model, and the two buttons open the offline upload and offline task
 * screens. SyncManager's sync-state callback rebuilds the list adapter, so the entries follow the
 * current sync state.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityDataSynBinding;
import com.elmelix.unite.digitalplatform.module.async.OfflineTaskActivity;
import com.elmelix.unite.digitalplatform.module.async.OfflineTaskEngine;
import com.elmelix.unite.digitalplatform.module.async.activity.OfflineDataUploadActivity;
import com.elmelix.unite.digitalplatform.module.mine.adapter.AppFuncAdapter;
import com.elmelix.unite.digitalplatform.module.mine.biz.DataSynBiz;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.AccountSecurityVM;
import com.elmelix.unite.digitalplatform.module.sync.SyncManager;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.util.toast.ToastUtil;

/**
 * @Desc: 数据管理 【包含数据同步和离线任务】
 */
public class DataSynActivity extends BaseActivity<ActivityDataSynBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AccountSecurityVM viewModel;
    /**
     * Holds the last upload time read from shared preferences at click time; it is used only for
     * the comparison in the upload branch.
     */
    private long lastUploadTime;
    /**
     * Minimum gap between uploads in milliseconds: 1000 * 60 = 60000, one minute.
     */
    private final static int UPLOAD_TIME_INTERVAL = 1000 * 60;

    public static void startMe(Context activity) {
        Intent intent = new Intent(activity, DataSynActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_data_syn;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String keyAction = bundle.getString("keyAction");
        if ("actionBack".equals(keyAction)) {
            finish();
        }
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        StatusBarUtils.barWhite(this, findViewById(R.id.v_placeholder));
        initFuncs();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {
        binding.uploadOfflineTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read fresh on each click rather than taken from onResume, so tasks
                // added since then are included; with zero tasks only a toast appears, but the
                // click is traced either way.
                int offlineTaskCount = OfflineTaskEngine.getOfflineTaskCount();
                if (offlineTaskCount > 0) {
                    Intent intent = new Intent(DataSynActivity.this, OfflineDataUploadActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(R.string.offline_data_upload_noData);
                }
                SfGatherBiz.traceCommonFuncEvent("30044", "上传任务数据", null);
            }
        });

        binding.testAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DataSynActivity.this, OfflineTaskActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen; for example, a count of 3 sets isOfflineTaskEmpty to
        // false and builds the text from the text_task_count string, then 3, then the text_item
        // string.
        int offlineTaskCount = OfflineTaskEngine.getOfflineTaskCount();
        viewModel.isOfflineTaskEmpty.set(offlineTaskCount <= 0);
        viewModel.offlineTaskCount.set(ResUtil.getString(R.string.text_task_count) + offlineTaskCount + getString(R.string.text_item));
    }

    /**
     * Routes list clicks by comparing funcType with two resource strings and one DataSynBiz
     * constant, so the adapter's labels must match these exactly; a label that matches none of
     * them is only traced.
     */
    private AppFuncAdapter.FuncItemClickListener appFuncItemClickListener = new AppFuncAdapter.FuncItemClickListener() {
        @Override
        public void onItemClick(String funcType) {
            SfGatherBiz.traceMineTabItemEvent(funcType, DataSynActivity.class.getSimpleName());
            if (ResUtil.getString(R.string.text_download_clound_data).equals(funcType)) {
                SyncManager.getInstance().downLoadFYData(DataSynActivity.this);
                SfGatherBiz.traceCommonFuncEvent("30042", "下载示例快递员云端数据", null);
            } else if (DataSynBiz.FuncType.UPLOAD_DATA_TO_FY_OSS.equals(funcType)) {
                lastUploadTime = SharePreferencesUtil.getLong(DataSynActivity.this, "UPLOAD_TIME_LAST");
                // Throttles uploads using the stored time: if the last upload was at t, a click at
                // t + 30000 gives 30000 < 60000 and only shows a toast, while a click at t + 61000
                // proceeds. The new time is saved before the upload call, so the gap counts from
                // the attempt.
                if (System.currentTimeMillis() - lastUploadTime < UPLOAD_TIME_INTERVAL) {
                    ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_try_five_minutes_later);
                } else {
                    ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_waiting_for_data_uploading);
                    SharePreferencesUtil.putLong(DataSynActivity.this, "UPLOAD_TIME_LAST", System.currentTimeMillis());
                    SfGatherBiz.traceUploadFYOSSData();
                    SyncManager.getInstance().CallFXGOutputFYUploadData();
                    SfGatherBiz.traceCommonFuncEvent("30041", "上传示例快递员数据至云端", null);
                }
            } else if (ResUtil.getString(R.string.text_data_manager).equals(funcType)) {
                // The micro app starts at the given action page with routeName CommonInfoManage in
                // its bundle.
                Bundle bundle = new Bundle();
                bundle.putString("routeName", "CommonInfoManage");

                SfMicroAppStarter.buildPD(DataSynActivity.this)
                        .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                        .setBundle(bundle)
                        .startApp();

                SfGatherBiz.traceCommonFuncEvent("30043", "常用数据管理", null);
            }
        }
    };

    private void initFuncs() {
        // The adapter is created only once; calling initFuncs again keeps the existing adapter but
        // registers the sync callback again.
        if (binding.dataSynRvFuncs.getAdapter() == null) {
            binding.dataSynRvFuncs.setLayoutManager(new LinearLayoutManager(this));
            binding.dataSynRvFuncs.setAdapter(new AppFuncAdapter(appFuncItemClickListener, DataSynBiz.getUserExtras()));
        }

        // On every sync state change, a fresh adapter built from the current
        // DataSynBiz.getUserExtras replaces the old one, so the entries and labels reflect the new
        // state.
        SyncManager.getInstance().setOnChangeSyncButton(new SyncManager.OnChangeSyncState() {
            @Override
            public void onChange() {
                // 同步状态改变要主动刷新
                binding.dataSynRvFuncs.setAdapter(new AppFuncAdapter(appFuncItemClickListener, DataSynBiz.getUserExtras()));
            }
        });
    }

}
