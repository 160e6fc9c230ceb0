package com.elmelix.unite.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.bean.LabTagBean;

import java.util.List;

/**
 * Shows rating tags; a click toggles the tag's selected state and tells the listener the position
 * and whether the tag is now chosen. A new list clears the selection.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    private Context mContext;
    private List<LabTagBean> tagList;
    private AdapterItemClickListener itemClickListener;

    public TagAdapter(Context context, List<LabTagBean> tags) {
        this.mContext = context;
        this.tagList = tags;
    }

    public void setOnItemsclickListener(AdapterItemClickListener i) {
        this.itemClickListener = i;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_tag, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TagViewHolder holder, int position) {
        holder.textTag.setText(tagList.get(position).getTagName());
        holder.textTag.setSelected(false);
        holder.textTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean enable = !v.isSelected();
                v.setSelected(enable);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), enable);
                }
            }
        });
    }

    public void setnotify(List<LabTagBean> tags) {
        this.tagList = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView textTag;

        public TagViewHolder(View itemView) {
            super(itemView);
            textTag = itemView.findViewById(R.id.text_tag);
        }
    }

    public interface AdapterItemClickListener {
        void onItemClick(int position, boolean enable);
    }
}
