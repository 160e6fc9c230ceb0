/*
 * Holds the appeal list state for the result screen. queryResult fetches through AppealModel each
 * time the screen resumes and posts either the list or null. cancelAppeal sends a cancellation
 * and, on success, sets a flag LiveData that the activity answers by querying again. mTakeAppeal
 * posts an event bundle carrying ACTION_COMMIT so the activity opens the submission screen.
 */
package com.elmelix.unite.digitalplatform.module.mine.appeal;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.List;

/**
 * @description: 申诉的viewmodel
 */
public class AppealResultViewModel extends BaseViewModel {
    private MutableLiveData<List<AppealModel.ResultBean>> mResultLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true; observers react to each set call, not to the value, because LiveData
     * notifies even when the same value is set again.
     */
    private MutableLiveData<Boolean> mResultChangedLiveData = new MutableLiveData<>();

    public static final String ACTION_COMMIT = "actionCommit";

    public BindingCommand mTakeAppeal = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("keyAction", ACTION_COMMIT);
        postEvent(bundle);
    });

    private AppealModel mAppealModel;


    public AppealResultViewModel() {
        mAppealModel = new AppealModel();
    }


    public MutableLiveData<List<AppealModel.ResultBean>> getResult() {
        return mResultLiveData;
    }


    public MutableLiveData<Boolean> getStatusChangeLiveData() {
        return mResultChangedLiveData;
    }

    public void queryResult() {
        mAppealModel
                .queryAppealResult()
                .subscribe(list -> {
                    mResultLiveData.postValue(list);
                }, throwable -> {
                    // Posting null clears the list so the empty view shows instead of stale rows.
                    mResultLiveData.postValue(null);
                });
    }


    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // Reloads on every resume, including the return from the submission screen, so a newly
        // submitted appeal appears without extra wiring.
        queryResult();
    }

    public void cancelAppeal(long id) {
        mAppealModel.cancelAppeal(id).subscribe(s -> {
            DigitalplatformLogUtils.d("撤销申诉成功：" + id);
            mResultChangedLiveData.setValue(true);
        }, throwable -> {
            // On failure the list is not reloaded and the row keeps its cancel control; only the
            // error message is shown.
            DigitalplatformLogUtils.d("撤销申诉失败: " + throwable.getMessage());
            showToast.postValue(throwable.getMessage());
        });
    }
}
