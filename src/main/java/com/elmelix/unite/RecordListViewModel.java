/*
 * Backs the record list screen with bindable state and click commands. The two radio-button
 * commands and the date-arrow command each put an event key in a Bundle and pass it to the hosting
 * BaseActivity through eventOccur. The search box watcher pushes every text change onto
 * LiveDataBus. The constructor seeds the date text and date event with today's date, and
 * setPickerDate later replaces both with one formatted string so they stay in step.
 */
package com.elmelix.unite;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.elmelix.unite.allcoming.InOrOutComingBean;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.business.base.databinding.TextObservableField;

public class RecordListViewModel extends BaseViewModel {

    public TextObservableField pickDateText = new TextObservableField();

    /**
     * Both radio-button commands share this field. A click on either one within 1500 ms of the
     * last accepted click on either is dropped, and because it starts at construction time, clicks
     * in the first 1.5 s are dropped too.
     */
    private long lastClickTime = System.currentTimeMillis();
    public BindingCommand mLeftRadioButton = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (System.currentTimeMillis() - lastClickTime > 1500) {
                lastClickTime = System.currentTimeMillis();
                Bundle data = new Bundle();
                data.putString("event_key", "mLeftRadioButton");
                ((BaseActivity) getContext()).eventOccur(data);
            }
        }
    });

    public BindingCommand mArrowDatePicker = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // This command has no throttle, so every tap on the date arrow reaches eventOccur. The
            // cast that follows throws ClassCastException if the context is not a BaseActivity.
            Bundle data = new Bundle();
            data.putString("event_key", "mArrowDatePicker");
            ((BaseActivity) getContext()).eventOccur(data);
        }
    });
    public BindingCommand mRightRadioButton = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (System.currentTimeMillis() - lastClickTime > 1500) {
                lastClickTime = System.currentTimeMillis();
                Bundle data = new Bundle();
                data.putString("event_key", "mRightRadioButton");
                ((BaseActivity) getContext()).eventOccur(data);
            }
        }
    });

    public TextWatcher searchEditText = new SimpleTextWatcher();

    public class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        /**
         * This runs on every keystroke, so each intermediate string, including the empty one after
         * clearing, is posted to key_searchedit with both flags false.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            //通过 LiveDataBus 推送搜索框输入的字符串
            LiveDataBus.get("key_searchedit", InOrOutComingBean.class).postValue(new InOrOutComingBean(charSequence.toString(), false, false));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    public SingleLiveEvent<String> pickDateEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> incomingType = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> outcomingType = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mRightRadioButtonClickable = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mLeftRadioButtonClickable = new SingleLiveEvent<>();

    /**
     * Java runs every field initializer before this body, including those of the SingleLiveEvent
     * fields declared above, so they are already non-null here.
     */
    public RecordListViewModel() {
        super();

        //初始化时间
        if (pickDateText != null) pickDateText.set(Utils.SimpleDateFormat(System.currentTimeMillis() + "", "yyyy-MM-dd"));
        if (pickDateEvent != null) pickDateEvent.setValue(Utils.SimpleDateFormat(System.currentTimeMillis() + "", "yyyy-MM-dd"));

        mLeftRadioButtonClickable.setValue(true);
        mRightRadioButtonClickable.setValue(true);
    }

    public void setPickerDate(long millsSeconds) {
        if (pickDateText == null) return;
        if (pickDateEvent == null) return;

        String tmp = Utils.SimpleDateFormat(millsSeconds + "", "yyyy-MM-dd");

        pickDateText.set(tmp);
        pickDateEvent.setValue(tmp);
    }
}
