/*
 * Fills each allowance row with a numbered month and an amount, inflating the layout id given to
 * the constructor for every row.
 */
package com.elmelix.unite.digitalplatform.module.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiAreaBasicInfoBean;

import java.util.List;

/**
 * <Pre>
 *     补贴金额的列表数据展示
 * </Pre>
 */
public class AllowanceListAdapter extends ArrayAdapter<AoiAreaBasicInfoBean.DataDTO.AllowanceSettlementInfoDTO> {

    private int resourceId;

    public AllowanceListAdapter(Context context, int resource, List<AoiAreaBasicInfoBean.DataDTO.AllowanceSettlementInfoDTO> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AoiAreaBasicInfoBean.DataDTO.AllowanceSettlementInfoDTO item = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        TextView tvMonth = view.findViewById(R.ViewIds.tv_area_manager_allowance_month);
        TextView tvAmount = view.findViewById(R.ViewIds.tv_area_manager_allowance_amount);
        // Numbering starts at 1, so the first row reads 1: followed by its month.
        tvMonth.setText(String.valueOf(position + 1) + ": " + item.getMonth());
        // The amount is divided by 100 before the yuan text is appended, so 12345 shows as 123.45.
        // Dividing a double keeps the fraction, so 500 shows as 5.0.
        tvAmount.setText(String.valueOf(item.getAmount().doubleValue() / 100) + ResUtil.getString(R.string.text_yuan));
        return view;

    }
}
