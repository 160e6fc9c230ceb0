/*
 * Binds user news entries into rows that show a rounded-corner image loaded with Glide, a short
 * text, a creation time and a read/unread label. Item taps go to the listener passed to the
 * constructor, through the base adapter's own item-click mechanism.
 */
package com.elmelix.unite.digitalplatform.module.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.model.UserNewsBean;
import com.elmelix.unite.digitalplatform.module.message.temp.CornerTransform;

import java.util.List;

public class UserNewsAdapter extends BaseQuickAdapter<UserNewsBean, BaseViewHolder> {

    public UserNewsAdapter(List<UserNewsBean> data, OnItemClickListener onClick) {
        super(R.layout.layout_platform_xiaoge_message_list, data);
        this.setOnItemClickListener(onClick);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserNewsBean item) {
       // The radius is 5dp converted to pixels for the current screen density.
       CornerTransform transformation = new CornerTransform(mContext, dip2px(mContext, 5f));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false, false, true, true);
        // Skips the memory cache and keeps only the final transformed resource on disk; the
        // placeholder shows while the image loads.
        Glide.with(mContext).load(item.getUrl())
                .dontAnimate()
                .placeholder(R.mipmap.img_tt_new_transfer_empt)
                .skipMemoryCache(true)
                .transform(transformation)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) holder.getView(R.id.platform_ib));

        holder.setText(R.id.platform_tv_text, item.getSimpleText());
        holder.setText(R.id.platform_tv_time, item.getCreateTime());
        // The selected state marks unread rows so the label can be styled differently, and the
        // text switches between the unread and read strings.
        holder.getView(R.id.msg_status_tv).setSelected(item.isUnRead());
        holder.setText(R.id.msg_status_tv, item.isUnRead() ? R.string.message_status_unread : R.string.message_status_read);
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 5dp at density 1.5 gives 7.5 +
     * 0.5 = 8, and at density 3.0 gives 15.5, truncated to 15.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
