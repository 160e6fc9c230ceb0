package com.elmelix.unite.digitalplatform.module.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.elmelix.unite.digitalplatform.rim.module.picker.view.ReturnData;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列滚轮选择器：显示一组文字，选中变化时回调选中项
 */
public class TimePicker extends NumberPicker {

    private List<String> pickerData = new ArrayList<>();
    private OnSelectedListener onSelectedListener;

    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPickerData(List<String> data) {
        pickerData = new ArrayList<>(data);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, pickerData.size() - 1));
        setDisplayedValues(pickerData.isEmpty() ? null : pickerData.toArray(new String[0]));
        setOnValueChangedListener((picker, oldVal, newVal) -> notifySelected());
    }

    public void setIsLoop(boolean isLoop) {
        setWrapSelectorWheel(isLoop);
    }

    /**
     * 字号，单位sp
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * 选中与给定文字相同的一项；没有这一项时不变
     */
    public void setSelectValue(String value) {
        int index = pickerData.indexOf(value);
        if (index >= 0) {
            setValue(index);
        }
    }

    private void notifySelected() {
        if (onSelectedListener == null || pickerData.isEmpty()) {
            return;
        }
        ArrayList<ReturnData> selected = new ArrayList<>();
        selected.add(new ReturnData(pickerData.get(getValue())));
        onSelectedListener.onSelected(selected);
    }

    public interface OnSelectedListener {
        void onSelected(ArrayList<ReturnData> selected);
    }
}
