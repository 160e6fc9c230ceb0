/*
 * Creates plain ImageViews for banner pages and loads images into them with Glide, showing a
 * placeholder while loading, skipping the memory cache and caching the transformed result on disk.
 */
package com.elmelix.thirdtaskplatform.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.elmelix.base.AppContext;
import com.elmelix.thirdtaskplatform.R;
import com.elmelix.thirdtaskplatform.widget.banner.loader.ImageLoaderInterface;

public class GlideImageLoader implements ImageLoaderInterface<ImageView> {

    /**
     * The request is bound to the application context, not the passed one, so it follows the
     * application's lifecycle; the passed context only supplies the x15 dimension used as the
     * corner radius after fit-center scaling.
     */
    @Override
    public void displayImage(Context context, Object path,ImageView imageView) {
        ((RequestBuilder) Glide.with(AppContext.getAppContext().getApplicationContext())
                .load(path)
                .dontAnimate()//关闭过渡动画
                .placeholder(R.mipmap.icon_banner_holder)//设置占位图
                .skipMemoryCache(true)//关闭内存缓存
                .fitCenter()//按比例横向或纵向进行缩放
                .transform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.x15)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))//缓存转换后的资源
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
