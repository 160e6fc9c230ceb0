/*
 * Data-binding adapters that load an ItemModel's top icon with Glide. They prefer the local
 * itemTopImg and fall back to itemTopImgUrl only when the local one is null and the URL is
 * non-empty. Both methods share one attribute name, and data binding picks the one matching the
 * view type: a TextView gets a fixed-size compound drawable above its text, while an ImageView
 * gets the image directly with a placeholder.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.adapt;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;

public class ViewAdapter {

    /**
     * 自定义Top Drawable
     *
     * @param view TextView
     * @param model ItemModel
     */
    @BindingAdapter("drawableTopForModule")
    public static void drawableTopForModule(TextView view, final ItemModel model) {
        if(model != null){
            // The icon's side length in pixels; each loaded drawable is forced to this square
            // whatever its source size.
            int size = (int)AppContext.getAppContext().getResources().getDimension(R.dimen.y100);//设置的图标固定大小，单位为px
            // The old drawable and any pending Glide request on this view are cleared first, so a
            // reused view neither shows nor later receives a previous item's icon.
            view.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);//重置原drawble
            Glide.with(view.getContext()).clear(view);
            if (model.itemTopImg != null){
                // The image is decoded at its original size and is scaled only by the bounds set
                // when it arrives. setCompoundDrawables, unlike the intrinsic-bounds variant,
                // keeps those bounds.
                Glide.with(view.getContext()).load(model.itemTopImg).fitCenter().override(Target.SIZE_ORIGINAL).into(new CustomViewTarget<TextView, Drawable>(view) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        resource.setBounds(0, 0, size, size);
                        view.setCompoundDrawables(null, resource, null, null);
                    }

                    // On failure nothing is set, so the view stays without a top drawable after
                    // the reset above.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {

                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {

                    }
                });

            }else if (!TextUtils.isEmpty(model.itemTopImgUrl)){//本地图片为空时，再判断图片地址
                // Same handling as the local image, applied to the URL; with neither source set,
                // the view keeps the cleared state.
                Glide.with(view.getContext()).load(model.itemTopImgUrl).fitCenter().override(Target.SIZE_ORIGINAL).into(new CustomViewTarget<TextView, Drawable>(view) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        resource.setBounds(0, 0, size, size);
                        view.setCompoundDrawables(null, resource, null, null);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {

                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {

                    }
                });

            }
        }
    }

    /**
     * 自定义TopImage
     *
     * @param view ImageView
     * @param model ItemModel
     */
    @BindingAdapter("drawableTopForModule")
    public static void drawableTopForModule(ImageView view, final ItemModel model) {

        if(model != null) {
            if (model.itemTopImg != null){
                // Glide shows the placeholder while loading and caches both the source and the
                // transformed image on disk.
                Glide.with(view.getContext()).load(model.itemTopImg)
                        .placeholder(R.mipmap.icon_courierm_home_mark)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(view);
            }else if (!TextUtils.isEmpty(model.itemTopImgUrl)){
                Glide.with(view.getContext()).load(model.itemTopImgUrl)
                        .placeholder(R.mipmap.icon_courierm_home_mark)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(view);
            }
        }
    }


}
