package com.elmelix.thirdtaskplatform.widget.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播翻页动画的基类：每次先把页面的变换复位，不翻页（isPagingEnabled 为 false）时把页面平移回原位，
 * 使各页叠在同一位置，再交给子类的 onTransform
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * @param position 页面相对当前页的位置：0 为当前页，-1 在左，1 在右
     */
    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        final float width = page.getWidth();
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        page.setTranslationX(isPagingEnabled() ? 0f : -width * position);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        onTransform(page, position);
    }

    /**
     * 为 true 时页面随 ViewPager 正常滑动
     */
    protected boolean isPagingEnabled() {
        return false;
    }
}
