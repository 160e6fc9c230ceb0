package com.elmelix.thirdtaskplatform.widget.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * 轮播图的图片加载：创建每页的图片 View 并把 path 指向的图片显示在其中
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
