/*
 * Shows one image full screen from a URL passed in the Intent, loaded by Glide into a zoomable
 * MyPhotoView. A single tap on the image, a touch that reaches the Activity itself, or a failed
 * load closes the screen. A failed load also shows a toast and logs the error.
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.widget.MyPhotoView;
import com.elmelix.util.toast.ToastUtil;

/**
 * 用途：支持触摸放大的activty
 */
public class LargeImageActivity extends Activity {
    public static final String IMAGE_URL = "image_url";
    private MyPhotoView mLargeImage;

    public static void goToLargeImageActivity(Context context, String url) {
        Intent intent = new Intent(context, LargeImageActivity.class);
        intent.putExtra(IMAGE_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_image_view);
        mLargeImage = findViewById(R.id.large_image);

        // Read from the IMAGE_URL extra written by goToLargeImageActivity; a missing extra yields
        // null.
        String url = getIntent().getStringExtra(IMAGE_URL);
        mLargeImage.setFakeScaleType(ImageView.ScaleType.FIT_CENTER);

        mLargeImage.setOnSingleClickListenner(new MyPhotoView.OnSingleClickListenner() {
            @Override
            public void onSingleClick() {
                finish();
            }
        });

        Glide.with(this).load(url).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_image_load_fail);
                finish();
                UserLogUtils.e("一键沟通LargeImageActivity图片加载失败：%s", e);
                // Returning false lets Glide carry on with its normal failure handling and set the
                // error image, though the Activity is already finishing.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Passes the loaded drawable to resetBaseMatrix; returning false lets Glide still
                // place it into the view.
                mLargeImage.resetBaseMatrix(resource);
                return false;
            }
        }).placeholder(R.mipmap.image_place_holder).error(R.mipmap.image_load_failed).into(mLargeImage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the image view does not consume ends the Activity and is reported as handled.
        finish();
        return true;
    }
}
