/*
 * Shows a full-screen popup with a tinted backdrop and a bottom panel that holds up to three
 * option rows and a cancel row. Instances come only from the nested Builder, which requires an
 * Activity. The constructor inflates the layout and wires each option whose text is non-null; a
 * null text hides that row. show() places the popup at the bottom of the Activity's decor view.
 * Both showAtLocation and dismiss run popupAnim, which slides the panel up or down over 300 ms.
 * The popup really closes only when the hide animation ends.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

/**
 * 从底部出来的Dialog
 */
public class VeticalMultilSelectDialog extends PopupWindow {

    /**
     * Index values passed as btnIndex to OnItemClickListener; each option row and the cancel row
     * reports its own fixed value.
     */
    public static final int BTN_OPTION_ONE = 0;
    public static final int BTN_OPTION_SCEOND = 1;
    public static final int BTN_OPTION_THRID = 2;
    public static final int BTN_OPTION_CANCEL = 3;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Used to inflate views, to read the display size and, in show(), cast to Activity; Builder
     * rejects any other context type.
     */
    private Context mContext;


    /**
     * True from the start of a show animation until it ends, so a repeated showAtLocation call
     * does not start a second slide-in.
     */
    private boolean isShowAniming;
    /**
     * True while the slide-out runs; dismiss calls made during that time are ignored.
     */
    private boolean isHideAniming;
    /**
     * The panel that popupAnim translates; the backdrop around it does not move.
     */
    private LinearLayout llPopupRoot;

    /**
     * Private, so instances come from Builder.create(). The null content view is replaced in
     * initView, and the MATCH_PARENT size with focusable true makes the popup cover the whole
     * window.
     */
    private VeticalMultilSelectDialog(Context context, String cancelText,
                                      String oneOptionText, String secondOptionText, String thridOptionText, OnItemClickListener onItemClickListener) {
        super(null, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mContext = context;
        //添加触摸效果
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        //设置悬浮窗口的属性
        this.setClippingEnabled(false);
        // The backdrop is a bitmap the size of the default display filled with one color. For
        // example, a 1080x1920 display gives 1080*1920*4 = 8,294,400 bytes of ARGB_8888 pixels.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int w = wm.getDefaultDisplay().getWidth();
        int h = wm.getDefaultDisplay().getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#88000000"));
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
        initView(cancelText, oneOptionText, secondOptionText, thridOptionText, onItemClickListener);
    }

    /**
     * Each of the three option rows follows one rule: non-null text shows the row, sets its label
     * and makes a click report that row's fixed index. Null text sets GONE, so the row takes no
     * space. Option clicks do not close the popup; only the cancel row does.
     */
    private void initView(String cancelText, String oneOptionText,
                          String secondOptionText, String thridOptionText, OnItemClickListener onItemClickListener) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_vetical_multil_options, null);
        this.setContentView(root);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        llPopupRoot = root.findViewById(R.id.ll_popup_root);
        final View btnPositive = root.findViewById(R.id.btn_positive);
        View btnNentral = root.findViewById(R.id.btn_neutral);
        View btnNegative = root.findViewById(R.id.btn_negative);

        TextView tvPositive = root.findViewById(R.id.tv_positive);
        TextView tvNeutral = root.findViewById(R.id.tv_neutral);
        TextView tvNegative = root.findViewById(R.id.tv_negative);
        // Only null hides the row; an empty string still shows it with a blank label.
        if (oneOptionText != null) {
            btnPositive.setVisibility(View.VISIBLE);
            tvPositive.setText(oneOptionText);
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(btnPositive, BTN_OPTION_ONE);
                    }
                }
            });
        } else {
            btnPositive.setVisibility(View.GONE);
        }

        if (secondOptionText != null) {
            btnNentral.setVisibility(View.VISIBLE);
            tvNeutral.setText(secondOptionText);
            btnNentral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(btnPositive, BTN_OPTION_SCEOND);
                    }
                }
            });
        } else {
            btnNentral.setVisibility(View.GONE);
        }

        if (thridOptionText != null) {
            btnNegative.setVisibility(View.VISIBLE);
            tvNegative.setText(thridOptionText);
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(btnPositive, BTN_OPTION_THRID);
                    }
                }
            });
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        // The cancel row is always shown; a null cancelText keeps the label defined in the layout.
        TextView btnCancel = root.findViewById(R.id.btn_cancel);
        if (cancelText != null) {
            btnCancel.setText(cancelText);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(btnPositive, BTN_OPTION_CANCEL);
                }
                // The listener is told first, then the animated dismiss runs; the isShowing check
                // skips animating a popup that is not on screen.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * winHeight - rect.bottom is the height of the decor view hidden below the visible frame, and
     * it lifts the popup above it. For example, a decor height of 2000 and rect.bottom of 1400
     * give y = 600. The Activity casts rely on the Builder check.
     */
    public void show() {
        Rect rect = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
        this.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight - rect.bottom);
    }

    /**
     * The window is shown first and then slides in from 0 to 1, so the panel starts one full
     * height below its resting place.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (!isShowAniming) {
            isShowAniming = true;
            popupAnim(llPopupRoot, 0, 1, 300, true);
        }
    }


    /**
     * The window is not closed here. The panel slides from 1 to 0, and PopupWindow.dismiss runs
     * only in popupAnim's end callback.
     */
    @Override
    public void dismiss() {
        if (!isHideAniming) {
            isHideAniming = true;
            popupAnim(llPopupRoot, 1, 0, 300, false);
        }
    }

    /**
     * translationY = (1 - value) * height. A value of 0 puts the panel one height lower, off the
     * bottom, and 1 puts it at rest; with a height of 400, a value of 0.25 gives 300. The end
     * callback clears the matching flag.
     */
    private void popupAnim(final View view, float from, float to, int duration, final boolean isShow) {
        final ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setPivotX(0);
                view.setPivotY(view.getMeasuredHeight());
                view.setTranslationY((1 - value) * view.getHeight());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (!isShow) {

                    isHideAniming = false;
                    // Calls PopupWindow.dismiss directly, because the overridden dismiss would
                    // start another slide-out instead of closing.
                    VeticalMultilSelectDialog.super.dismiss();
                } else {
                    isShowAniming = false;
                }
            }
        });
        animator.start();
    }

    /**
     * Collects the texts and listener; a field left unset stays null, which hides that option row.
     * The int overloads resolve string resources through the context.
     */
    public static class Builder {
        private Context context;
        private OnItemClickListener onItemClickListener;
        private String oneOptionText;
        private String secondOptionText;
        private String cancelText;
        private String thridOptionText;

        /**
         * A non-Activity context fails here, because show() casts the context to Activity.
         */
        public Builder(Context context) {
            if (!(context instanceof Activity)) {
                throw new RuntimeException("Context must be Activity!!!");
            }
            this.context = context;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public Builder setOneOptionText(int oneOptionTextResId) {
            this.oneOptionText = context.getString(oneOptionTextResId);
            return this;
        }

        public Builder setOneOptionText(String oneOptionText) {
            this.oneOptionText = oneOptionText;
            return this;
        }

        public Builder setSecondOptionText(int secondOptionTextResId) {
            this.secondOptionText = context.getString(secondOptionTextResId);
            return this;
        }

        public Builder setSecondOptionText(String secondOptionText) {
            this.secondOptionText = secondOptionText;
            return this;
        }

        public Builder setThridOptionText(String text) {
            this.thridOptionText = text;
            return this;
        }

        public Builder setThridOptionText(int thridOptionTextResId) {
            this.thridOptionText = context.getString(thridOptionTextResId);
            return this;
        }

        public Builder setCancelText(int cancelTextResId) {
            this.cancelText = context.getString(cancelTextResId);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Builds a new, unshown popup from the current values on each call.
         */
        public VeticalMultilSelectDialog create() {
            return new VeticalMultilSelectDialog(context, cancelText, oneOptionText, this.secondOptionText, this.thridOptionText,
                    onItemClickListener);
        }
    }

    /**
     * btnIndex is one of the BTN_OPTION_ constants and tells which row was tapped.
     */
    public interface OnItemClickListener {
        void onClick(View dialogView, int btnIndex);
    }


}
