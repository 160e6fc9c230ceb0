package com.elmelix.unite.comui.widget.layout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 对话框里列表用的纵向 LinearLayoutManager，列表高度随内容
 */
public class FullyLinearLayout extends LinearLayoutManager {

    public FullyLinearLayout(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
