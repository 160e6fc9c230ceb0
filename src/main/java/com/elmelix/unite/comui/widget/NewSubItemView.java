/*
 * A form row widget that shows a label, a value (plain text or an editable field), an optional
 * unit, a required marker, a second label, a next arrow, and warning and top-right notes. The
 * constructor reads the XML attributes into fields, then inflates one of two layouts chosen by the
 * editable flag, pushes those fields into the child views, and finally installs the internal click
 * handler for editable rows. Later setters update both the child view and the matching field, and
 * getValue reads the live text back when the row is editable. The top-right note differs: its
 * setters only store values until initRightTop runs again.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

public class NewSubItemView extends LinearLayout {
    private TextView tvLabel;//标签
    private TextView tvUnit;//单位
    private TextView tvRequired;//是否必填
    private TextView tvValue;//值
    private TextView tvLabel2;//第二个Label
    private ImageView ivNext;
    private TextView fileWarning;//面签文字提醒
    private TextView tvRightTop;//右上角文字提醒
    private View rlRightTop;//右上角view

    private String mLabel;//标签名称
    private boolean mRequired;//是否是必要
    private String mValue;//输入框的值
    private String mHint;//输入框的默认提示值
    private String mLable;//第二个textview的值 不可修改
    private String mUnit;//单位
    private ColorStateList mLabelColor, mValueColor, mHintColor;
    private int mLabelSize, mHintSize;
    private boolean mValueBold, mLabelBold, mHintBold;// true为加粗
    /**
     * The initializer value of 10 never takes effect, because initValue replaces it with the
     * maxLength attribute or -1 before initView reads it.
     */
    private int mMaxLength = 10;
    /**
     * Read from android:inputType and applied to the value view in initView, whether or not the
     * row is editable.
     */
    private int mInputType;//输入框的类型
    private boolean mInputable; //该条目是否可点击输入
    private boolean mIsShowLabel2;//是否展示第二个TextView
    private boolean mIsShowNext;//是否展示next箭头
    private String mRightTop;//右上角提醒文字
    private boolean mIsShowRightTop;//是否显示右上角提醒文字

    private boolean isFile;//是否是面签

    /**
     * getValue returns this instead of null when no value has been set.
     */
    private final static String DEFAULT_VALUE = "";

    public NewSubItemView(Context context) {
        this(context, null);
    }

    public NewSubItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: initValue must fill mInputable before initView picks the layout and
     * before initListener decides whether to attach mListener.
     */
    public NewSubItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initValue(context, attrs);
        initView(context);
        initListener();
    }

    private void initListener() {
        // Only editable rows get the internal handler; non-editable rows stay without a click
        // listener until setOnClickListener is called.
        if (mInputable) {
            super.setOnClickListener(mListener);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initListener uses it. Clicking anywhere on the row moves focus into the value field, makes
     * it focusable in touch mode, toggles the soft keyboard, and on API 15 or later forwards a
     * click to the field.
     */
    private OnClickListener mListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            tvValue.requestFocus();
            tvValue.setFocusableInTouchMode(true);
            showInput(getContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                tvValue.performClick();
                tvValue.callOnClick();
            }
        }
    };


    private void initView(Context context) {
        if (mInputable) {
            // The editable layout is expected to put an EditText at tv_second, and
            // getValueEditText and selectAll depend on that.
            LayoutInflater.from(context).inflate(R.layout.layout_comm_lanshou_input_subitem, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_comm_lanshou_subitem, this);
        }

        tvLabel = (TextView) findViewById(R.id.tv_first);
        ivNext = (ImageView) findViewById(R.id.tv_next);
        tvRequired = (TextView) findViewById(R.id.tv_not_null);
        tvValue = (TextView) findViewById(R.id.tv_second);
        tvLabel2 = (TextView) findViewById(R.id.tv_latest_indepots_time);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        fileWarning = (TextView) findViewById(R.id.fileWarning);
        tvRightTop = (TextView) findViewById(R.id.tv_right_top);
        rlRightTop = findViewById(R.id.rl_right_top);
        setFileWarning(isFile);
        setTvValueStyle();
        if (mLabelBold) {
            tvLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (mIsShowLabel2) {
            tvLabel2.setVisibility(VISIBLE);
        }
        tvValue.setInputType(mInputType);
        // With the default of -1 no length filter is installed; a value of 0 installs a filter
        // that blocks all input.
        if (mMaxLength >= 0) {
            setInputMaxLength(mMaxLength);
        }
        // 单位
        if (mUnit != null)
            tvUnit.setText(mUnit);

        // Each setter writes back to its own field, so these calls leave the fields unchanged
        // while also refreshing the unit visibility and the value typeface.
        setLabel(mLabel);
        setValue(mValue);
        setHint(mHint);
        setRequired(mRequired);
        setTextSize();
        initRightTop();
        // When a color attribute is absent, the label, value and hint fall back to black.
        tvLabel.setTextColor(mLabelColor == null ? ColorStateList
                .valueOf(Color.BLACK) : mLabelColor);
        tvValue.setTextColor(mValueColor == null ? ColorStateList
                .valueOf(Color.BLACK) : mValueColor);
        tvValue.setHintTextColor(mHintColor == null ? ColorStateList
                .valueOf(Color.BLACK) : mHintColor);
        if (!mIsShowNext) {
            // INVISIBLE rather than GONE keeps the arrow's space, so the row layout stays the same
            // with or without the arrow.
            ivNext.setVisibility(INVISIBLE);
        }
    }

    /**
     * Only toggles visibility; the warning text itself comes from the layout.
     */
    public void setFileWarning(boolean isFile) {
        if (isFile) {
            fileWarning.setVisibility(VISIBLE);
        } else {
            fileWarning.setVisibility(GONE);
        }
    }

    /**
     * Picks the hint boldness when the field is empty, because the hint is then on screen, and the
     * value boldness otherwise. For example, with hint_bold true and value_bold false, the field
     * is bold until text is present. Call it after changing the text so the typeface follows.
     */
    public void setTvValueStyle() {
        if (TextUtils.isEmpty(tvValue.getText())) {
            tvValue.setTypeface(mHintBold ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvValue.setTypeface(mValueBold ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    /**
     * All reads must happen before a.recycle(). Defaults are: not required, not bold, not
     * editable, arrow shown, no max length applied.
     */
    private void initValue(Context context, AttributeSet attrs) {
        // Attributes missing from XML fall back to the defaults given here: strings and color
        // lists become null, and sizes fall back to the comm_font1 and comm_font2 dimensions.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.Style_Take_SubItemView);
        //必须
        mRequired = a.getBoolean(R.styleable.Style_Take_SubItemView_Take_SubItemView_required, false);
        //标签是否加粗
        mLabelBold = a.getBoolean(R.styleable.Style_Take_SubItemView_Take_SubItemView_label_bold, false);
        //Value是否加粗
        mValueBold = a.getBoolean(R.styleable.Style_Take_SubItemView_Take_SubItemView_value_bold, false);
        //提示hint是否加粗
        mHintBold = a.getBoolean(R.styleable.Style_Take_SubItemView_Take_SubItemView_hint_bold, false);
        //是否可编辑
        mInputable = a.getBoolean(R.styleable.Style_Take_SubItemView_Take_SubItemView_Editable, false);
        //第二个textview是否展示
        mIsShowLabel2 = a.getBoolean(R.styleable.Style_Take_SubItemView_Take_SubItemView_Textview2_Showable, false);
        //是否展示next箭头
        mIsShowNext = a.getBoolean(R.styleable.Style_Take_SubItemView_Take_Show_Next, true);

        //label
        mLabel = a.getString(R.styleable.Style_Take_SubItemView_Take_SubItemView_label);
        //value
        mValue = a.getString(R.styleable.Style_Take_SubItemView_Take_SubItemView_value);
        //hint
        mHint = a.getString(R.styleable.Style_Take_SubItemView_Take_SubItemView_hint);
        //单位
        mUnit = a.getString(R.styleable.Style_Take_SubItemView_Take_SubItemView_unit);
        //label颜色
        mLabelColor = a.getColorStateList(R.styleable.Style_Take_SubItemView_Take_SubItemView_label_color);

        //Value颜色
        mValueColor = a.getColorStateList(R.styleable.Style_Take_SubItemView_Take_SubItemView_value_color);

        //Hint颜色
        mHintColor = a.getColorStateList(R.styleable.Style_Take_SubItemView_Take_SubItemView_hint_color);

        mLabelSize = a.getDimensionPixelSize(
                R.styleable.Style_Take_SubItemView_Take_SubItemView_label_size,
                getResources().getDimensionPixelSize(R.dimen.comm_font1));
        mHintSize = a.getDimensionPixelSize(
                R.styleable.Style_Take_SubItemView_Take_SubItemView_hint_size,
                getResources().getDimensionPixelSize(R.dimen.comm_font2));
        mMaxLength = a.getInt(
                R.styleable.Style_Take_SubItemView_android_maxLength,
                -1);

        mInputType = a.getInt(R.styleable.Style_Take_SubItemView_android_inputType, 4096);

        mIsShowRightTop = a.getBoolean(R.styleable.Style_Take_SubItemView_Take_SubItemView_show_right_top, false);
        mRightTop = a.getString(R.styleable.Style_Take_SubItemView_Take_SubItemView_text_right_top);


        a.recycle();
    }

    //设置label
    public void setLabel(String label) {
        tvLabel.setText(label);
        mLabel = label;
    }

    //设置value
    public void setValue(String value) {
        // The unit is shown only beside a non-empty value. For example, setValue("") or
        // setValue(null) hides it, while setValue("12") shows it.
        tvValue.setText(value);
        mValue = value;
        if (TextUtils.isEmpty(value)) {
            tvUnit.setVisibility(GONE);
        } else {
            tvUnit.setVisibility(VISIBLE);
        }
        setTvValueStyle();
    }

    //设置hint
    public void setHint(String hint) {
        tvValue.setHint(hint);
        mHint = hint;
        setTvValueStyle();
    }

    //设置第二个value
    public void setValue2(String value) {
        // An empty value hides the second label and leaves its old text in place; the
        // mIsShowLabel2 field is not updated.
        if (TextUtils.isEmpty(value)) {
            tvLabel2.setVisibility(GONE);
        } else {
            tvLabel2.setVisibility(VISIBLE);
            tvLabel2.setText(value);
        }
    }

    //设置是否必填
    public void setRequired(Boolean required) {
        // The parameter is a boxed Boolean, so passing null throws a NullPointerException when it
        // is unboxed.
        mRequired = required;
        if (mRequired) {
            tvRequired.setVisibility(VISIBLE);
        } else {
            tvRequired.setVisibility(GONE);
        }
    }

    //设置字体大小
    private void setTextSize() {
        // The value field uses mHintSize because a TextView has a single text size for both its
        // hint and its text. Both sizes are in pixels, as read by getDimensionPixelSize.
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLabelSize);
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHintSize);
    }

    //设置右上角信息
    public void setRightTopText(String mRightTop) {
        // Only stores the text; call initRightTop afterwards to show it.
        this.mRightTop = mRightTop;
    }

    //展示或隐藏右上角信息
    public void setIsShowRightTop(boolean showRightTop) {
        // Only stores the flag; the visibility changes when initRightTop runs.
        this.mIsShowRightTop = showRightTop;
    }

    //初始化右上角信息view
    public void initRightTop() {
        // The note is visible only when its text is non-empty and the show flag is true. For
        // example, text "x" with the flag false, or empty text with the flag true, both hide it.
        if (!TextUtils.isEmpty(mRightTop)) {
            if (mIsShowRightTop) {
                tvRightTop.setText(mRightTop);
                rlRightTop.setVisibility(VISIBLE);
            } else {
                rlRightTop.setVisibility(GONE);
            }
        } else {
            rlRightTop.setVisibility(GONE);
        }
    }

    //得到是否必填
    public boolean isRequired() {
        return mRequired;
    }

    //得到当前输入框的值
    public String getValue() {
        // Editable rows refresh mValue from the live text so typed input is returned. Other rows
        // return the last value set through setValue or XML.
        if (mInputable) {
            //直接获取当前值
            mValue = tvValue.getEditableText().toString();
        }

        if (mValue == null)
            return DEFAULT_VALUE;

        return mValue;
    }

    //重写setOnClickListener方法
    @Override
    public void setOnClickListener(OnClickListener l) {
        // On editable rows the caller's listener is discarded and the focus-and-keyboard handler
        // is kept instead.
        if (mInputable) {
            super.setOnClickListener(mListener);
        } else {
            super.setOnClickListener(l);
        }
    }

    /**
     * 设置一个检测TextView文字改变的监听器
     * @param watcher
     */
    public void setOnChangLisenter(TextWatcher watcher){
        tvValue.addTextChangedListener(watcher);
    }

    /**
     * 获取TextView组件
     * @return
     */
    public EditText getValueEditText(){
        // Returns null when the view at tv_second is not an EditText.
        if(tvValue!= null && tvValue instanceof EditText){
            return (EditText)tvValue;
        }
        return null;
    }

    /**
     * 移除一个检测TextView文字改变的监听器
     * @param watcher
     */
    public void removeOnChangLisenter(TextWatcher watcher){
        tvValue.removeTextChangedListener(watcher);
    }

    /**
     * 全选TextView文字
     */
    public void selectAll(){
        if(tvValue instanceof EditText){
            // Sets the text again to its own content before selecting everything in the field.
            tvValue.setText(((EditText)tvValue).getText());
            ((EditText)tvValue).selectAll();
        }
    }

    /**
     * 设置控件标签文字的有效或无效
     * @param enable
     */
    public void setLabelEnabled(boolean enable){
        if(!enable){
            // The disabled color comes from R.color.colorDisabled; re-enabling restores the XML
            // label color, or black if none was set.
            tvLabel.setTextColor(getContext().getResources().getColor(R.color.colorDisabled));
        }else{
            tvLabel.setTextColor(mLabelColor == null ? ColorStateList
                    .valueOf(Color.BLACK) : mLabelColor);
        }
    }

    public void setTextValueEnabled(boolean enable){
        if(!enable){
            // Same pattern as setLabelEnabled, applied to the value text color.
            tvValue.setTextColor(getContext().getResources().getColor(R.color.colorDisabled));
        }else{
            tvValue.setTextColor(mValueColor == null ? ColorStateList
                    .valueOf(Color.BLACK) : mValueColor);
        }
    }

    /**
     *
     * @see android.view.View#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Besides the framework flag, greys out the label, stops an EditText from taking touch
        // focus, and hides the required marker while disabled. The value text color is left
        // unchanged.
        super.setEnabled(enabled);
        // 标签置灰显示
        if(!enabled){
            tvLabel.setTextColor(getContext().getResources().getColor(R.color.colorDisabled));
        }else{
            tvLabel.setTextColor(mLabelColor == null ? ColorStateList
                    .valueOf(Color.BLACK) : mLabelColor);
        }

        if(tvValue instanceof EditText){
            tvValue.setFocusableInTouchMode(enabled);
        }

        // Rows that are not required never show the marker here, so enabling does not make it
        // appear.
        if (mRequired) {
            tvRequired.setVisibility(enabled?VISIBLE:GONE);
        }
    }

    protected void disableSubControls(ViewGroup viewGroup) {
        // Walks the children recursively. Spinners and ListViews are made unclickable and disabled
        // without visiting their children, while any other ViewGroup is disabled and then
        // descended into.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof ViewGroup) {
                if (v instanceof Spinner) {
                    Spinner spinner = (Spinner) v;
                    spinner.setClickable(false);
                    spinner.setEnabled(false);
                } else if (v instanceof ListView) {
                    ((ListView) v).setClickable(false);
                    ((ListView) v).setEnabled(false);
                } else {
                    v.setEnabled(false);
                    disableSubControls((ViewGroup) v);
                }
            } else if (v instanceof EditText) {
                ((EditText) v).setEnabled(false);
                ((EditText) v).setClickable(false);
            } else if (v instanceof Button) {
                ((Button) v).setEnabled(false);
            } else if (v instanceof ImageView) {
                ((ImageView) v).setEnabled(false);
            } else if (v instanceof TextView) {
                ((TextView) v).setEnabled(false);
            } else {
                v.setEnabled(false);
            }
        }
    }

    /**
     * 设置单位
     *
     * @param aUnitName
     */
    public void setUnit(String aUnitName) {
        tvUnit.setText(aUnitName);
    }

    public void setUnitVisible(boolean isVisible) {
        if (isVisible) {
            tvUnit.setVisibility(VISIBLE);
        } else {
            tvUnit.setVisibility(GONE);
        }
    }

    /**
     * 设置输入框最大长度
     * @param maxLength
     */
    public void setInputMaxLength(int maxLength){
        // Replaces every existing input filter with this single length filter.
        tvValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 设置输入框输入类型 - 0:禁止 2:英文字母
     * 4:英文字母和数字 其他:只能是数字
     * @param typeRule
     */
    public void setInputTypeRule(int typeRule){
        // Enabling first undoes a previous rule of 0, so every call starts from the enabled state.
        setEnabled(true);
        switch (typeRule) {
            case 0:
                setEnabled(false);// 此处会重写父类的方法实现置灰操作
                break;
            case 2:
                // Each rule installs a key listener that accepts only the listed characters and
                // reports the given input class to the keyboard.
                tvValue.setKeyListener(getNumberKeyListener(InputType.TYPE_CLASS_TEXT,"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"));
                break;
            case 4:
                tvValue.setKeyListener(getNumberKeyListener(InputType.TYPE_CLASS_TEXT,"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"));
                break;
            default:
                // Any rule other than 0, 2 or 4 falls back to digits only, for example 1, 3 or -1.
                tvValue.setKeyListener(getNumberKeyListener(InputType.TYPE_CLASS_NUMBER,"0123456789"));
                break;
        }
    }

    private NumberKeyListener getNumberKeyListener(final int inputType, final String strRule){
        return new NumberKeyListener() {
            public int getInputType() {
                return inputType;
            }

            @Override
            protected char[] getAcceptedChars() {
                // Returns a new array on each call, built from the captured rule string.
                return strRule.toCharArray();
            }
        };
    }

    /**
     * 弹出键盘
     *
     * @param context
     */
    public static void showInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This toggles the keyboard: it shows the keyboard when hidden, and can hide one that
            // was shown implicitly, so calling it while the keyboard is open may close it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

}
