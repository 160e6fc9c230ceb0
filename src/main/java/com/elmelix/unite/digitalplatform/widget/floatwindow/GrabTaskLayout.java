/*
 * A LinearLayout banner that inflates its own title, message, two buttons and content area, takes
 * its settings from GrabTaskBar.Params and removes itself from its parent. setParams copies
 * duration, gravity and flag, fills the texts, sets the click callbacks and prepares both
 * animations; the slide-in is set on the view so it plays once the view is drawn. When the
 * slide-in ends, a delayed task calls the time-out callback and dismiss; dismiss plays the
 * slide-out, and destroy detaches the view 200 ms after it ends. BaseTaskBarUtils finds banners of
 * one kind through mFlag.
 */
package com.elmelix.unite.digitalplatform.widget.floatwindow;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelix.unite.digitalplatform.R;

/**
 * 顶部提示悬浮窗layout实现类
 */

public class GrabTaskLayout extends LinearLayout {

  /**
   * Two seconds; GrabTaskBar.Params also starts from this value.
   */
  public static final long DEFAULT_COOKIE_DURATION = 2000L;
  public static final String DEFAULT_FLAG = "default";

  private RelativeLayout mLayoutGrabView;
  private TextView mTvTitle, mTvMessage;
  private TextView mBtnLeft,mBtnRight;
  private Animation mSlideInAnimation;
  private Animation mSlideOutAnimation;
  private LinearLayout mLayoutCookie;
  private long mDuration = DEFAULT_COOKIE_DURATION;
  /**
   * Layout default only; setParams overwrites it, and GrabTaskBar.Params starts from Gravity.TOP.
   */
  private int mGravity = Gravity.BOTTOM;
  /**
   * Set only by the one-argument constructor; layouts built through the other constructors keep 0.
   */
  private long mShowTime;//记录展示的时间戳

  public String mFlag;//用来标识是哪种悬浮窗，在移除和更新时有用

  public GrabTaskLayout(Context context) {
    this(context, null);
    // Stamped after the chained constructors finish, so it records creation time, not when the bar
    // appears on screen.
    mShowTime = System.currentTimeMillis();
  }


  public GrabTaskLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GrabTaskLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }
  public int getLayoutGravity() {
    return mGravity;
  }
  private void initViews(Context context) {
    inflate(getContext(), R.layout.view_grab_task_floatview, this);
    mLayoutCookie = findViewById(R.id.ll_grab_top);
    mLayoutGrabView = findViewById(R.id.rl_grab_view);
    mTvTitle = findViewById(R.id.tv_grab_title);
    mTvMessage = findViewById(R.id.tv_grab_msg);
    mBtnLeft = findViewById(R.id.tv_grab_left);
    mBtnRight = findViewById(R.id.tv_grab_right);
    initDefaultStyle(context);
  }

  private void initDefaultStyle(Context context) {

  }

  public void setParams(final GrabTaskBar.Params params ) {
    if (params == null) {
      return;
    }
    mDuration = params.duration;
    mGravity = params.layoutGravity;
    mFlag = params.flag;
    // Title and message are only made visible when non-empty; otherwise their visibility stays as
    // inflated.
    if (!TextUtils.isEmpty(params.title)) {
      mTvTitle.setVisibility(View.VISIBLE);
      mTvTitle.setText(params.title);
      if (params.titleColor != 0) {
        mTvTitle.setTextColor(ContextCompat.getColor(getContext(), params.titleColor));
      }
    }

    if (!TextUtils.isEmpty(params.message)) {
      mTvMessage.setVisibility(View.VISIBLE);
      // The message is parsed as HTML, so tags such as <b> render and a literal '<' must be
      // escaped.
      mTvMessage.setText(Html.fromHtml(params.message));
      if (params.messageColor != 0) {
        mTvMessage.setTextColor(ContextCompat.getColor(getContext(), params.messageColor));
      }
    }
    // Unlike the title and message, each button is hidden outright when its text is empty.
    if (!TextUtils.isEmpty(params.leftDes)) {
      mBtnLeft.setVisibility(View.VISIBLE);
      mBtnLeft.setText(params.leftDes);
    } else {
      mBtnLeft.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(params.rightDes)) {
      mBtnRight.setVisibility(View.VISIBLE);
      mBtnRight.setText(params.rightDes);
    } else {
      mBtnRight.setVisibility(View.GONE);
    }

    // With no listener the buttons get no click handler and never dismiss the bar; only the timer
    // or an explicit dismiss removes it.
    if (params.onActionClickListener != null) {
      mBtnLeft.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // Passes mShowTime, the creation timestamp, then starts the slide-out.
          params.onActionClickListener.leftClick(mShowTime);
          dismiss();
        }
      });
      mBtnRight.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          params.onActionClickListener.rightClick(mShowTime);
          dismiss();
        }
      });
      mLayoutGrabView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // Content taps do not dismiss the bar.
          params.onActionClickListener.contentClick();
        }
      });
    }



    if (params.backgroundColor != 0) {
      mLayoutCookie.setBackgroundColor(ContextCompat.getColor(getContext(), params.backgroundColor));
    }
    createInAnim(params);
    createOutAnim();
  }

  public void setmTvMessage(String tvMessage) {
    mTvMessage.setText(Html.fromHtml(tvMessage));
  }

  public void setmBtnLeft(String left) {
    mBtnLeft.setText(left);
  }

  public void setmBtnRight(String right) {
    mBtnRight.setText(right);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (mGravity == Gravity.TOP) {
      // For top banners the children are laid out from y = 0 down to the cookie's measured height,
      // ignoring the given top and bottom, which pins the bar to the top of its parent.
      super.onLayout(changed, l, 0, r, mLayoutCookie.getMeasuredHeight());
    } else {
      super.onLayout(changed, l, t, r, b);
    }
  }

  private void createInAnim(final GrabTaskBar.Params params) {
    mSlideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.floatview_slide_in_from_top);
    mSlideInAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Zero or negative duration means no auto-dismiss; e.g. 2000 closes the bar 2 seconds
        // after the slide-in ends.
        if (mDuration <= 0) {
          return;
        }
        postDelayed(new Runnable() {
          @Override
          public void run() {
            // The time-out callback runs before the slide-out starts.
            if (params != null && params.onTimeToDismiss != null) {
              params.onTimeToDismiss.timeToDismiss();
            }
            dismiss();
          }
        }, mDuration);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    // Set, not started: the animation begins when the view is next drawn, that is after it is
    // attached.
    setAnimation(mSlideInAnimation);
  }


  /**
   * The empty listener set here is replaced every time dismiss runs.
   */
  private void createOutAnim() {
    mSlideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.floatview_slide_out_to_top);
    mSlideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }


  /**
   * 触发tips消失：先执行退出动画，动画结束后再延时removeView
   */
  public void dismiss() {
    // The listener is set again on each call, so the end of this slide-out is what triggers
    // destroy.
    mSlideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        destroy();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    startAnimation(mSlideOutAnimation);
  }

  //移除弹框
  private void destroy() {
    // Removal waits another 200 ms after the slide-out ends; the parent check turns it into a
    // no-op if the view was already removed, e.g. by BaseTaskBarUtils.
    postDelayed(new Runnable() {
      @Override
      public void run() {
        ViewParent parent = getParent();
        if (parent != null) {
          // The finished animation is cleared before the view is detached.
          clearAnimation();
          ((ViewGroup) parent).removeView(GrabTaskLayout.this);
        }
      }
    }, 200L);
  }

}
