/*
 * Shows a centered consent dialog whose notice text carries a tappable agreement link, and whose
 * two buttons stay disabled until the agree checkbox is ticked. Callers get a Builder from with(),
 * set options on it and call create(). The private constructor passes the Builder's theme to
 * Dialog and keeps the Builder, which onCreate then reads for labels, listeners, backgrounds and
 * cancel behaviour. Each button runs its ClickListener and then dismisses the dialog, and a button
 * with no listener is hidden.
 */
package com.elmelix.next.verify.face.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elmelix.next.verify.R;
import com.elmelix.unite.comui.BrowserActivity;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;

public class FaceGatherDialog extends Dialog {

    /**
     * Set only by the Builder constructor, and onCreate dereferences it, so the dialog must be
     * made through Builder.create().
     */
    private Builder builder;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Collects display options, and each field keeps its default until a setter replaces it. A
     * value of -1 in the drawable and colour fields means the button keeps its own look.
     */
    public static class Builder {
        String leftText = "未开车", rightText = "我知道了";
        int leftBtnDrawable = -1, rightBtnDrawable = -1;
        /**
         * A null listener hides the matching button in bindBtn, so no button is shown that does
         * nothing.
         */
        ClickListener leftClickListener, rightClickListener;
        /**
         * Both default to false, so neither back nor an outside tap dismisses the dialog unless a
         * caller turns them on.
         */
        boolean cancelable, outsideTouchable;
        int themeId = R.style.Dialog;
        Context context;
        int leftTextColor = -1;
        int rightTextColor = -1;

        public Builder(Context context) {
            this.context = context;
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

        public FaceGatherDialog create() {
            return new FaceGatherDialog(this);
        }
    }

    /**
     * Chains to the two-argument constructor so the Builder's theme reaches Dialog before the
     * Builder is stored.
     */
    private FaceGatherDialog(Builder builder) {
        this(builder.context, builder.themeId);
        this.builder = builder;
    }

    private FaceGatherDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gather_face);
        // Sizes the window to its content and centers it; the attributes are written back so the
        // width and height changes take effect.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.outsideTouchable);
        setContent((TextView) findViewById(R.id.title_sub));
        Button leftBtn = findViewById(R.id.cancel);
        Button rightBtn = findViewById(R.id.ok);
        // The checkbox gating is wired before bindBtn, so both buttons start disabled while the
        // box is unticked. bindBtn may then hide a button, which leaves its enabled state as it
        // was.
        registerCheckEvent(leftBtn, rightBtn, findViewById(R.id.checkboxAgree));
        bindBtn(leftBtn, builder.leftText, builder.leftClickListener, builder.leftBtnDrawable, builder.leftTextColor);
        bindBtn(rightBtn, builder.rightText, builder.rightClickListener, builder.rightBtnDrawable, builder.rightTextColor);
    }

    private void setContent(TextView contentTv) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String content = "为确保您的骑行安全和信息完整，请先录入您的人脸信息，以便进行安全认证，示例如下。请认真阅读速运骑手《面部识别功能协议》全部条款，您勾选同意并接受全部条款再开始。";
        spannableStringBuilder.append(content);
        // The link must stay an exact substring of content. Otherwise indexOf returns -1 and
        // setSpan gets a negative start.
        String link = "《面部识别功能协议》";
        int start = content.indexOf(link);
        int end = start + link.length();
        spannableStringBuilder.setSpan(new FakeURLSpan(),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the span to FakeURLSpan.onClick. Without it the span
        // is drawn but cannot be clicked.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(spannableStringBuilder);
    }

    private class FakeURLSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getContext().getResources().getColor(R.color.orange_FFDF7E5A));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Calls BrowserActivity.startPrivacyPage with the dialog's context.
            BrowserActivity.startPrivacyPage(getContext());
        }
    }

    /**
     * Enables both buttons only while the box is ticked, starting from its current state and then
     * following each change. The agree trace fires on every tick, including a tick after an
     * untick, and never on an untick.
     */
    private void registerCheckEvent(Button leftBtn, Button rightBtn, CheckBox checkBox) {
        leftBtn.setEnabled(checkBox.isChecked());
        rightBtn.setEnabled(checkBox.isChecked());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            leftBtn.setEnabled(isChecked);
            rightBtn.setEnabled(isChecked);
            if (isChecked) {
                SfGatherBiz.NewSafetyVerifyTrace.agreePrivacy();
            }
        });
    }

    /**
     * When listener is null, hides the button and skips all setup. Otherwise it applies the text,
     * the optional colour and background, and a click handler that calls the listener before
     * dismissing the dialog.
     */
    private void bindBtn(Button button, String text, ClickListener listener, int drawableId, int colorResId) {
        if (listener == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        if (colorResId != -1) {
            button.setTextColor(colorResId);
        }
        if (drawableId != -1) {
            button.setBackgroundResource(drawableId);
        }
        button.setOnClickListener(v -> {
            listener.onClick();
            dismiss();
        });
    }

    public interface ClickListener {
        void onClick();
    }
}
