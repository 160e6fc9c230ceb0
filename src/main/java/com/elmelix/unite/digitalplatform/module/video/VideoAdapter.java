/*
 * Shows DatasItem entries in a RecyclerView. Position 0 is a title row, and every other position
 * is a video card with a rounded cover and a play icon. A click moves the "playing" mark: the old
 * item's isPlaying is cleared, the clicked item's is set, both rows are redrawn, and then the
 * activity's onItemClick is called. Binding reads isPlaying to choose the icon, so mCurrentPlaying
 * and the items' flags must change together.
 */
package com.elmelix.unite.digitalplatform.module.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elmelix.unite.comui.rv.BaseItemViewHolder;
import com.elmelix.unite.comui.rv.BaseRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.temp.CornerTransform;

public class VideoAdapter extends BaseRecyclerViewAdapter<ShortVideoDto.DatasItem, BaseItemViewHolder> {
    /**
     * Index of the item marked as playing. It starts at 0, the title row, so the first click on
     * any card counts as a change.
     */
    private int mCurrentPlaying;
    private WorkVideoActivityV2 context;

    public void setmCurrentPlaying(int mCurrentPlaying) {
        this.mCurrentPlaying = mCurrentPlaying;
    }

    public int getmCurrentPlaying() {
        return mCurrentPlaying;
    }

    public VideoAdapter(WorkVideoActivityV2 context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseItemViewHolder iCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemViewHolder itemViewHolder;
        // getItemViewType returns the position itself, so only position 0 gets the title layout
        // and every other type gets a card.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_video_title, parent, false);
            itemViewHolder = new ItemViewHolderTitle(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
            itemViewHolder = new ItemViewHolder(itemView);
        }
        return itemViewHolder;
    }

    @Override
    protected void iBindViewHolder(BaseItemViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            ShortVideoDto.DatasItem item = getItem(position);
            itemViewHolder.tvVideoName.setText(item.getTitle());
            float scale = context.getResources().getDisplayMetrics().density;
            // Converts 5dp to pixels, rounded to the nearest pixel. For example, at density 2.0
            // the value is 5*2+0.5 = 10.5, which casts to 10.
            int dstWidth = (int) (5 * scale + 0.5f);
            CornerTransform transformation = new CornerTransform(context, dstWidth);
            transformation.setExceptCorner(false, false, false, false);
            // The memory cache is skipped, and the disk cache keeps the transformed resource, so
            // rebinding a card loads the rounded image from disk.
            Glide.with(context).load(item.getImgUrl()).dontAnimate()
                    .placeholder(R.drawable.shape_video_default_bg)
                    .error(R.drawable.shape_video_default_bg).skipMemoryCache(true)
                    .transform(transformation)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(itemViewHolder.ivVideoBg);
            // Both branches set ivPlay because holders are reused. Without the else branch, a
            // recycled card could keep a previous item's GIF.
            if (item.isPlaying()) {

                Glide.with(context).asGif().load(R.drawable.video_playing).apply(new RequestOptions()
                        .priority(Priority.HIGH)
                        .fitCenter())
                        .into(itemViewHolder.ivPlay);

            } else {
                itemViewHolder.ivPlay.setImageResource(R.drawable.icon_video_play);
            }
        }
    }

    @Override
    protected boolean onItemLongClickListener(View itemView, int position, ShortVideoDto.DatasItem item) {
        return false;
    }

    @Override
    protected void onItemClickListener(BaseItemViewHolder holder, final View v, final int position, final ShortVideoDto.DatasItem item) {
        // Clicks on the row already playing, and on the title row, do nothing.
        if (mCurrentPlaying != position && position != 0) {
            // The old item is cleared only when getItem gives a non-null value for its index.
            if (getItem(mCurrentPlaying) != null) {
                getItem(mCurrentPlaying).setPlaying(false);
                notifyItemChanged(mCurrentPlaying);
            }
            mCurrentPlaying = position;
            getItem(mCurrentPlaying).setPlaying(true);
            notifyItemChanged(mCurrentPlaying);

            // The activity is notified only after both rows have been updated.
            context.onItemClick(item);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, but iCreateViewHolder only checks for 0.
        return position;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ItemViewHolderTitle extends BaseItemViewHolder {

        ItemViewHolderTitle(View itemView) {
            super(itemView);
        }
    }

    static class ItemViewHolder extends BaseItemViewHolder {
        TextView tvVideoName;
        ImageView ivVideoBg;
        ImageView ivPlay;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvVideoName = itemView.findViewById(R.id.tv_video_name);
            ivVideoBg = itemView.findViewById(R.id.iv_video_bg);
            ivPlay = itemView.findViewById(R.id.iv_video_play_icon);
        }
    }
}
