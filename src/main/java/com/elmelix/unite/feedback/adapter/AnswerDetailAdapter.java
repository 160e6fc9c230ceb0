/*
 * Shows a list of photos, one image per row, from the PhotoPathBean entries held by the inherited
 * list. Each row is inflated from adapter_answer_item. Binding loads a bitmap from the bean's
 * stored path, then hands the holder and position to the inherited onItemClickListener helper.
 */
package com.elmelix.unite.feedback.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.PhotoPathBean;

public class AnswerDetailAdapter extends BaseRecyclerViewAdapter<PhotoPathBean> {

    public AnswerDetailAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_answer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        PhotoPathBean photoPathBean = getList().get(position);
        // A null entry leaves the row unbound: no image is loaded and no click handling is
        // attached.
        if (photoPathBean == null) {
            return;
        }
        String imgPath = photoPathBean.getPhotoPath();
        // The call returns the bitmap directly, so loading happens inside binding, before the
        // image is set.
        Bitmap bitmap = BitmapUtils.loadBitmap(false, imgPath);
        mHolder.mImgPhoto.setImageBitmap(bitmap);
        onItemClickListener(mHolder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImgPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgPhoto = itemView.findViewById(R.id.imgPhoto);
        }
    }
}
