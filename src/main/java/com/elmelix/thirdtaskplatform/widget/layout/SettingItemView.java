/*
 * A vertical settings row inflated from item_setting that shows the settingText attribute. The
 * isToggleMode attribute decides whether a toggle switch or an arrow follows the text. The
 * constructor reads the attributes first because initView picks the stub from isToggleMode, and
 * initData needs the bound text view. The toggle methods act on the switch only in toggle mode;
 * otherwise they do nothing and isToggleOn reports false.
 */
package com.elmelix.thirdtaskplatform.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.thirdtaskplatform.R;
import com.elmelix.unite.comui.widget.ToggleButton;

public class SettingItemView extends LinearLayout {

    private String settingText;
    private boolean isToggleMode;
    private TextView tvSettingText;
    private ToggleButton tbSwitch;
    public SettingItemView(Context context) {
        // With null attrs the styled attributes fall back to their defaults: no text and arrow
        // mode.
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValue(context, attrs);
        initView(context);
        initData();
    }

    private void initValue(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        settingText = typedArray.getString(R.styleable.SettingItemView_settingText);
        isToggleMode = typedArray.getBoolean(R.styleable.SettingItemView_isToggleMode, false);
        // Recycled at once, since both values are already copied into fields.
        typedArray.recycle();
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_setting, this);
        tvSettingText = (TextView)findViewById(R.id.tv_setting_text);
        ViewStub viewStub;
        // Making a ViewStub visible inflates its layout in place, so only one of the two stubs is
        // ever inflated, and tb_switch can be found only after this call.
        if (isToggleMode) {
            viewStub = (ViewStub)findViewById(R.id.vs_toggle_btn);
            viewStub.setVisibility(View.VISIBLE);
            tbSwitch = (ToggleButton) findViewById(R.id.tb_switch);
        } else {
            viewStub = (ViewStub)findViewById(R.id.vs_arrow_img);
            viewStub.setVisibility(View.VISIBLE);
        }
    }

    private void initData(){
        tvSettingText.setText(settingText);
    }

    /**
     * Does nothing in arrow mode, where tbSwitch stays null; the methods below use the same guard.
     */
    public void setOnToggleChanged(ToggleButton.OnToggleChanged onToggleChanged){
        if (tbSwitch != null)
            tbSwitch.setOnToggleChanged(onToggleChanged);
    }

    public void setToggleOn(){
        if (tbSwitch != null)
            tbSwitch.setToggleOn();
    }

    public void setToggleOff(){
        if (tbSwitch != null)
            tbSwitch.setToggleOff();
    }

    public void toggle(){
        if (tbSwitch != null)
            tbSwitch.toggle();
    }

    public boolean isToggleOn(){
        return tbSwitch != null && tbSwitch.isToggleOn();
    }
}
