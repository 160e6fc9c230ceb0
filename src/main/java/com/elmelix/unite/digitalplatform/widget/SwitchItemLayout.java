/*
 * Builds a settings row with a title on the left and a switch on the right. Every constructor
 * chains to the three-argument one, which inflates the data-bound row layout into this
 * RelativeLayout and then applies the XML attributes for the title and the top and bottom divider
 * lines. setViewModel later hands a view model to that binding as itemVM.
 */
package com.elmelix.unite.digitalplatform.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.CommFuncsViewModel;

/**
 * 设置项布局（左文字加右开关）
 */
public class SwitchItemLayout extends RelativeLayout {

    private final ViewDataBinding bind;

    public SwitchItemLayout(Context context) {
        this(context, null);
    }

    public SwitchItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated and attached before initAttrs runs, because initAttrs finds the
        // title and divider views in this binding's root.
        bind = DataBindingUtil.inflate(inflater, R.layout.item_setting_switch, this, true);

        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

        TypedArray typedArray1 = context.obtainStyledAttributes(attrs, R.styleable.SwitchItemLayout);
        String title = typedArray1.getString(R.styleable.SwitchItemLayout_title_text);

        // When an attribute is absent its default applies: the top divider shows, and the bottom
        // one (read below with default false) is hidden.
        boolean toptag = typedArray1.getBoolean(R.styleable.SwitchItemLayout_show_top_divider_line, true);
        View top = bind.getRoot().findViewById(R.id.top_divider_line);
        top.setVisibility(toptag ? VISIBLE : GONE);


        TextView contentTitle = bind.getRoot().findViewById(R.id.content_title);
        contentTitle.setText(title);

        boolean bootomtag = typedArray1.getBoolean(R.styleable.SwitchItemLayout_show_bottom_divider_line, false);
        View bottom = bind.getRoot().findViewById(R.id.bottom_divider_line);
        bottom.setVisibility(bootomtag ? VISIBLE : GONE);
        // Recycled only after all three values have been read, since the TypedArray must not be
        // used once recycled.
        typedArray1.recycle();
    }


    public void setViewModel(CommFuncsViewModel.BaseSwitchVM baseSwitchVM) {
        bind.setVariable(BR.itemVM, baseSwitchVM);
    }
}
