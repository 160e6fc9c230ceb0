package com.elmelix.unite.digitalplatform.module.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelix.unite.digitalplatform.R;

import java.util.List;

/**
 * <Pre>
 *     切换片区的列表：当前片区高亮
 * </Pre>
 */
public class AreaNameAdapter extends ArrayAdapter<String> {

    private final int resourceId;
    private int currentPos = 0;

    public AreaNameAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        TextView tvName = view.findViewById(R.ViewIds.tv_area_manager_area_name);
        tvName.setText(getItem(position));
        tvName.setTextColor(ContextCompat.getColor(getContext(),
                position == currentPos ? R.color.area_manager_area_selected : R.color.area_manager_area_normal));
        return view;
    }
}
