/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, JCenter era, not served here): a vertical
 * layout around one content view. Dragging down when the content is at its top refreshes; dragging up when
 * it is at its bottom loads more. Only the members the program calls, written from its callers.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    public static final int STATE_NONE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_RELEASE = 2;
    public static final int STATE_REFRESHING = 3;
    public static final int STATE_LOADING = 4;
    public static final int STATE_ALL_LOADED = 5;

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private int mState = STATE_NONE;
    private boolean mLoadmoreFinished;
    private float mDragRate = 0.5f;
    private float mDownY;
    private final int mTouchSlop;
    private final int mTriggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        mFooter = sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        addView(mHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeader.getView().setVisibility(GONE);
        mFooter.getView().setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }



    /** 触发刷新，同下拉释放 */
    public boolean autoRefresh() {
        if (mState != STATE_NONE) {
            return false;
        }
        setState(STATE_REFRESHING);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** 触发加载更多，同上拉释放；已全部加载时不触发 */
    public boolean autoLoadmore() {
        if (mState != STATE_NONE || mLoadmoreFinished) {
            return false;
        }
        setState(STATE_LOADING);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            setState(STATE_NONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (mState == STATE_LOADING) {
            setState(STATE_NONE);
        }
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (mFooter != null && finished) {
            mFooter.onStateChanged(STATE_ALL_LOADED);
        }
        return this;
    }


    @Override
    public RefreshLayout setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        return this;
    }

    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    public RefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        return this;
    }

    public RefreshLayout setEnableFooterTranslationContent(boolean enable) {
        return this;
    }

    public RefreshLayout setEnableOverScrollBounce(boolean enable) {
        return this;
    }

    public RefreshLayout setEnablePureScrollMode(boolean enable) {
        return this;
    }

    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enable) {
        return this;
    }

    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        return this;
    }

    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        return this;
    }

    private void setState(int state) {
        mState = state;
        if (mHeader != null) {
            mHeader.getView().setVisibility(state == STATE_REFRESHING || state == STATE_PULLING || state == STATE_RELEASE ? VISIBLE : GONE);
            mHeader.onStateChanged(state);
        }
        if (mFooter != null) {
            mFooter.getView().setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            mFooter.onStateChanged(mLoadmoreFinished && state == STATE_NONE ? STATE_ALL_LOADED : state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mState == STATE_NONE && content != null) {
            float dy = ev.getY() - mDownY;
            return (dy > mTouchSlop && !content.canScrollVertically(-1))
                    || (dy < -mTouchSlop && !content.canScrollVertically(1) && !mLoadmoreFinished);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = (event.getY() - mDownY) * mDragRate;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                if (dy > mTriggerDistance) {
                    autoRefresh();
                } else if (dy < -mTriggerDistance) {
                    autoLoadmore();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
