/*
 * Builds a custom title bar by inflating one layout into this FrameLayout, then lets callers
 * choose which left, middle and right controls show and what tapping them does. Callers usually
 * pick a preset with setUpMode, which first hides the right-side views through reset and then
 * wires a back arrow, a "new task" text button or a message icon. The many setUpNavigate,
 * setUpTextNavigate and setUpImg*Option overloads change only the views they touch, so later calls
 * layer on top of earlier ones. The built-in listeners either finish the host Activity or start
 * screens by intent action, and the "new task" button can first ask for confirmation in a dialog
 * when the flag stored by setUpMode(int, boolean) is true.
 */
package com.elmelix.unite.comui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;

public class ComTopBarNew extends FrameLayout implements View.OnClickListener {

    /**
     * Click types passed to showTipDialog and toActivityByType to choose which screen is started.
     */
    public static final String TYPE_CLICK_ADD = "add_click";
    public static final String TYPE_CLICK_GHOST = "ghost_click";
    public static final String TYPE_CLICK_WECHAT_MSG = "wechat_msg_click";

    /**
     * Mode values read by setUpMode. Any value not listed here, such as 5, falls to the default
     * branch, so only reset runs, the same as NORMAL_MODE.
     */
    public static final int NORMAL_MODE = 0;
    public static final int NAVIGATION_MODE = 1;
    public static final int RIGHT_MODE = 2;
    public static final int RIGHT_NAVIGATION_MODE = 3;
    // 创建任务
    public static final int TEXT_MODE = 4;
    // 消息，创建
    public static final int MSG_NAVIGATION_MODE = 6;
    public static final int NAVIGATION_TEXT_MODE = 7;
    public static final int NAVIGATION_TEXT_UNBACK = 8;


    /**
     * 布局
     */
    private View mTopBar;
    private ImageView mLeftImage;
    private TextView mLeftText;
    /**
     * Left tap target. Every left-side listener is set on this view, not on mLeftImage or
     * mLeftText, so swapping the left image or text keeps the listener.
     */
    private View mLeftClick;
    private ImageView mMiddleImage;
    private TextView mTitleView;

    private ImageView mRightImgOne;
    private ImageView mRightImgTwo;
    private TextView mRightText;
    private TextView mRightTextTwo;

    private TextView mTvRightTip;
    private LinearLayout mRightContainer;
    /**
     * Shown or hidden only through setRedDot.
     */
    private View mRedDot;

    /**
     * Given in dp. setUpTextOption multiplies it by the screen density, so on a density of 2.0 the
     * icon gap is 5 × 2.0 = 10 px.
     */
    private static final int DEFAULT_DRAWABLE_PADDING = 5;
    private Context mContext;
    /**
     * Guards animAlpha so a second fade cannot start while one runs. It is cleared only in
     * onAnimationEnd.
     */
    private boolean mIsAnimate = false;
    /**
     * Built on the first showTipDialog call and reused on later calls.
     */
    private CustomDialogNew mTipDialog;

    /**
     * 点击创建任务时是否需要提示
     */
    private boolean isNeedToShowTipDialog;

    public ComTopBarNew(Context context) {
        this(context, null);
    }

    /**
     * The context is kept because the listeners cast it to Activity, either to finish it or to
     * start other screens from it.
     */
    public ComTopBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // Inflated with attachToRoot false and added at the end of init with addView. The lookups
        // below therefore run on the detached tree, and the bar joins this FrameLayout only once
        // it is fully wired.
        mTopBar = mLayoutInflater.inflate(R.layout.topbar_comm_header_new,
                this, false);
        mRedDot = mTopBar.findViewById(R.id.red_dot);
        mLeftImage = (ImageView) mTopBar.findViewById(R.id.left_image);
        mMiddleImage = (ImageView) mTopBar.findViewById(R.id.middle_img);
        mLeftText = (TextView) mTopBar.findViewById(R.id.left_text);
        mLeftClick = mTopBar.findViewById(R.id.left_click);
        mTitleView = (TextView) mTopBar.findViewById(R.id.topar_comm_header_title);
        mTvRightTip = (TextView) mTopBar.findViewById(R.id.topar_comm_right_tip);
        mRightText = (TextView) mTopBar.findViewById(R.id.right_text);
        mRightImgOne = (ImageView) mTopBar.findViewById(R.id.right_img_one);
        mRightImgTwo = (ImageView) mTopBar.findViewById(R.id.right_img_two);
        mRightTextTwo = (TextView) mTopBar.findViewById(R.id.right_text_two);
        mRightContainer = (LinearLayout) mTopBar.findViewById(R.id.right_container);
        mRightContainer.setGravity(Gravity.CENTER_VERTICAL);

        // These three start with this view as their listener until a setUp method gives them their
        // own.
        mRightText.setOnClickListener(this);
        mRightImgOne.setOnClickListener(this);
        mRightImgTwo.setOnClickListener(this);

        addView(mTopBar);
    }

    /**
     * Hides only the four right-side single views. The left image, title, tip, red dot and
     * mRightContainer keep their state, and all listeners stay attached.
     */
    public void reset() {
        mRightImgOne.setVisibility(View.GONE);
        mRightImgTwo.setVisibility(View.GONE);
        mRightText.setVisibility(View.GONE);
        mRightTextTwo.setVisibility(View.GONE);
    }

    /**
     * The string resource is formatted with both counts and then parsed as HTML, so markup in the
     * resource styles parts of the title.
     */
    public void setSepcialTitle(int unHandover, int count) {
        mTitleView.setText(Html.fromHtml(getResources()
                .getString(R.string.comui_unhandover_sum, unHandover, count)));
    }

    public void setTitle(String title) {
        // The default color is comm_color2. It is read with the theme-less getColor(int).
        setTitle(title, getResources().getColor(R.color.comm_color2));
    }

    public void setTitle(String title, int textColor) {
        // A null title keeps the current text, but the color is still applied.
        if (title != null) {
            mTitleView.setText(title);
        }
        mTitleView.setTextColor(textColor);
    }

    public void setTitleSize(float size) {
        // The size is taken in raw pixels, not sp, so callers must pass a px value, for example
        // one read with getDimension.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitle(int res) {
        setTitle(res, getResources().getColor(R.color.comm_color2));
    }

    public void setTitle(int textRes, int color) {
        mTitleView.setText(textRes);
        mTitleView.setTextColor(color);
    }

    public void setRightTip(String text) {
        // Any call makes the tip visible. Nothing in this class hides it again.
        mTvRightTip.setVisibility(View.VISIBLE);
        mTvRightTip.setText(text);
    }

    public void setRightTip(String text, int color) {
        setRightTip(text);
        mTvRightTip.setTextColor(color);
    }

    public void setTitleBold() {
        // Turns on fake bold on the title's own paint, so only the title text is affected.
        mTitleView.getPaint().setFakeBoldText(true);
    }

    public void setLeftClick(android.view.View.OnClickListener leftListener) {
        mLeftClick.setOnClickListener(leftListener);
    }

    public void setBackground(int color) {
        mTopBar.setBackgroundColor(color);
    }

    /**
     * reset runs first, so switching modes clears right-side items left by a previous mode. The
     * left listener changes only in modes that call a setUpNavigate overload. For example,
     * MSG_NAVIGATION_MODE shows the "new task" text on the right and puts the message icon on the
     * left, which opens the message list instead of going back.
     */
    public void setUpMode(int mode) {
        reset();
        switch (mode) {
            case NORMAL_MODE:
                break;
            case NAVIGATION_MODE:
                setUpNavigate();
                break;
            case RIGHT_MODE:
                setUpNavigate();
                break;

            case RIGHT_NAVIGATION_MODE:
                setUpNavigate();
                break;
            case TEXT_MODE:
                setUpTextNavigate(R.string.comui_new_task, mTextClickListener);
                break;
            case MSG_NAVIGATION_MODE:
                setUpTextNavigate(R.string.comui_new_task, mTextClickListener);
                // Replaces the back arrow. Tapping the left side now goes to toActivityByType with
                // TYPE_CLICK_WECHAT_MSG, and the Activity is not finished.
                setUpNavigate(R.drawable.ic_chat_message, mLeftWeChatMsgClickListener);
                break;
            case NAVIGATION_TEXT_MODE:
                setUpTextNavigate(R.string.comui_new_task, mTextClickListener);
                setUpNavigate();
                break;
            case NAVIGATION_TEXT_UNBACK:
                // The back arrow is drawn, but the listener is null, so a tap on the left side
                // runs nothing.
                setUpNavigateUnBack();
                break;
            default:
                break;
        }
    }

    /**
     * The flag is stored before the mode is applied. mTextClickListener reads it only at click
     * time, and it stays in force across later setUpMode(int) calls.
     */
    public void setUpMode(int mode, boolean isNeedToShowTipDialog) {
        this.isNeedToShowTipDialog = isNeedToShowTipDialog;
        setUpMode(mode);
    }

    public void setRedDot(boolean isNeedToShow) {
        mRedDot.setVisibility(isNeedToShow ? VISIBLE : GONE);
    }

    /**
     * Switches both sides to text and hides the left and right images. setUpNavigateFromTwoText
     * switches the left side back.
     */
    public void setUpTwoTextNavigate(int leftText, int rightText, OnClickListener leftClickListener,
                                     OnClickListener rightClickListener) {
        mLeftImage.setVisibility(View.GONE);
        mRightImgOne.setVisibility(View.GONE);
        mRightImgTwo.setVisibility(View.GONE);
        mLeftText.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mLeftText.setText(leftText);
        mLeftClick.setOnClickListener(leftClickListener);
        mRightText.setText(rightText);
        mRightText.setOnClickListener(rightClickListener);
    }

    /**
     * Restores the left back image with the default finishing listener. The right images are not
     * shown again.
     */
    public void setUpNavigateFromTwoText() {
        mLeftText.setVisibility(View.GONE);
        mRightText.setVisibility(View.GONE);
        mLeftImage.setVisibility(View.VISIBLE);
        setUpNavigate();
    }

    public void setLeftImage(int drawableId) {
        mLeftImage.setImageResource(drawableId);
    }

    /**
     * The text color is fixed to comm_color_new. Both right images are hidden, so only the text
     * shows on the right.
     */
    public void setUpTextNavigate(int text,
                                  OnClickListener textClickListener) {
        mRightImgOne.setVisibility(View.GONE);
        mRightImgTwo.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(text);
        mRightText.setTextColor(getResources().getColor(
                R.color.comm_color_new));
        mRightText.setOnClickListener(textClickListener);
    }

    public void setUpTextNavigate(int text, int color, OnClickListener textClickListener) {
        mRightImgOne.setVisibility(View.GONE);
        mRightImgTwo.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(text);
        mRightText.setTextColor(color);
        mRightText.setOnClickListener(textClickListener);
    }

    public void setUpTextNavigate(String text, int color, OnClickListener textClickListener) {
        mRightImgOne.setVisibility(View.GONE);
        mRightImgTwo.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(text);
        mRightText.setTextColor(color);
        mRightText.setOnClickListener(textClickListener);
    }

    /**
     * Default back behaviour: finish the host when the context is an Activity, otherwise do
     * nothing.
     */
    public void setUpNavigate() {
        setUpNavigate(mLeftClickListener);
    }

    public void setUpNavigate(OnClickListener upClickListener) {
        setUpNavigate(R.drawable.left_black_back, upClickListener);
    }

    public void setUpNavigateUnBack() {
        setUpNavigate(R.drawable.left_black_back, null);
    }

    public void setUpNavigate(int res, OnClickListener onClickListener) {
        // Resolves the resource to a Drawable and passes -1 on, so the drawable branch below is
        // taken.
        setUpNavigate(mContext.getResources().getDrawable(res), onClickListener);
    }

    /**
     * Shows both right images, using the "more" icon for image one and the "add" icon for image
     * two.
     */
    private void setUpNavigate(OnClickListener mImgOneClickListener,
                               OnClickListener mImgTwoClickListener) {
        setUpNavigate(
                R.drawable.selector_comm_top_bar_new_more,
                mImgOneClickListener,
                R.drawable.selector_comm_top_bar_new_add,
                mImgTwoClickListener);
    }

    private void setUpNavigate(int resImgOne,
                               OnClickListener mImgOneClickListener, int resImgTwo,
                               OnClickListener mImgTwoClickListener) {
        mRightImgOne.setVisibility(View.VISIBLE);
        mRightImgTwo.setVisibility(View.VISIBLE);
        mRightImgOne.setImageResource(resImgOne);
        mRightImgTwo.setImageResource(resImgTwo);
        mRightImgOne.setOnClickListener(mImgOneClickListener);
        mRightImgTwo.setOnClickListener(mImgTwoClickListener);
    }

    private void setUpNavigate(int resImgLeftOne, OnClickListener mLeftClickListener,
                               OnClickListener mImgOneClickListener,
                               OnClickListener mImgTwoClickListener) {
        setUpNavigate(resImgLeftOne, mLeftClickListener,
                R.drawable.selector_comm_top_bar_new_more,
                mImgOneClickListener,
                R.drawable.selector_comm_top_bar_new_add,
                mImgTwoClickListener);
    }

    private void setUpNavigate(int resLeftImg, OnClickListener mLeftClickListener,
                               int resImgOne,
                               OnClickListener mImgOneClickListener, int resImgTwo,
                               OnClickListener mImgTwoClickListener) {
        setUpNavigate(resLeftImg, mLeftClickListener);
        setUpNavigate(resImgOne, mImgOneClickListener, resImgTwo,
                mImgTwoClickListener);

    }

    public void setUpNavigate(Drawable drawable,
                              android.view.View.OnClickListener onClickListener) {
        // -1 marks "no resource id", so the given drawable is used.
        setUpNavigate(drawable, -1, onClickListener);
    }

    /**
     * A resource id other than -1 wins over the drawable. A null drawable combined with -1 keeps
     * the current image. In every case the left listener is replaced, even by null.
     */
    public void setUpNavigate(Drawable drawable, int backDrableRes,
                              android.view.View.OnClickListener onClickListener) {
        if (drawable != null && backDrableRes == -1) {
            mLeftImage.setImageDrawable(drawable);
        } else if (backDrableRes != -1) {
            mLeftImage.setImageResource(backDrableRes);
        }
        mLeftClick.setOnClickListener(onClickListener);
    }

    public void setMiddleImgOption(android.view.View.OnClickListener onClickListener) {
        setMiddleImgOption(R.drawable.topbarnew_comm_down, onClickListener);
    }

    /**
     * The same listener goes on the middle image and on the title, so tapping either one fires it.
     */
    public void setMiddleImgOption(int res, android.view.View.OnClickListener onClickListener) {
        mMiddleImage.setVisibility(View.VISIBLE);
        mMiddleImage.setImageResource(res);
        mMiddleImage.setOnClickListener(onClickListener);
        mTitleView.setOnClickListener(onClickListener);
        mMiddleImage.setOnClickListener(onClickListener);
    }

    /**
     * res -1 means no icon. The bounds are set from the intrinsic size because
     * setCompoundDrawables draws nothing without them. An empty tag keeps the current text, and a
     * null listener keeps the existing one. The icon gap is 5 dp scaled by density.
     */
    public void setUpTextOption(int res, String tag, android.view.View.OnClickListener onClickListener) {
        mRightText.setVisibility(View.VISIBLE);
        if (res != -1) {
            Drawable drawable = getResources().getDrawable(res);
            drawable.setBounds(0, 0,
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mRightText.setCompoundDrawables(drawable, null, null, null);
            float density = getResources().getDisplayMetrics().density;
            mRightText.setCompoundDrawablePadding((int) (DEFAULT_DRAWABLE_PADDING * density));
        }
        if (!TextUtils.isEmpty(tag)) {
            mRightText.setText(tag);
        }
        if (onClickListener != null) {
            mRightText.setOnClickListener(onClickListener);
        }
    }

    /**
     * The multi-image container is hidden, so it and the single image never show together.
     */
    public void setUpImgOneOption(int res1,
                                  android.view.View.OnClickListener onClickListener) {
        setUpImgOneOption(res1);
        mRightImgOne.setOnClickListener(onClickListener);
        mRightContainer.setVisibility(View.GONE);
    }

    /**
     * reset also hides mRightTextTwo, so a later setUpMode call removes this text but leaves the
     * image.
     */
    public void setUpImgAndTextOption(int imgRes, android.view.View.OnClickListener onClickListener1
            , int textRes, int textcolor, android.view.View.OnClickListener onClickListener2) {
        setUpImgOneOption(imgRes);
        mRightImgOne.setOnClickListener(onClickListener1);
        mRightTextTwo.setVisibility(View.VISIBLE);
        mRightTextTwo.setText(textRes);
        mRightTextTwo.setTextColor(textcolor);
        mRightTextTwo.setOnClickListener(onClickListener2);
    }

    public void setUpImgOneOption(int res1) {
        mRightImgOne.setVisibility(View.VISIBLE);
        mRightImgOne.setImageResource(res1);
        mRightContainer.setVisibility(View.GONE);
    }

    public void setUpImgOneOption(android.view.View.OnClickListener onClickListener) {
        mRightImgOne.setVisibility(View.VISIBLE);
        mRightImgOne.setImageResource(R.drawable.selector_comm_top_bar_new_more);
        mRightImgOne.setOnClickListener(onClickListener);
        mRightContainer.setVisibility(View.GONE);
    }

    /**
     * Image two is filled first. Image one and the container-hiding step come from the delegated
     * call.
     */
    public void setUpImgTwoOption(int res1,
                                  android.view.View.OnClickListener onClickListener1, int res2,
                                  android.view.View.OnClickListener onClickListener2) {
        mRightImgTwo.setVisibility(View.VISIBLE);
        mRightImgTwo.setImageResource(res2);
        mRightImgTwo.setOnClickListener(onClickListener2);
        setUpImgOneOption(res1, onClickListener1);
        mRightContainer.setVisibility(View.GONE);
    }

    /**
     * Earlier children are not removed, so repeated calls append more images. Each ImageView must
     * have no parent yet, or addView throws IllegalStateException.
     */
    public void setUpImgMultiOption(ImageView... imageViews) {
        mRightImgOne.setVisibility(View.GONE);
        mRightImgTwo.setVisibility(View.GONE);
        mRightText.setVisibility(View.GONE);
        mRightContainer.setVisibility(View.VISIBLE);
        for (ImageView iv : imageViews) {
            mRightContainer.addView(iv);
        }
    }

    /**
     * Exposed so callers can clear or change the children added by setUpImgMultiOption.
     */
    public LinearLayout getRightContainer() {
        return mRightContainer;
    }

    /**
     * Image two keeps whatever drawable it already had. Image one gets the "more" icon and hides
     * the container.
     */
    public void setUpImgTwoOption(android.view.View.OnClickListener onClickListener1,
                                  android.view.View.OnClickListener onClickListener2) {

        mRightImgTwo.setVisibility(View.VISIBLE);
        mRightImgTwo.setOnClickListener(onClickListener2);
        setUpImgOneOption(onClickListener1);
    }

    /**
     * Crossfades over 500 ms. The show view's alpha goes from 0 to 1 while the hide view's goes
     * from 1 to 0, so at a fraction of 0.25 they sit at 0.25 and 0.75. Both views are made visible
     * at the start, and hide becomes GONE at the end with its alpha left at 0.
     */
    private void animAlpha(final View show, final View hide) {
        if (mIsAnimate) {
            return;
        }
        mIsAnimate = true;
        ValueAnimator alpahAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alpahAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float flactor = (Float) animation.getAnimatedValue();
                show.setAlpha(flactor);
                hide.setAlpha(1 - flactor);
            }
        });
        alpahAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                show.setVisibility(View.VISIBLE);
                hide.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hide.setVisibility(View.GONE);
                mIsAnimate = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        alpahAnimator.setDuration(500);
        alpahAnimator.start();
    }

    @Override
    public void onClick(View v) {
    }

    private void showTipDialog(final String typeClick) {
        if (mTipDialog == null) {
            mTipDialog = new CustomDialogNew.Builder(mContext)
                    .setTitle(R.string.comui_tv_remind_dialog_tips)
                    .setMessage(
                            R.string.comui_is_finish_current_task)
                    .setNegativeButton(R.string.comui_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(R.string.comui_btn_confirm,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The dialog is dismissed before any screen is started.
                                    handleTipDialogConfirm(typeClick);
                                }
                            }).create();
        }
        mTipDialog.show();
    }

    /**
     * The home action is started first and the target screen second, so the target opens above
     * home. Both steps run only when the context is an Activity.
     */
    private void handleTipDialogConfirm(String typeClick) {
        if (mContext instanceof Activity) {
            Intent intent = new Intent("com.elmelix.unite.courier_home");
            mContext.startActivity(intent);
        }
        toActivityByType(typeClick);
    }

    private void handleTipDialogCancel(String typeClick) {
        toActivityByType(typeClick);
    }

    /**
     * Each case starts its screen only when mContext is an Activity, and a type that matches no
     * case opens nothing. A null type would throw NullPointerException from the String switch.
     */
    private void toActivityByType(String typeClick) {
        Intent intent;
        switch (typeClick) {
            case TYPE_CLICK_ADD:
                if (mContext instanceof Activity) {
                    intent = new Intent("com.elmelix.unite.takex.view.activity.AddReceiveTaskActivity");
                    mContext.startActivity(intent);
                }
                break;
            case TYPE_CLICK_GHOST:
                if (mContext instanceof Activity) {
                    intent = new Intent("com.elmelix.unite.newui.activity.HomeGhostNewActivity");
                    mContext.startActivity(intent);
                }
                break;
            case TYPE_CLICK_WECHAT_MSG:
                if (mContext instanceof Activity) {
                    intent = new Intent("com.elmelix.unite.wechat.WechatMessageListActivity");
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Used as the left listener in MSG_NAVIGATION_MODE.
     */
    private OnClickListener mLeftWeChatMsgClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            toActivityByType(TYPE_CLICK_WECHAT_MSG);
        }
    };

    /**
     * Default left listener for setUpNavigate().
     */
    private OnClickListener mLeftClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }
    };

    /**
     * Used by the "new task" text that the modes set up.
     */
    private OnClickListener mTextClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The flag is read at click time, so a later setUpMode(int, boolean) call changes the
            // behaviour of a button that is already wired.
            if (isNeedToShowTipDialog) {
                showTipDialog(TYPE_CLICK_ADD);
                return;
            }
            toActivityByType(TYPE_CLICK_ADD);
        }
    };

}
