package com.elmelix.unite.digitalplatform.module.map.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.biz.HeatMapItemBean;

import java.util.List;

public class HeatMapAdapter extends BaseQuickAdapter<HeatMapItemBean, BaseViewHolder> {
    public HeatMapAdapter(int layoutResId, List<HeatMapItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeatMapItemBean item) {

        View circleView = helper.getView(R.ViewIds.tv_heat_map_circle);
        // The cast requires the circle view's background to be a GradientDrawable; it is mutated so
        // that each row keeps its own colour instead of sharing the last one set. parseColor
        // throws IllegalArgumentException for color strings it cannot parse, such as an empty
        // string.
        GradientDrawable circleViewGd = (GradientDrawable) circleView.getBackground().mutate();
        circleViewGd.setColor(Color.parseColor(item.getColor()));
        // A null or empty count is shown as "无".
        helper.setText(R.ViewIds.tv_heat_map_count, TextUtils.isEmpty(item.getCount()) ? "无" : item.getCount());
        helper.setText(R.ViewIds.tv_heat_map_desc, item.getDesc());
    }
}
