/*
 * Hosts the recording search screen: one AllcomingFragment in a container, two toggle buttons for
 * incoming and outgoing calls, a search box and a date picker. User actions arrive in eventOccur
 * as an "event_key" string. Their result is written both into RecordListViewModel and onto
 * LiveDataBus channels keyed by string. initData must fill the fragment list before switchFragment
 * indexes it, and it also starts Utils.delete7agoRecord asynchronously. A picked date returns
 * through onActivityResult and is copied into the view model and each fragment's arguments.
 */
package com.elmelix.unite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elmelix.unite.allcoming.AllcomingFragment;
import com.elmelix.unite.allcoming.InOrOutComingBean;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.ThreadUtils;
import com.elmelix.unite.datepicker.DatePickActivity;
import com.elmelix.unite.recorder.R;
import com.elmelix.unite.recorder.databinding.ActivityRecordListBinding;

import java.util.ArrayList;

public class RecordListActivity extends BaseActivity<ActivityRecordListBinding> {

    /**
     * Not assigned in this class; initData and eventOccur read it directly.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public RecordListViewModel viewModel;
    /**
     * Holds a single fragment, so only index 0 is ever shown.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_record_list;
    }

    @Override
    public void initViewObservable() {
    }
    @Override
    public void initEvent() {
    }

    @Override
    public void eventOccur(Bundle bundle) {
        String key = bundle.getString("event_key");
        // Keys other than these three cases are ignored.
        switch (key) {
            case "mLeftRadioButton":
                // The button's checked state is flipped by hand here, and the new state goes both
                // to the view model and to the "key_incoming" bus.
                if(binding.leftRadiobutton.isChecked()){
                    binding.leftRadiobutton.setChecked(false);
                }else{
                    binding.leftRadiobutton.setChecked(true);
                }
                viewModel.incomingType.setValue(binding.leftRadiobutton.isChecked());
                // The incoming state rides in the third constructor argument with the second fixed
                // at false; the outgoing case below mirrors this.
                LiveDataBus.get("key_incoming", InOrOutComingBean.class).postValue(new InOrOutComingBean("",false,binding.leftRadiobutton.isChecked()));
                break;
            case "mRightRadioButton":
                if(binding.rightRadiobutton.isChecked()){
                    binding.rightRadiobutton.setChecked(false);
                }else{
                    binding.rightRadiobutton.setChecked(true);
                }
                viewModel.outcomingType.setValue(binding.rightRadiobutton.isChecked());
                LiveDataBus.get("key_outcoming", InOrOutComingBean.class).postValue(new InOrOutComingBean("",binding.rightRadiobutton.isChecked(),false));
                break;
            case "mArrowDatePicker":
                Intent intent = new Intent();
                intent.setClass(RecordListActivity.this, DatePickActivity.class);
                // Request code 100 is the one onActivityResult checks for a picked date.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void initData() {
        // The fragment receives the same viewModel this activity uses, and must be added before
        // switchFragment(0) reads index 0.
        fragments.add(AllcomingFragment.newInstance(viewModel));
        switchFragment(0);
        // Both filters start checked, so the first click on either button unchecks it.
        binding.leftRadiobutton.setChecked(true);
        binding.rightRadiobutton.setChecked(true);
        binding.topbar.setUpMode(1);
        binding.topbar.setTitle("錄音查詢");

        binding.searchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change posts the full current text to "key_searchedit", with both
                // direction flags false.
                LiveDataBus.get("key_searchedit", InOrOutComingBean.class).postValue(new InOrOutComingBean(s.toString(),false,false));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // delete7agoRecord runs through ThreadUtils.execFunAsync rather than inline in initData.
        ThreadUtils.execFunAsync(new Runnable() {
            @Override
            public void run() {
                Utils.delete7agoRecord();
            }
        });

    }

    /**
     * ViewModel与布局文件绑定
     */
    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    /**
     * 切換Fragment
     */
    private void switchFragment(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragments.get(position));
        // commitAllowingStateLoss lets the replace go through even after state was saved, at the
        // risk that it is lost on restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {//选择时间
            for (Fragment fragment : fragments) {
                // Falls back to the current time when the result has no "pickerDate" extra; the
                // same date goes to the view model and to every fragment's arguments.
                long date = data.getLongExtra("pickerDate", System.currentTimeMillis());
                viewModel.setPickerDate(date);
                Bundle bundle = new Bundle();
                bundle.putLong("pickerDate", date);
                fragment.setArguments(bundle);
            }
        }
    }
}
