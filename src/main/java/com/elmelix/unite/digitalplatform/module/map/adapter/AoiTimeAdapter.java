/*
 * Binds each time-range row: the start and end times go into their text views, and the row icon
 * shows add when timeSwitch is true and delete otherwise.
 */
package com.elmelix.unite.digitalplatform.module.map.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiTimeItemBean;

import java.util.List;

public class AoiTimeAdapter extends BaseQuickAdapter<AoiTimeItemBean, BaseViewHolder> {
    public AoiTimeAdapter(int layoutResId, List<AoiTimeItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AoiTimeItemBean item) {
        helper.setText(R.ViewIds.tv_time_from, item.getStartTime());
        helper.setText(R.ViewIds.tv_time_to, item.getEndTime());
        helper.setImageResource(R.ViewIds.iv_aoi_time_switch, item.isTimeSwitch() ? R.mipmap.ic_aoi_add : R.mipmap.ic_aoi_delete);
        // Registers the two times and the icon as child clicks, so the adapter's child click
        // listener decides what each tap does.
        helper.addOnClickListener(R.ViewIds.tv_time_from);
        helper.addOnClickListener(R.ViewIds.tv_time_to);
        helper.addOnClickListener(R.ViewIds.iv_aoi_time_switch);
    }
}
