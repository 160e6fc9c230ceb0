/*
 * Drives a pull-to-expand header on an AppBarLayout inside a CoordinatorLayout: dragging down past
 * the bar's resting bottom stretches the bar and grows a tagged fold view, and releasing snaps it
 * fully open or closed. Views are found by tag during layout, and the fold view's full height is
 * read from a dimension on its first pre-draw. Nested scroll callbacks feed scale(), which tracks
 * finger travel and sets the fold height and the bar's bottom; onStopNestedScroll then calls
 * animToStandard to choose animToShow or animToFold. Opening schedules a handler message that
 * toggles the header again after 30 seconds and notifies the registered listener.
 */
package com.elmelix.unite.digitalplatform.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.widget.DisInterceptNestedScrollView;

public class FoldBehavior extends AppBarLayout.Behavior {

    private Context mContext;
    /**
     * Cap in pixels on accumulated finger travel in scale(); together with HARD_RATIO it limits
     * the scale factor to 1 + 1000 / 200 = 6.
     */
    private final static float MAX_HEIGHT = 1000;
    /**
     * Finger travel in pixels per unit of scale increase, so 200 px of drag raises the scale from
     * 1 to 2.
     */
    private final static float HARD_RATIO = 200;
    /**
     * Full open height of the fold view, shared by all instances because it is static; it stays -1
     * until the fold view's first pre-draw reads it from resources.
     */
    private static int TARGET_REFESH_HEIGHT = -1;
    private float mLastScale;
    /**
     * Accumulated finger travel, positive when pulling down and kept at most MAX_HEIGHT; it can
     * drop below zero when pushing up, which scale() absorbs by keeping the factor at least 1.
     */
    private float mFingerMoveDy;
    /**
     * How far the bar's bottom sits below mParentHeight, which is also the fold view's height
     * before clamping; animToStandard and onStopNestedScroll compare it with TARGET_REFESH_HEIGHT.
     */
    private int mViewMoveDy;
    private int mLastBottom;
    private int mParentHeightCache;
    /**
     * Bar height while folded, the baseline for every bottom calculation; it is refreshed from
     * mParentHeightCache only while folded.
     */
    private int mParentHeight;
    private int mTargetViewHeight = -1;
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;
    /**
     * Largest per-event scroll delta scale() accepts; every layout pass replaces it with a
     * dimension resource.
     */
    private int STEPTHRESHOLD = 50;
    /**
     * True from the start of a snap or timed toggle until its animation ends; it blocks
     * onNestedPreScroll from scaling and makes animToStandard return at once.
     */
    private boolean isRecovering = false;
    /**
     * true展开 false折叠
     */
    private boolean isShow_foldinfo = false;
    /**
     * Set once scaling starts so later pre-scroll events keep going to scale() even when the
     * direction test fails; cleared on stop and when setTargetHeight hits either limit.
     */
    private boolean isScale = false;
    /**
     * Set when the timed path starts opening and cleared when any animation ends, so
     * changeFoldStatus cannot start a second open meanwhile.
     */
    private boolean isHanld = false;
    /**
     * -1→ 向下快速滑动，展开折叠项
     * 1→ 向上快速滑动，收起折叠项
     */
    private int flingDirection = 0;
    private final static int CHANGE_FOLD_STATUS = 10001;
    private final ChangeStatusHandler handler = new ChangeStatusHandler();
    private onFoldStatusListener foldStatusListener;

    private AppBarLayout mAppBarLayout;
    private Toolbar mToolBar;
    private View mFoldView;
    private static final String TAG_TOOLBAR = "toolbar";
    private static final String TAG_TOOLBAR_OPEN = "toolbaropen";
    private static final String TAG_TOOLBAR_CLOSE = "toolbarclose";
    private static final String TAG_INFO_BG = "infobg";
    private static final String TAG_FOLDINFO = "foldinfo";
    private static final String TAG_FOLDSIGN = "foldsign";
    private View toolbarOpen;
    private View toolbarClose;
    private View infoBg;
    private View signView;

    public FoldBehavior() {
    }

    public FoldBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent, final AppBarLayout abl, int layoutDirection) {
        // The base behavior lays out the bar first; each tagged view is then resolved once,
        // searching the whole CoordinatorLayout.
        final boolean result = super.onLayoutChild(parent, abl, layoutDirection);
        if (mToolBar == null) {
            mToolBar = (Toolbar) parent.findViewWithTag(TAG_TOOLBAR);
        }
        if (toolbarOpen == null) {
            toolbarOpen = parent.findViewWithTag(TAG_TOOLBAR_OPEN);
        }
        if (toolbarClose == null) {
            toolbarClose = parent.findViewWithTag(TAG_TOOLBAR_CLOSE);
        }
        if (infoBg == null) {
            infoBg = parent.findViewWithTag(TAG_INFO_BG);
        }

        if (signView == null) {
            signView = parent.findViewWithTag(TAG_FOLDSIGN);
        }

        if (mFoldView == null) {
            mFoldView = parent.findViewWithTag(TAG_FOLDINFO);
            // The full height is read on the first pre-draw and the listener removes itself;
            // returning false skips drawing that one frame.
            mFoldView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mFoldView.getViewTreeObserver().removeOnPreDrawListener(this);
                    TARGET_REFESH_HEIGHT = mContext.getResources().getDimensionPixelOffset(R.dimen.y230);
                    mTargetViewHeight = TARGET_REFESH_HEIGHT;
                    return false;
                }
            });
            if (mFoldView != null) {
                initial(abl);
            }
        }
        STEPTHRESHOLD = mContext.getResources().getDimensionPixelOffset(R.dimen.y50);
        if (mOffsetListener == null) {
            mOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse progress from 0 to 1 drives infoBg's fade, e.g. an offset of -50 in a
                // 200 px scroll range gives alpha 0.75.
                float progress = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                infoBg.setAlpha(1 - progress);

                if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() / 2) {
                }
            }
            };
            // Added once thanks to the null check, so repeated layout passes do not stack
            // listeners.
            abl.addOnOffsetChangedListener(mOffsetListener);
        }
        return result;
    }

    private void initial(AppBarLayout abl) {
        mAppBarLayout = abl;
        mAppBarLayout.setClipChildren(false);
        // Resting bar height as first measured; onNestedPreScroll later swaps in the folded height
        // cached at scroll start.
        mParentHeight = mAppBarLayout.getHeight();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        Log.d("FoldBehavior", "onStartNestedScroll : ");
        // 初始的高度
        if (isShow_foldinfo == false) {
            // Only the folded height is cached, so an open, stretched bar never becomes the
            // baseline.
            mParentHeightCache = child.getHeight();
        }

        // Scroll views of this type always start a nested scroll with the bar, whatever the base
        // behavior would decide.
        if (target instanceof DisInterceptNestedScrollView) {
            Log.d("FoldBehavior", "onStartNestedScroll : true");
            return true;
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        Log.d("FoldBehavior", "onNestedPreScroll :  " + dx + " " + dy + " " + mParentHeight);
        if (isRecovering == false && mFoldView != null) {
            // 折叠时若高度变化，重新赋值给整个高度
            if (isShow_foldinfo == false && mParentHeight != mParentHeightCache) {
                mParentHeight = mParentHeightCache;
            }

            Log.d("FoldBehavior", "onNestedPreScroll :  " + isShow_foldinfo + " " + child.getBottom());
            // 向下滚动 折叠未打开，底部大于等于原高度 |||| 继续阻尼
            if (((dy < 0 && isShow_foldinfo == false && child.getBottom() >= mParentHeight)) || isScale == true) {
                scale(child, dy, target);
                return;
            } else if (dy > 0 && isShow_foldinfo == true && child.getBottom() > mParentHeight) {
                // 向上滚动时，已展开且底部超过原高度，需要缩小
                scale(child, dy, target);
                return;
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    /**
     * Allows stretching unless the target is a RecyclerView with a LinearLayoutManager whose first
     * visible item is not position 0; any other target always passes.
     */
    private boolean canScale(View target) {
        if (target instanceof RecyclerView &&
                ((RecyclerView) target).getLayoutManager() instanceof LinearLayoutManager) {
            RecyclerView recyclerView = (RecyclerView) target;
            LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstItemPosition = linearManager.findFirstVisibleItemPosition();
            if (firstItemPosition != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        Log.d("FoldBehavior", "onNestedPreFling :  " + isShow_foldinfo + " velocityX : " + velocityX + " velocityY : " + velocityY);
        // Flings faster than 2000 px/s leave a direction for animToStandard: a downward one at or
        // past the resting bottom asks to open, an upward one while stretched asks to close.
        if (child.getBottom() >= mParentHeight && velocityY < -2000) {
            flingDirection = -1;
        }
        if (child.getBottom() > mParentHeight && velocityY > 2000) {
            flingDirection = 1;
        }
        // While open, the fling is reported as consumed so it neither scrolls the target nor
        // collapses the bar.
        if (isShow_foldinfo == true) {
            return true;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        Log.d("FoldBehavior", "onStopNestedScroll : ");
        isScale = false;
        // When no snap was started, the offset is at an end: at or past the full height marks the
        // header open, and zero resets finger travel and marks it folded.
        if (animToStandard() == true) {

        } else {
            if (mViewMoveDy >= TARGET_REFESH_HEIGHT) {
                isShow_foldinfo = true;
            }
            if (mViewMoveDy == 0) {
                mFingerMoveDy = 0;
                isShow_foldinfo = false;
            }
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    private void scale(AppBarLayout abl, int dy, View target) {
        // 判断子View是否滑动到顶部
        if (dy < 0 && !canScale(target)) {
            return;
        }
        // 单次滑动距离超过STEPTHRESHOLD时忽略
        if (-dy > STEPTHRESHOLD || dy > STEPTHRESHOLD) {
            return;
        }

        // 缩放效果计算
        mFingerMoveDy += (-dy); // 用户累计的滑动距离
        mFingerMoveDy = Math.min(mFingerMoveDy, MAX_HEIGHT); // 用户累计的滑动距离
        // Example with mTargetViewHeight 300 and mParentHeight 400: 100 px of travel gives scale
        // 1.5, bottom 150 * 0.5 + 400 = 475 and mViewMoveDy 75. Because mTargetViewHeight / 2 is
        // integer division, the offset stays 0 while the height is still -1.
        mLastScale = Math.max(1f, mFingerMoveDy / HARD_RATIO + 1f); // 缩放比

        mLastBottom = (int) (mTargetViewHeight / 2 * (mLastScale - 1)) + mParentHeight; // 当前底部高度
        mViewMoveDy = mLastBottom - mParentHeight; // Header的Y轴要偏移的距离
        isScale = true; // 启动缩放

        Log.d("FoldBehavior", "scale :  mFingerMoveDy " + mFingerMoveDy + " mViewMoveDy " + mViewMoveDy);
        // setTargetHeight clamps the fold view to 0..TARGET_REFESH_HEIGHT, while the bar's bottom
        // uses the unclamped mLastBottom.
        setTargetHeight(mViewMoveDy); // 设置目标View的高度
        abl.setBottom(mLastBottom); // 父容器的底边高度进行缩放
    }

    /**
     * Animates the offset from its current value to the full fold height over 200 ms, moving the
     * fold view and the bar's bottom together, then marks the header open and clears isRecovering
     * and isHanld. The 30 second timer and the listener call happen when the animation starts, not
     * when it ends.
     */
    private void animToShow() {

        ValueAnimator animator = ValueAnimator.ofInt(mViewMoveDy, TARGET_REFESH_HEIGHT).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTargetHeight((int) animation.getAnimatedValue());
                mViewMoveDy = (int) animation.getAnimatedValue();
                mLastBottom = mParentHeight + mViewMoveDy;
                mAppBarLayout.setBottom(mLastBottom); // 实时设置父View的高度
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isRecovering = false;
                mViewMoveDy = TARGET_REFESH_HEIGHT;
                isHanld = false;
                isShow_foldinfo = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        sendMessageLocal();
    }

    /**
     * Shrinks the fold view and the bar's bottom linearly to zero offset over 200 ms using only
     * the animated fraction, since the scale values given to ofFloat set no size. At the end it
     * resets offset and finger travel so the next drag starts from zero; any pending timed toggle
     * is removed at start.
     */
    private void animToFold() {
        ValueAnimator animator = ValueAnimator.ofFloat(mLastScale, 1).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTargetHeight((int) (mViewMoveDy * (1 - animation.getAnimatedFraction())));
                mAppBarLayout.setBottom((int) (mLastBottom - mViewMoveDy * animation.getAnimatedFraction()));
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isRecovering = false;
                mViewMoveDy = 0;
                mFingerMoveDy = 0;
                isHanld = false;
                isShow_foldinfo = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        removeMessageLocal();
    }

    private void sendMessageLocal() {
        if (handler != null) {
            // The message reaches ChangeStatusHandler, which calls changeFoldStatus; with the
            // header open by then, that folds it.
            handler.sendEmptyMessageDelayed(CHANGE_FOLD_STATUS, 30 * 1000); // 30s后切换折叠状态
        }

        if (foldStatusListener != null) {
            foldStatusListener.currentStatus(true);
        }
    }

    private void removeMessageLocal() {
        if (handler != null) {
            handler.removeMessages(CHANGE_FOLD_STATUS);
        }
    }

    /**
     * Returns true when a snap is running or was just started, and false when the offset needs
     * none. An open header stays open only at two thirds of the full height or more with no upward
     * fling; a folded one opens past one third or on a downward fling. With a full height of 300,
     * releasing a folded drag at 120 opens it and at 90 folds it. The fling direction is used up
     * here.
     */
    public boolean animToStandard() {
        if (this.isRecovering) {
            Log.d("FoldBehavior", "animToStandard isRecovering");
            return true;
        }
        if ((mViewMoveDy < TARGET_REFESH_HEIGHT && mViewMoveDy > 0) || flingDirection != 0) {
            Log.d("FoldBehavior", "animToStandard");
            this.isRecovering = true;
            if (isShow_foldinfo == true) {
                if (mViewMoveDy >= TARGET_REFESH_HEIGHT * 2 / 3 && flingDirection <= 0) {
                    animToShow();
                } else {
                    animToFold();
                }
            } else {
                if (mViewMoveDy > TARGET_REFESH_HEIGHT / 3 || flingDirection < 0) {
                    animToShow();
                } else {
                    animToFold();
                }
            }
            flingDirection = 0;
            return true;
        } else {
            Log.d("FoldBehavior", "animToStandard false");
            return false;
        }
    }

    /**
     * Clamps to 0..TARGET_REFESH_HEIGHT, and reaching either limit sets the open flag and stops
     * scaling; the sign view turns in proportion, e.g. 150 of 300 gives 90 degrees.
     */
    private void setTargetHeight(int height) {
        if (height <= 0) {
            height = 0;
            isShow_foldinfo = false;
            isScale = false;
        }
        if (height > TARGET_REFESH_HEIGHT) {
            height = TARGET_REFESH_HEIGHT;
            isShow_foldinfo = true;
            isScale = false;
        }
        ViewGroup.LayoutParams layoutParams = mFoldView.getLayoutParams();
        layoutParams.height = height;
        mFoldView.setLayoutParams(layoutParams);
        if (signView != null) {
            float rotation = height * 180.0f / TARGET_REFESH_HEIGHT;
            signView.setRotation(rotation);
        }
    }

    /**
     * Receives true each time animToShow starts.
     */
    public interface onFoldStatusListener {

        void currentStatus(boolean status);
    }

    /**
     * 定时切换折叠状态
     */
    private class ChangeStatusHandler extends Handler {
        /**
         * Built with the no-argument Handler constructor, so messages run on the looper of the
         * thread that created the behavior.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHANGE_FOLD_STATUS) {
                changeFoldStatus();
            }
        }
    }

    /**
     * Marks a recovery so drags are ignored, then opens when folded and no open is in progress,
     * and otherwise folds.
     */
    public void changeFoldStatus() {
        isRecovering = true;
        isScale = false;
        if (isShow_foldinfo == false && isHanld == false) {
            isHanld = true;
            animToShow();
        } else {
            animToFold();
        }
    }

    public void setOnFoldStatusListener(onFoldStatusListener listener) {
        this.foldStatusListener = listener;
    }
}
