/*
 * Shows tag rows as the tag followed by " : " and then its description, and hides the tag label
 * when the type-and-level flag is set.
 */
package com.elmelix.unite.digitalplatform.module.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.map.biz.AoiIDAndTagsBean;

import java.util.List;

public class AreaTagDetailAdapter extends ArrayAdapter<AoiIDAndTagsBean.AoiTagAndDescBean> {
    private int resourceId;
    private String mAoiName;
    

    public AreaTagDetailAdapter(Context context, int resource, List<AoiIDAndTagsBean.AoiTagAndDescBean> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AoiIDAndTagsBean.AoiTagAndDescBean item = getItem(position);
        // Each call inflates a new row from the layout id passed to the constructor.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        TextView tvTag = view.findViewById(R.ViewIds.tv_area_manager_tag);
        TextView tvDsc = view.findViewById(R.ViewIds.tv_area_manager_allowance_tag_dsc);
        tvTag.setText(item.getAoiTag() + " : ");
        tvDsc.setText(item.getAoiTagDesc());
        // The flag is read at bind time, so setting it after setAdapter still affects rows drawn
        // later; rows already shown keep their state until the list redraws them.
        tvTag.setVisibility(isTypeAndLevelPage ? View.GONE : View.VISIBLE);
        return view;
    }



    public String getAoiName() {
        return mAoiName;
    }

    public void setAoiName(String aoiName) {
        mAoiName = aoiName;
    }

    /**
     * False by default, so the tag label shows unless setTypeAndLevelPage(true) is called.
     */
    private boolean isTypeAndLevelPage;
    public void setTypeAndLevelPage(boolean typeAndLevelPage) {
        isTypeAndLevelPage = typeAndLevelPage;
    }
}
