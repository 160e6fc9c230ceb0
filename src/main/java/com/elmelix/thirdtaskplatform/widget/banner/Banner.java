package com.elmelix.thirdtaskplatform.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elmelix.thirdtaskplatform.widget.banner.listener.OnBannerListener;
import com.elmelix.thirdtaskplatform.widget.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：每张图一页，由 ImageLoaderInterface 创建并加载图片；多于一张时每 delayTime 毫秒自动翻到下一页，
 * 到最后一页后回到第一页；点击某页回调 OnBannerListener，参数为该页在数据列表中的下标
 */
public class Banner extends FrameLayout {

    private static final int DEFAULT_DELAY = 2000;

    private final ViewPager viewPager;
    private final List<Object> imageUrls = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private int delayTime = DEFAULT_DELAY;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = imageUrls.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * 换成新的图片列表，从第一张开始重新轮播
     */
    public void update(List<?> urls) {
        stopAutoPlay();
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        viewPager.setAdapter(new BannerPagerAdapter());
        startAutoPlay();
    }

    public void startAutoPlay() {
        handler.removeCallbacks(autoPlay);
        if (imageUrls.size() > 1) {
            handler.postDelayed(autoPlay, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = imageLoader != null ? imageLoader.createImageView(getContext()) : new View(getContext());
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageUrls.get(position), view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
