package com.elmelix.unite.feedback.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.PhotoPathBean;

/**
 * Photo grid of the reply screen: each photo as a thumbnail, and the entry without a path as the
 * "add a photo" cell. Taps go to the listener given.
 */
public class ReplyPicAdapter extends BaseQuickAdapter<PhotoPathBean, BaseViewHolder> {

    private static final int MAX_HEIGHT = 400;

    public ReplyPicAdapter(OnItemClickListener listener) {
        super(R.layout.item_reply_pic);
        setOnItemClickListener(listener);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoPathBean item) {
        ImageView imageView = helper.getView(R.id.iv_reply_pic);
        if (StringUtils.isEmpty(item.getPhotoPath())) {
            imageView.setImageResource(R.drawable.feedback_add_photo);
        } else {
            imageView.setImageBitmap(BitmapUtils.getResizedImage(item.getPhotoPath(), MAX_HEIGHT));
        }
    }
}
