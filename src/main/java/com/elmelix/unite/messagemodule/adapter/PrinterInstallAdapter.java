/*
 * Shows scanned printers as rows with a name, an address and an install button, and passes button
 * taps to an OnClickBtnListener with the row's current position. The list passed in is kept by
 * reference, so the owner changes it and calls notifyDataSetChanged to update the rows.
 */
package com.elmelix.unite.messagemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.unite.messagemodule.R;

import java.util.List;

public class PrinterInstallAdapter extends RecyclerView.Adapter<PrinterInstallAdapter.InstallViewHolder> {
    private Context context;
    private List<PrinterInfo> data;
    private LayoutInflater inflater;
    /**
     * Optional; while it is null, button taps do nothing.
     */
    private OnClickBtnListener onClickBtnListener;

    public PrinterInstallAdapter(Context context,List<PrinterInfo> data){
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public InstallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_thirdpart_printer_install, parent, false);
        return new InstallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InstallViewHolder holder, int position) {
        PrinterInfo printerInfo = data.get(position);
        holder.mNameTv.setText(printerInfo.getName());
        holder.mAddressTv.setText(printerInfo.getAddr());

        // Label 0 gives an enabled install button and label 2 a disabled installed one. Any other
        // label leaves the button text and state as they already were on the reused row.
        switch(printerInfo.getLabel()){
            case 0 :{
                holder.mInstallBtn.setEnabled(true);
                holder.mInstallBtn.setText("安装");
                break;
            }
            case 2: {
                holder.mInstallBtn.setEnabled(false);
                holder.mInstallBtn.setText("已安装");
                break;
            }
        }

        holder.mInstallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickBtnListener != null){
                    // getAdapterPosition is read at tap time rather than the bound position, so it
                    // follows later list changes but can be -1 (NO_POSITION), which the receiver
                    // must check.
                    onClickBtnListener.onClickBtn(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnClickBtnListener(OnClickBtnListener onClickBtnListener){
        this.onClickBtnListener = onClickBtnListener;
    }

    class InstallViewHolder extends RecyclerView.ViewHolder{

        TextView mNameTv;
        TextView mAddressTv;
        Button mInstallBtn;

        public InstallViewHolder(View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_aipi_name);
            mAddressTv = (TextView) itemView.findViewById(R.id.tv_aipi_addr);
            mInstallBtn = (Button) itemView.findViewById(R.id.btn_aipi_install);
        }
    }

    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    public interface OnClickBtnListener {
        void onClickBtn(int position);
    }
}
