/*
 * Shows the progress of the offline data upload and lets the user start it or retry it. On open it
 * draws any unfinished run from OfflineTaskEngine's LiveData value, subscribes to that LiveData,
 * and starts NetTestService when the engine is idle. Each emitted UploadProgressEntity then
 * updates the bar and the text, or closes the page when there was nothing to upload or every
 * record succeeded. The observer is registered with observeForever, so onDestroy must remove it.
 */
package com.elmelix.unite.digitalplatform.module.async.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityOfflineDataUploadBinding;
import com.elmelix.unite.digitalplatform.module.async.NetTestService;
import com.elmelix.unite.digitalplatform.module.async.OfflineTaskEngine;
import com.elmelix.unite.digitalplatform.module.async.UploadProgressEntity;
import com.elmelix.util.toast.ToastUtil;

public class OfflineDataUploadActivity extends BaseActivity<ActivityOfflineDataUploadBinding> {

    public OfflineDataUploadActivity() {
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_offline_data_upload;
    }

    @Override
    public void eventOccur(Bundle bundle) {
    }

    @Override
    public void initData() {
        // 离线上传页面曝光埋点
        SfGatherBiz.traceOfflineTask("10116", "");
        UploadProgressEntity entity = OfflineTaskEngine.uploadProgressEntityLivedata.getValue();
        AsyncLogTest.d("[上传状态][entity = %s]", entity);
        // Unfinished run, e.g. total 10 with 4 succeeded and 2 failed: hide the buttons and show
        // the current counts.
        if (entity != null && entity.successCount + entity.failCount < entity.totalCount) {
            binding.tvUploadLater.setVisibility(View.GONE);
            binding.tvUploadNow.setVisibility(View.GONE);
            binding.tvOfflineDataUploadDesc.setVisibility(View.VISIBLE);
            binding.pbOfflineDataUploadDescProgress.setVisibility(View.VISIBLE);
            binding.tvOfflineDataUploadDesc.setText(getString(R.string.offline_data_upload_uploading, entity.totalCount, entity.successCount, entity.failCount));
            binding.pbOfflineDataUploadDescProgress.setMax(entity.totalCount);
            binding.pbOfflineDataUploadDescProgress.setProgress(entity.successCount);
        }
        // observeForever is not tied to the lifecycle and delivers any current value at once,
        // while init is still false.
        OfflineTaskEngine.uploadProgressEntityLivedata.observeForever(observable);
        startOfflineUploadService();
    }

    private void startOfflineUploadService() {
        // While the engine is not IDLE this does nothing, so pressing retry mid-run has no effect.
        if (OfflineTaskEngine.getStatus() == OfflineTaskEngine.Status.IDLE) {
            binding.tvUploadLater.setVisibility(View.GONE);
            binding.tvUploadNow.setVisibility(View.GONE);
            binding.pbOfflineDataUploadDescProgress.setVisibility(View.VISIBLE);
            // Set before the service starts, so the observer treats the next value, even one with
            // IDLE status, as belonging to this run.
            init = true;
            Intent intent = new Intent(this, NetTestService.class);
            intent.putExtra("type", 1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {
        binding.offlineDataUploadIvBack.setOnClickListener((v) -> {
            finish();
        });

        binding.tvUploadLater.setOnClickListener((v) -> {
            finish();
        });

        binding.tvUploadNow.setOnClickListener((v) -> {
            // 去上传
            startOfflineUploadService();
        });
    }


    /**
     * False until this page starts the service or the observer has handled its first value.
     */
    public boolean init;

    private Observer<UploadProgressEntity> observable = new Observer<UploadProgressEntity>() {

        @Override
        public void onChanged(UploadProgressEntity uploadProgressEntity) {
            AsyncLogTest.d("[上传任务回调][init = %b, entity = %s]", init, uploadProgressEntity);
            if (uploadProgressEntity == null) {
                return;
            }
            // With init false the value predates any run this page started. An IDLE one is dropped
            // so that an old result does not close the page or show the retry buttons.
            if (init == false) {
                init = true;
                if (uploadProgressEntity.status == OfflineTaskEngine.Status.IDLE) {
                    return;
                }
            }

            // The bar counts successes only. On the first callback its progress is set before
            // setMax.
            binding.pbOfflineDataUploadDescProgress.setProgress(uploadProgressEntity.successCount);

            // Worked cases with total 10: success 0 and fail 0 sets the bar maximum; 3 and 1
            // updates the counts; 10 and 0 shows a toast and closes; 7 and 3 shows the retry
            // buttons.
            if (uploadProgressEntity.totalCount == 0) {
                // 没有数据需要上传
                ToastUtil.showShort(getString(R.string.offline_data_upload_noData));
                finish();
            } else if (uploadProgressEntity.successCount == 0 && uploadProgressEntity.failCount == 0) {
                // 第一次初始化回调
                binding.pbOfflineDataUploadDescProgress.setMax(uploadProgressEntity.totalCount);
                binding.tvOfflineDataUploadDesc.setText(getString(R.string.offline_data_upload_uploading, uploadProgressEntity.totalCount, uploadProgressEntity.successCount, uploadProgressEntity.failCount));
            } else if (uploadProgressEntity.successCount + uploadProgressEntity.failCount < uploadProgressEntity.totalCount) {
                // 上传中
                binding.tvOfflineDataUploadDesc.setText(getString(R.string.offline_data_upload_uploading, uploadProgressEntity.totalCount, uploadProgressEntity.successCount, uploadProgressEntity.failCount));
            } else if (uploadProgressEntity.successCount == uploadProgressEntity.totalCount) {
                // 上传完毕-全部成功
                ToastUtil.showShort(getString(R.string.offline_data_upload_done));
                finish();
            } else if (uploadProgressEntity.successCount + uploadProgressEntity.failCount == uploadProgressEntity.totalCount) {
                // 上传完毕-有失败
                binding.tvUploadLater.setVisibility(View.VISIBLE);
                binding.tvUploadNow.setVisibility(View.VISIBLE);
                binding.tvUploadLater.setText(R.string.offline_data_upload_retry_later);
                binding.tvUploadNow.setText(R.string.offline_data_upload_retry_now);
                binding.tvOfflineDataUploadDesc.setText(getString(R.string.offline_data_upload_uploading, uploadProgressEntity.totalCount, uploadProgressEntity.successCount, uploadProgressEntity.failCount));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the forever observer would keep a reference to this finished activity and
        // its binding.
        OfflineTaskEngine.uploadProgressEntityLivedata.removeObserver(observable);
    }
}
