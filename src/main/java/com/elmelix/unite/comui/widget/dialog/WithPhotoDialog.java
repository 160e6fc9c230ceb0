/*
 * Shows a centered dialog with a title, a description, an image and up to two buttons. Settings
 * are gathered in Builder, and onCreate reads them when the dialog is created. Each button appears
 * only if its click listener is set. A click runs the listener and then dismisses the dialog. A
 * value of -1 for a button color or background keeps the layout's own styling.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

public class WithPhotoDialog extends Dialog {

    /**
     * Set by the private constructor and read in onCreate. Because the reference is stored,
     * builder changes made before onCreate runs still take effect.
     */
    private Builder builder;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private WithPhotoDialog(Builder builder) {
        // Applies the builder's theme, which defaults to R.style.Dialog, before the builder is
        // stored.
        this(builder.context, builder.themeId);
        this.builder = builder;
    }

    private WithPhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_with_photo);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window wraps its content and is centered, so the dialog takes the layout's size
        // rather than the theme's default width.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        // Both flags default to false in Builder, so the back key and outside taps do not close
        // the dialog unless they are enabled.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.outsideTouchable);
        ((TextView) findViewById(R.id.title)).setText(builder.title);
        ((TextView) findViewById(R.id.title_sub)).setText(builder.desc);
        ((ImageView) findViewById(R.id.ivPhoto)).setImageResource(builder.imageResId);
        Button leftBtn = (Button) findViewById(R.id.cancel);
        Button rightBtn = (Button) findViewById(R.id.ok);
        // The left button is the layout's cancel view and the right button is its ok view; each is
        // shown only if its listener is non-null.
        bindBtn(leftBtn, builder.leftText, builder.leftClickListener, builder.leftBtnDrawable, builder.leftTextColor);
        bindBtn(rightBtn, builder.rightText, builder.rightClickListener, builder.rightBtnDrawable, builder.rightTextColor);
    }

    /**
     * A null listener sets GONE and returns before text or styling is applied. The -1 sentinel for
     * colorResId or drawableId leaves the layout value in place.
     */
    private void bindBtn(Button button, String text, ClickListener clickListener, int drawableId, int colorResId) {
        if (clickListener == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        if(colorResId!=-1) {
            button.setTextColor(colorResId);
        }
        if(drawableId != -1) {
            button.setBackgroundResource(drawableId);
        }
        button.setOnClickListener(v -> {
            // The listener runs before dismiss, so it executes while the dialog is still showing.
            clickListener.onClick();
            dismiss();
        });
    }

    /**
     * The fields are package-private so the dialog reads them directly. Button labels have preset
     * defaults, color and drawable start at the -1 sentinel, and both cancel flags start false.
     */
    public static class Builder {
        Context context;
        String title;
        String desc;
        int imageResId;
        String leftText = "未开车";
        String rightText = "我知道了";
        ClickListener leftClickListener;
        ClickListener rightClickListener;
        int leftBtnDrawable = -1;
        int rightBtnDrawable = -1;
        boolean cancelable;
        boolean outsideTouchable;
        int themeId = R.style.Dialog;
        int leftTextColor = -1;
        int rightTextColor = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setThemeId(int themeId) {
            this.themeId = themeId;
            return this;
        }

        public Builder setImageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public Builder setLeftTextColor(int leftTextColor) {
            this.leftTextColor = leftTextColor;
            return this;
        }

        public Builder setRightTextColor(int rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getDesc() {
            return desc;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setLeftClickListener(ClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder setRightClickListener(ClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setLeftBtnDrawable(int leftBtnDrawableId) {
            this.leftBtnDrawable = leftBtnDrawableId;
            return this;
        }

        public Builder setRightBtnDrawable(int rightBtnDrawableId) {
            this.rightBtnDrawable = rightBtnDrawableId;
            return this;
        }

        /**
         * Returns a new dialog tied to this builder without showing it.
         */
        public WithPhotoDialog create() {
            return new WithPhotoDialog(this);
        }
    }

    /**
     * Takes no arguments; the dialog dismisses itself after calling it.
     */
    public interface ClickListener {
        void onClick();
    }
}
