/*
 * Builds one list row for each WorkMobileBean. The row shows the number's label and either the
 * use/stop/change buttons or a "use" marker, depending on whether that entry is settled. Button
 * clicks are passed, with the row's bean and position, to the single MyItemClickListener that
 * PhoneConfirmActivity sets.
 */
package com.elmelix.unite.digitalplatform.module.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;

import java.util.ArrayList;

public class PhoneConfirmAdapter extends ArrayAdapter<WorkMobileBean> {
    /**
     * Layout inflated for every row, taken from the constructor.
     */
    private int resourceId;
    public MyItemClickListener mOnItemClickListener;

    public PhoneConfirmAdapter(Context context, int resource, ArrayList<WorkMobileBean> workMobileList) {
        super(context, resource, workMobileList);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read from the list the activity passed in, so changes the activity makes to
        // that list appear after notifyDataSetChanged.
        WorkMobileBean workMobileBean = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);

        TextView tv_phone_confirm_item_workphone = view.findViewById(R.id.tv_phone_confirm_item_workphone);
        LinearLayout ll_phone_confirm_btn_content = view.findViewById(R.id.ll_phone_confirm_btn_content);
        RelativeLayout rl_phone_confirm_use = view.findViewById(R.id.rl_phone_confirm_use);
        TextView tv_phone_confirm_item_use = view.findViewById(R.id.tv_phone_confirm_item_use);
        TextView tv_phone_confirm_item_stop = view.findViewById(R.id.tv_phone_confirm_item_stop);
        TextView tv_phone_confirm_item_change = view.findViewById(R.id.tv_phone_confirm_item_change);

        // Row 0 is labelled as the main number and has no stop button, so it can't be deleted.
        // This relies on the activity always putting the primary number at index 0.
        if (position == 0) {
            tv_phone_confirm_item_workphone.setText("主号码：" + workMobileBean.getWorkMobile());
            tv_phone_confirm_item_stop.setVisibility(View.GONE);
        } else {
            // Takes the last character of the type tag as the row number, so "workMobile3" is
            // shown as "手机号3: …". The tag must not be empty.
            char posNum = workMobileBean.getWorkMobileType().charAt(workMobileBean.getWorkMobileType().length() - 1);
            tv_phone_confirm_item_workphone.setText("手机号" + posNum + ": " + workMobileBean.getWorkMobile());
        }


        // Click handlers are attached only if a listener was set before the row was built. A
        // listener set later takes effect the next time getView runs.
        if (mOnItemClickListener != null) {
            // Each lambda captures this row's bean and position, and the activity stores that
            // position as currentItem.
            tv_phone_confirm_item_use.setOnClickListener(v -> mOnItemClickListener.onUseClick(workMobileBean, position));
            tv_phone_confirm_item_stop.setOnClickListener(v -> mOnItemClickListener.onStopClick(workMobileBean, position));
            tv_phone_confirm_item_change.setOnClickListener(v -> mOnItemClickListener.onChangeClick(workMobileBean, position));
        }

        // A settled entry hides the action buttons. Its use marker shows only if the number passed
        // the phone check. INVISIBLE keeps the marker's space in the row, while GONE in the other
        // branch removes it.
        if (workMobileBean.isChangeSuccess()) {
            ll_phone_confirm_btn_content.setVisibility(View.GONE);
            rl_phone_confirm_use.setVisibility(workMobileBean.isMobileNomber() ? View.VISIBLE : View.INVISIBLE);
        } else {
            ll_phone_confirm_btn_content.setVisibility(View.VISIBLE);
            rl_phone_confirm_use.setVisibility(View.GONE);
        }
        return view;
    }


    public void setOnItemClickListener(MyItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the three row buttons. Each gets the row's bean and list position.
     */
    public interface MyItemClickListener {
        void onUseClick(WorkMobileBean bean, int pos);

        void onStopClick(WorkMobileBean bean, int pos);

        void onChangeClick(WorkMobileBean bean, int pos);
    }
}
