/*
 * Shows one day's call recordings in a list and reacts to filter controls raised elsewhere through
 * LiveDataBus. The injected InOrOutcomingViewModel does the loading. This fragment feeds it the
 * direction filter, the search keyword and the date read from the shared RecordListViewModel, and
 * each of these changes ends in setPickerDate, which restarts the fetch. Incoming and outgoing
 * toggles share one 100 ms throttle. While a load runs, the view model posts key_refreshing, which
 * disables both radio buttons of the shared view model, and its removal and insertion bundles come
 * back through eventOccur to update the adapter.
 */
package com.elmelix.unite.allcoming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.elmelix.unite.RecordListViewModel;
import com.elmelix.unite.RecorderLogUtils;
import com.elmelix.unite.Utils;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.recorder.R;
import com.elmelix.unite.recorder.databinding.FragmentRecordAllcomingListBinding;

public class AllcomingFragment extends BaseFragment<FragmentRecordAllcomingListBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public InOrOutcomingViewModel viewModel;
    /**
     * Starts at construction time, so a toggle within the first 100 ms after creation is also
     * treated as too frequent.
     */
    private long lastTime = System.currentTimeMillis();
    /**
     * Throttle window in milliseconds, compared with the difference of two
     * System.currentTimeMillis readings.
     */
    private static final int RECORD_REPORT_FREQ_TIME = 100;
    /**
     * Both flags start true, matching the SHOW_TYPE_ALL that initData sets; switchFragmentByType
     * turns the pair into one of four types.
     */
    private boolean incomingIsCheck = true;
    private boolean outcomingIsCheck = true;
    /**
     * Last keyword received from key_searchedit, reused whenever a toggle or new arguments trigger
     * a reload.
     */
    private String searchText = "";
    /**
     * Shared with the parent screen; it supplies pickDateText and the two radio-button clickable
     * flags. It is null when the no-argument constructor is used, for example when Android
     * recreates the fragment, and every use below then skips its work.
     */
    RecordListViewModel mRecordListViewModel;

    public AllcomingFragment() {

    }

    public AllcomingFragment(RecordListViewModel mRecordViewModel) {
        mRecordListViewModel = mRecordViewModel;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    /**
     * The Bundle is empty, so the overridden setArguments reads pickerDate as 0 and uses it only
     * if viewModel is already set.
     */
    public static AllcomingFragment newInstance(RecordListViewModel mRecordListViewModel) {
        Bundle args = new Bundle();
        AllcomingFragment fragment = new AllcomingFragment(mRecordListViewModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // The type must be set before setPickerDate, because the fetch reads inOrOutType when it
        // filters. Without a shared view model only the type is set and no load starts here.
        viewModel.setInOrOutType(InOrOutcomingViewModel.SHOW_TYPE_ALL);
        if (mRecordListViewModel == null) {
            return;
        }
        if (mRecordListViewModel.pickDateText != null) {
            viewModel.setPickerDate(Utils.StringDateTransferLong(mRecordListViewModel.pickDateText.get()), searchText);
        }

    }

    @Override
    public void initViewObservable() {
    }

    /**
     * Only an accepted event moves lastTime, so the window counts from the last event that got
     * through. Example: with an event accepted at t=0, events at 60 and 90 are dropped and one at
     * 130 is accepted.
     */
    private boolean isFreq() {
        long mCurrentMillis = System.currentTimeMillis();
        if (mCurrentMillis - lastTime < RECORD_REPORT_FREQ_TIME) {
            RecorderLogUtils.d("点击过于频繁 lastTime %s ", lastTime);
            return true;
        } else {
            lastTime = System.currentTimeMillis();
            return false;
        }
    }

    private void switchFragmentByType() {
        // Example: incoming unchecked and outgoing checked gives SHOW_TYPE_OUTCOMING; both
        // unchecked gives SHOW_TYPE_NO, which filterInOrOut turns into an empty list.
        if (outcomingIsCheck && incomingIsCheck) {
            viewModel.setInOrOutType(InOrOutcomingViewModel.SHOW_TYPE_ALL);
        } else if (outcomingIsCheck && !incomingIsCheck) {
            viewModel.setInOrOutType(InOrOutcomingViewModel.SHOW_TYPE_OUTCOMING);
        } else if (!outcomingIsCheck && incomingIsCheck) {
            viewModel.setInOrOutType(InOrOutcomingViewModel.SHOW_TYPE_INCOMING);
        } else {
            viewModel.setInOrOutType(InOrOutcomingViewModel.SHOW_TYPE_NO);
        }
        // setInOrOutType only stores the type, so the list is reloaded here to apply it.
        if (mRecordListViewModel != null && mRecordListViewModel.pickDateText != null) {
            viewModel.setPickerDate(Utils.StringDateTransferLong(mRecordListViewModel.pickDateText.get()), searchText);
        }

    }

    /**
     * 注册一个观察者
     */
    @Override
    public void initEvent() {
        // The keyword is not throttled and is stored even when no reload can run, so the next
        // reload picks it up.
        LiveDataBus.get("key_searchedit", InOrOutComingBean.class).observe(this, new Observer<InOrOutComingBean>() {
            @Override
            public void onChanged(InOrOutComingBean inOrOutComingBean) {
                if (inOrOutComingBean == null) {
                    return;
                }
                searchText = inOrOutComingBean.getText();
                if (mRecordListViewModel != null && mRecordListViewModel.pickDateText != null) {
                    viewModel.setPickerDate(Utils.StringDateTransferLong(mRecordListViewModel.pickDateText.get()), searchText);
                    RecorderLogUtils.d(" mRecordListViewModel is null %s  ", "mRecordListViewModel.pickDateText");
                }

            }
        });
        LiveDataBus.get("key_incoming", InOrOutComingBean.class).observe(this, new Observer<InOrOutComingBean>() {
            @Override
            public void onChanged(InOrOutComingBean inOrOutComingBean) {
                if (inOrOutComingBean == null) {
                    return;
                }
                // The throttle is shared with the outgoing observer, so a dropped event leaves
                // incomingIsCheck at its old value.
                if (isFreq()) {
                    return;
                }
                incomingIsCheck = inOrOutComingBean.isIncomingIsCheck();
                switchFragmentByType();
            }
        });

        LiveDataBus.get("key_outcoming", InOrOutComingBean.class).observe(this, new Observer<InOrOutComingBean>() {
            @Override
            public void onChanged(InOrOutComingBean inOrOutComingBean) {
                if (inOrOutComingBean == null) {
                    return;
                }
                if (isFreq()) {
                    return;
                }
                outcomingIsCheck = inOrOutComingBean.isOutcomingIsCheck();
                switchFragmentByType();
            }
        });

        // Both radio buttons stay disabled from the view model's true post at load start until its
        // false post at the end.
        LiveDataBus.get("key_refreshing", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refreshing) {
                if (refreshing == null || mRecordListViewModel == null) {
                    return;
                }
                if (refreshing) {
                    mRecordListViewModel.mLeftRadioButtonClickable.setValue(false);
                    mRecordListViewModel.mRightRadioButtonClickable.setValue(false);
                } else {
                    mRecordListViewModel.mLeftRadioButtonClickable.setValue(true);
                    mRecordListViewModel.mRightRadioButtonClickable.setValue(true);
                }
            }
        });

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_allcoming_list;
    }

    @Override
    public void eventOccur(Bundle mBundle) {
        // Keys match the bundles built by notifyRecycleView and notifyRecycleViewRemove. The list
        // is always rebuilt from index 0, so range is the whole old or new size.
        String eventKey = mBundle.getString("event_key");
        switch (eventKey) {
            case "refreshList":
                int range_refresh = mBundle.getInt("range");
                if (binding.recorderList.getAdapter() != null) {
                    binding.recorderList.getAdapter().notifyItemRangeInserted(0, range_refresh);
                }
                break;
            case "removeList":
                int range_removeList = mBundle.getInt("range");
                if (binding.recorderList.getAdapter() != null) {
                    binding.recorderList.getAdapter().notifyItemRangeRemoved(0, range_removeList);
                }
                break;
        }
    }


    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        if (arguments == null) {
            return;
        }
        // A missing key reads as 0; the fetch starts only if viewModel is already set.
        long pickerDate = arguments.getLong("pickerDate");
        if (viewModel != null) {
            viewModel.setPickerDate(pickerDate, searchText);
        }
        RecorderLogUtils.d("pickerDate %s", String.valueOf(pickerDate));

    }


}
