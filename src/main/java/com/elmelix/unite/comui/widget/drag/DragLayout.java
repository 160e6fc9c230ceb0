/*
 * Stacks two full-size child views and lets the user drag between them as two vertical pages: a
 * ViewDragHelper moves whichever child is grabbed, and onViewPosChanged keeps the other child
 * exactly one viewHeight away. dispatchTouchEvent decides when to feed moves to the helper, using
 * state pushed in through the setters (list scroll offset, tab switch, visibility, scan status).
 * onInterceptTouchEvent records where the gesture started. On release, animTopOrBottom either
 * springs back or settles onto the other page, and computeScroll drives that animation frame by
 * frame. Page 2 has frameView2 at top 0 and page 1 has it at viewHeight; the listener hears each
 * page change.
 */
package com.elmelix.unite.comui.widget.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.elmelix.unite.comui.utils.softinput.SoftInputDetector;

public class DragLayout extends ViewGroup {

    private static final int VEL_THRESHOLD = 7900;//速度阈值
    /**
     * Drag distance in pixels a released page must pass before it switches pages instead of
     * springing back.
     */
    public static final int DISTANCE_THRESHOLD = 150;//移动距离阈值
    private View frameView2;
    private View frameView1;
    private ViewDragHelper mDragHelper;
    private int viewHeight;
    private long downTime;
    /**
     * Holds frameView2's top at ACTION_DOWN; animTopOrBottom compares it with 0 and viewHeight to
     * tell which page the gesture began on.
     */
    private int downTop1;//刚触摸 滑动布局top值

    /**
     * Vertical scroll offset of the inner list; dispatchTouchEvent only takes over a drag when it
     * is 0, and every gesture end resets it to 0.
     */
    private int flatListY;
    private int flatListY4Fliging;//长列表纵向滚动距离
    private boolean isIntercept;//是否拦截事件
    private boolean isHandle = true;//条件不满足情况下不允许处理事件
    /**
     * Either 1 or 2; 2 means frameView2 rests at top 0.
     */
    private int mCurrentViewPosition = 2;//当前布局位
    private boolean isSwitchFragmented;//是否切换tabFragment
    private int mCurrentFragmentIndex;
    private boolean onTouchEvent;//绑定单子详情布局新增flatListY==0,且显示并按下后才接受DragHelper的处理
    private boolean isShow;//单子详情布局显示状态
    private int scanDragStatus;//扫码标识符
    /**
     * Moves fed to the drag helper in the current gesture; 0 means a synthetic DOWN is still owed.
     */
    private int dragDownCount;

    private PageChangeListener changePageListener;
    private SoftInputDetector mSoftInputDetector = new SoftInputDetector(getContext(), this);

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Sensitivity 10 scales the helper's touch slop to a tenth of the system value, so drags
        // start after very little movement.
        mDragHelper = ViewDragHelper.create(this, 10.0f, new DragHelperCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        setScrollingCacheEnabled(false);
    }

    /**
     * Turns the drawing cache of each non-GONE child on or off and discards whatever cache it
     * holds.
     */
    private void setScrollingCacheEnabled(boolean enabled) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            if (v.getVisibility() != GONE) {
                v.setDrawingCacheEnabled(enabled);
                v.destroyDrawingCache();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least two inflated children, since every drag and layout path dereferences
        // both.
        frameView1 = getChildAt(0);
        frameView2 = getChildAt(1);
    }

    /**
     * Hands an event to ViewDragHelper, printing and swallowing any exception so touch dispatch
     * carries on.
     */
    public void processTouchEvent(MotionEvent event) {
        try {
            mDragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While set, onInterceptTouchEvent claims every event, so children stop receiving the gesture.
     */
    public void needIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation started by smoothSlideViewTo and schedules another frame
        // until it reports done.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setFlatListY(int flatListY) {
        this.flatListY = flatListY;
    }

    public void setFlatListY4FligingY(int flatListY4Fliging) {
        this.flatListY4Fliging = flatListY4Fliging;
    }

    public void setIsHandle(boolean isHandle) {
        this.isHandle = isHandle;
    }

    public void setIsSwitchFragmented(boolean isSwitchFragmented) {
        this.isSwitchFragmented = isSwitchFragmented;
    }

    public void setmCurrentFragmentIndex(int index) {
        this.mCurrentFragmentIndex = index;
    }

    public void setonTouchEvent(boolean onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    public void setScanDragStatus(int status) {
        this.scanDragStatus = status;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Any child can be grabbed; which one moved is sorted out in onViewPositionChanged and
            // on release.
            return true;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // frameView2 maps to type 2 and any other child to type 1, so the partner view is
            // moved to stay attached.
            onViewPosChanged(changedView == frameView2 ? 2 : 1, top);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A positive range lets ViewDragHelper pass its vertical slop check and capture a
            // child even over clickable content.
            return 1;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The velocity is passed on, but animTopOrBottom decides from position alone.
            animTopOrBottom(releasedChild, yvel);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int childTop = top;
            //对滑动的view进行滑动范围限制
            if (child == frameView1) {
                //frameView1已完全移到屏幕下方
                if (top > 0) {
                    childTop = 0;
                }
            } else if (child == frameView2) {
                //frameView2已完全移到屏幕上方
                if (top < 0) {
                    childTop = 0;
                }
            }

            // frameView1 cannot go below 0 and frameView2 cannot go above 0, and then only a third
            // of the requested step is applied to damp the drag; for example, top 300 with a
            // proposed 330 gives 310, and a step under 3 px truncates to no movement.
            return child.getTop() + ((childTop - child.getTop()) / 3);
        }
    }

    //根据滑动位置动态调整两块布局显示位置
    private void onViewPosChanged(int type, int top) {
        //判断移动的是哪个区域
        if (type == 1) {
            //frameView2往下移
            int bias = frameView1.getTop() + viewHeight - frameView2.getTop();
            // Keeps frameView2's top at frameView1's top plus viewHeight; with viewHeight 1000 and
            // frameView1 at -400, frameView2 lands at 600.
            frameView2.offsetTopAndBottom(bias);
        } else if (type == 2) {
            //frameView1往上移
            int bias = frameView2.getTop() - viewHeight - frameView1.getTop();
            // Keeps frameView1 one viewHeight above frameView2; frameView2 at 200 puts frameView1
            // at -800.
            frameView1.offsetTopAndBottom(bias);
        }

        invalidate();
    }

    /**
     * 动画作用的方式
     *
     * @param releasedChild
     * @param yvel
     */
    public void animTopOrBottom(View releasedChild, float yvel) {
        // 0 is the spring-back target used whenever the threshold test below fails.
        int top = 0;
        if (releasedChild == frameView1) {
            // Switches only if the gesture began on page 1 (frameView2 at viewHeight) and
            // frameView1 was pulled more than 150 px up; settling it at -viewHeight brings
            // frameView2 to 0.
            if (downTop1 == viewHeight && frameView1.getTop() < -DISTANCE_THRESHOLD) {
                //摘单至出单
                top = -viewHeight;
                mCurrentViewPosition = 2;

                if (changePageListener != null) {
                    // The listener hears the new page as the animation starts, not when it
                    // finishes.
                    changePageListener.onPageChange(mCurrentViewPosition);
                }
            }
        } else {
            //详情-〉摘单=位移>DISTANCE_THRESHOLD
            if (downTop1 == 0 && releasedChild.getTop() > DISTANCE_THRESHOLD) {
                top = viewHeight;
                mCurrentViewPosition = 1;
                if (changePageListener != null) {
                    changePageListener.onPageChange(mCurrentViewPosition);
                }
            }
        }

        // smoothSlideViewTo returns true while motion remains; computeScroll then keeps the settle
        // going, and onViewPositionChanged moves the partner view each frame.
        if (mDragHelper.smoothSlideViewTo(releasedChild, 0, top)) {
            ViewCompat.postInvalidateOnAnimation(DragLayout.this);
        }
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Whenever frameView2 sits at 0, the first pass included, both children are laid out full
        // size at the top and frameView1 is pushed down by viewHeight; otherwise both keep their
        // current tops, so a layout pass mid-drag or on page 1 leaves the offsets alone.
        if (frameView2.getTop() == 0) {
            //首次加载界面
            frameView1.layout(l, 0, r, b - t);

            frameView2.layout(l, 0, r, b - t);
            viewHeight = frameView2.getMeasuredHeight();
            //将frameView1往下移动一个界面位置
            frameView1.offsetTopAndBottom(viewHeight);
        } else {
            //重置
            frameView1.layout(l, frameView1.getTop(), r, frameView1.getBottom());
            frameView2.layout(l, frameView2.getTop(), r, frameView2.getBottom());
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //监听滑块top的值存于变量
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // ViewGroup consults this method on every DOWN, so downTop1 is fresh for each gesture.
            downTop1 = frameView2.getTop();
        }
        if (isIntercept) {
            //外部需求是否拦截事件
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On page 1 the helper is never fed here, so no drag starts; a release mid-drag just snaps
        // frameView1 by position.
        if (getCurrentPosition() == 1) {//摘单列表页dragLayout不可上拉
            if (event.getAction() == MotionEvent.ACTION_UP && isDraging()) {//摘单列表页松开手指调整dragLayout
                animTopOrBottom(getChildAt(0), 0);
            }
            return super.dispatchTouchEvent(event);

        }
        // Dragging is only considered while the detail page is shown, the fragment index is 0 or
        // less, and the scan status is not 1.
        if (isShow && mCurrentFragmentIndex <= 0 && scanDragStatus != 1) {
            // Events from a second pointer are swallowed during a drag, so children never see
            // them.
            if (isDraging() && event.getActionIndex() > 0) {
                return true;//拦截此事件。即后面的子视图不再收到此事件
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    // A downTime of 0 makes the 200 ms check on the first MOVE pass at once, since
                    // any current time minus 0 exceeds 200.
                    if (isSwitchFragmented) {
                        //订单tab切换的时候重置
                        downTime = 0;
                    } else {
                        if (flatListY4Fliging == 0) {
                            //当前处于停留状态
                            downTime = 0;//首次上拉时不触发超时监听
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isDraging()) {//拖动方法
                        if (!onTouchEvent) {//单子详情布局新增flatListY==0,且显示并按下后才接受DragHelper的处理
                            return super.dispatchTouchEvent(event);
                        }
                    }
                    if (System.currentTimeMillis() - downTime > 200 || isSwitchFragmented) {//按下超过200ms或已切换tab时才接管拖动
                        // && binds tighter than ||, so a tab switch alone is enough even when the
                        // list is scrolled.
                        if (flatListY == 0 && isHandle || isSwitchFragmented) {//列表处于顶部并且允许处理,或已切换tab
                            if (flatListY > 0) {//安全阀，理论上不会大于0
                                setIsSwitchFragmented(false);
                            }
                            if(dragDownCount==0) {//首次接管事件前补充DOWN指令
                                // ViewDragHelper needs a DOWN to record where the pointer started,
                                // so the first taken-over MOVE is copied, relabelled as DOWN, fed
                                // in and recycled.
                                MotionEvent downMotion = MotionEvent.obtain(event);
                                if (downMotion != null) {
                                    downMotion.setAction(MotionEvent.ACTION_DOWN);//需要注入DOWN
                                    processTouchEvent(downMotion);
                                    downMotion.recycle();
                                }
                            }
                            dragDownCount++;
                            processTouchEvent(event);//满足条件的情况下接管事件
                            // Once frameView2 has left a rest position, the move is consumed here
                            // and children no longer see it.
                            if (isDraging()) {
                                //拖动中不再把事件传递给子view
                                return true;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Per-gesture state is cleared, so the next gesture must meet the list-at-top
                    // and timing checks again.
                    flatListY = 0;
                    dragDownCount = 0;
                    scanDragStatus = 0;
                    if (isDraging()) {//指令松开,拖动中
                        //当抬起时向下拖动，需要让childView无法抓取
                        needIntercept(true);
                        // Snaps frameView2 by distance alone; zero velocity is passed.
                        animTopOrBottom(getChildAt(1), 0);
                    }
                    setIsSwitchFragmented(false);
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 测量子视图,自身尺寸按父布局给定的大小.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Soft-input detection runs on every measure pass, before the children are measured.
        mSoftInputDetector.detect();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Because size equals the spec size, the result is the spec size in every mode, so the
        // layout fills whatever its parent offers.
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), resolveSizeAndState(height, heightMeasureSpec, 0));

    }

    /**
     * Follows the same rules as View.resolveSizeAndState: AT_MOST 1000 with size 1200 gives 1000
     * flagged TOO_SMALL, EXACTLY gives the spec size, UNSPECIFIED gives the requested size, and
     * the child state bits are OR-ed in.
     */
    public static int resolveSizeAndState(int size, int measureSpec, int childMeasuredState) {
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);
        final int result;
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                if (specSize < size) {
                    result = specSize | MEASURED_STATE_TOO_SMALL;
                } else {
                    result = size;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = size;
        }
        return result | (childMeasuredState & MEASURED_STATE_MASK);
    }

    /**
     * Receives 1 or 2 whenever a release or dragDownPage commits to a page change.
     */
    public interface PageChangeListener {
        /**
         * 页面切换时回调
         *
         * @param currentItem 切换到某一页
         */
        void onPageChange(int currentItem);
    }

    public void setPageChangeListener(PageChangeListener nextPageListener) {
        this.changePageListener = nextPageListener;
    }

    /**
     * 获取当前展示界面
     *
     @return 当前界面
     */
    public int getCurrentPosition() {
        return mCurrentViewPosition;
    }

    public boolean isDraging() {
        // True anywhere between the two rest positions; with height 1000, a top of 400 counts as
        // dragging, while 0 or 1000 does not.
        return frameView2.getTop() != 0 && frameView2.getTop() != frameView2.getMeasuredHeight();
    }

    /**
     * Moves from page 1 to page 2 in code: frameView1 slides to -viewHeight and frameView2 follows
     * to 0; on page 2 it does nothing.
     */
    public void dragDownPage() {
        if (getCurrentPosition() == 1) {//摘单列表点击搜索框
            int top = 0;
            mCurrentViewPosition = 2;
            if (changePageListener != null) {
                changePageListener.onPageChange(mCurrentViewPosition);
            }
            top = -viewHeight;
            if (mDragHelper.smoothSlideViewTo(getChildAt(0), 0, top)) {
                ViewCompat.postInvalidateOnAnimation(DragLayout.this);
            }
        }
    }
}
