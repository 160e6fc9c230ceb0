/*
 * Shows saved printers with a name and an address, marks a row with an image when its label is 1,
 * and passes row taps to an OnItemClickListener. The list is kept by reference, so the owner's
 * changes show after notifyDataSetChanged.
 */
package com.elmelix.unite.messagemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.unite.messagemodule.R;

import java.util.List;

public class PrinterSelectAdapter extends RecyclerView.Adapter<PrinterSelectAdapter.SelectViewHolder> {
    private Context context;
    private List<PrinterInfo> data;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public PrinterSelectAdapter(Context context, List<PrinterInfo> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_thirdpart_select_default, parent, false);
        return new SelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectViewHolder holder, final int position) {
        PrinterInfo printerInfo = data.get(position);
        holder.mNameTv.setText(printerInfo.getName());
        holder.mAddressTv.setText(printerInfo.getAddr());

        // Label 1 shows the default marker, and labels 0 and 2 hide it, which resets a reused row.
        // Other labels leave the marker as it was.
        switch (printerInfo.getLabel()) {
            case 1: {
                holder.mDefaultImg.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                holder.mDefaultImg.setVisibility(View.GONE);
                break;
            }
            case 0:
                holder.mDefaultImg.setVisibility(View.GONE);
        }

        // The tap handler is attached only if a listener is set at bind time; rows bound before
        // setOnItemClickListener stay without a handler until they are bound again.
        if (onItemClickListener != null) {
            holder.mItemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, so after items shift the
                    // reported position is the one from the row's last bind.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mAddressTv;
        ImageView mDefaultImg;
        RelativeLayout mItemRl;

        public SelectViewHolder(View itemView) {
            super(itemView);
            mItemRl = (RelativeLayout) itemView.findViewById(R.id.rl_aisd_item);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_aisd_name);
            mAddressTv = (TextView) itemView.findViewById(R.id.tv_aisd_addr);
            mDefaultImg = (ImageView) itemView.findViewById(R.id.iv_aisd_defualt);

        }
    }

    /**
     * Receives the bound position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
