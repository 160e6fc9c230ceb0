/*
 * Builds a text-input dialog with a title, an optional message and up to two buttons, and
 * restricts what can be typed through key listeners, length filters and a watcher that strips
 * Chinese characters. Builder collects the settings, and create() inflates the layout, configures
 * the CustomEditText and wires the buttons. create() also stores the edit text and message view in
 * the dialog's controller, so the dialog's own setters can reach them later. In waybill mode the
 * positive button runs the ICheck on the input and shows a toast instead of calling the listener
 * when the check fails. A static flag shared by all instances switches waybill inputs to a
 * 15-character uppercase letter-and-digit filter.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.utils.HandlerUtil;
import com.elmelix.unite.comui.utils.LogUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.CustomEditText;
import com.elmelix.unite.comui.widget.check.AllWaybillNoCheck;
import com.elmelix.unite.comui.widget.check.ICheck;
import com.elmelix.util.toast.ToastUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 带可输入文本框的定制dialog
 * 运单号(waybillno)/非法输入处理/限制字符数
 */

public class CustomInputDialogNew extends Dialog {
    /**
     * Both mController and mBuilder are set only by the three-argument constructor, which create()
     * uses; the one-argument constructor leaves them null, so show() and the setters below need a
     * dialog built by Builder.create().
     */
    private CustomerInputDialogController mController;
    private Builder mBuilder;

    public static final String TYPE_INPUT_WAYBILL_NO = "WaybillNo";
    public static final String TYPE_INPUT_NORMAL = "Normal";

    public static final int INPUT_RULE_NULL = 0;
    public static final int INPUT_RULE_NUMBER = 1;
    public static final int INPUT_RULE_FLOAT = 2;
    public static final int INPUT_RULE_LETTERS = 3;
    public static final int INPUT_RULE_NUMBERS_AND_LETTERS = 4;

    /**
     * Shared by every dialog in the process and read once inside create(), so changing it affects
     * only dialogs created afterwards.
     */
    private static boolean use15WaybillNo = false;

    public static void isUse15WaybillNo(boolean isUse) {
        CustomInputDialogNew.use15WaybillNo = isUse;
    }

    public CustomInputDialogNew(Context context) {
        super(context);
    }

    public CustomInputDialogNew(Context context, int theme, Builder builder) {
        super(context, theme);
        mController = new CustomerInputDialogController();
        mBuilder = builder;
    }


    @Override
    public void show() {
        // The window is shown first so the keyboard request that follows has a visible input to
        // attach to.
        super.show();
        if (mBuilder.showInputMethod) {
            showInputMethod(getContext(), 200L);
        }
    }

    public void setInputMessage(String inputMessage) {
        if (inputMessage != null && mController.mEditText != null) {
            mController.mEditText.setText(inputMessage);
            // Moves the cursor to the end of the new text, e.g. "AB12" leaves the cursor at index
            // 4.
            mController.mEditText.setSelection(mController.mEditText.getText().length());
        }
    }

    public void setMaxLength(int length) {
        if (length > 0 && mController.mEditText != null) {
            // This replaces every filter on the field, including the length and AllCaps filters
            // that create() sets in 15-character waybill mode; a length of zero or less leaves the
            // filters unchanged.
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(length)};
            mController.mEditText.setFilters(filters);
        }
    }

    public void setInputType(int inputType) {
        if (mController.mEditText != null) {
            // TextView.setInputType installs a key listener that matches the type, so calling this
            // after create() can replace the listener chosen by the input rule.
            mController.mEditText.setInputType(inputType);
        }
    }

    public EditText getEditText() {
        return mController.mEditText;
    }

    /**
     * Holds the views that create() finds, so that methods on the dialog can reach the same
     * EditText and message view the builder configured.
     */
    class CustomerInputDialogController {
        private EditText mEditText;
        private TextView mTvContent;

        public void setEditText(EditText editText) {
            mEditText = editText;
        }

        public void setTvContent(TextView tvContent) {
            mTvContent = tvContent;
        }

    }

    /**
     * Stores settings until create() reads them; getCustomView, findViewById and getEditText
     * return views that exist only after create() has run, and each create() call overwrites them.
     */
    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private String message;
        private String title;
        private String hintMessage;
        private View customView;
        private CustomEditText editText;
        private TextView tvContent;
        private TextWatcher mTextWatcher;
        /**
         * Left unset this is 0, i.e. INPUT_RULE_NULL, which caps the text at 20 characters.
         */
        private @INPUT_RULE
        int inputRule;
        private boolean showInputMethod = true;
        private boolean isCheckValidateMom = true;
        private boolean isCheckValidateChild = false;
        private boolean canInputChinese = true;//是否可输入中文

        /**
         * Waybill mode is the default, so the positive button runs the ICheck unless
         * setInputType(TYPE_INPUT_NORMAL) is called.
         */
        private String mInputType = TYPE_INPUT_WAYBILL_NO;
        /**
         * Used only when the static 15-digit flag is on and the input is in waybill mode.
         */
        private int mWaybillLength = 15;

        /**
         * Passing null to setICheck skips the check, because the positive button tests for null
         * before calling it.
         */
        private ICheck mICheck = new AllWaybillNoCheck();//默认

        private CustomInputDialogNew.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHintMessage(String message) {
            this.hintMessage = message;
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public View findViewById(int id) {
            return customView.findViewById(id);
        }

        public EditText getEditText() {
            return editText;
        }

        public Builder setHintMessage(int message) {
            this.hintMessage = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         final CustomInputDialogNew.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         final CustomInputDialogNew.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         final CustomInputDialogNew.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         final CustomInputDialogNew.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder addTextChangedListener(TextWatcher watcher) {
            this.mTextWatcher = watcher;
            return this;
        }

        public Builder setInputType(@INPUT_TYPE String inputType) {
            mInputType = inputType;
            return this;
        }

        public Builder setInputRule(@INPUT_RULE int inputRule) {
            this.inputRule = inputRule;
            return this;
        }

        public Builder setShowInputMethod(boolean showInputMethod) {
            this.showInputMethod = showInputMethod;
            return this;
        }

        public Builder setCheckValidateMom(boolean checkValidateMom) {
            this.isCheckValidateMom = checkValidateMom;
            return this;
        }

        public Builder setCheckValidateChild(boolean checkValidateChild) {
            this.isCheckValidateChild = checkValidateChild;
            return this;
        }

        public Builder disableInputChinese() {
            this.canInputChinese = false;
            return this;
        }

        /**
         * Each call builds a new dialog and rebinds customView, editText and tvContent on this
         * builder to that dialog's views.
         */
        public CustomInputDialogNew create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomInputDialogNew dialog = new CustomInputDialogNew(context, R.style.Dialog, this);

            customView = inflater.inflate(R.layout.dialog_comm_input_new, null);

            dialog.addContentView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tx = ((TextView) customView
                    .findViewById(R.id.title));

            // A null title gives the TextView empty text.
            tx.setText(title);

            editText = ((CustomEditText) customView
                    .findViewById(R.id.edit_content));

            if (editText != null) {
                LogUtils.d("WaybillDownload" + " dialog config init use15WaybillNo = " + use15WaybillNo);
                // With the flag on and waybill mode set, inputRule is ignored: the filters become
                // LengthFilter(15) plus AllCaps, and only letters and digits are accepted, so
                // typing "ab12" shows "AB12". setInputTypeRule only swaps the key listener for
                // this rule, so these filters stay in place.
                if (use15WaybillNo && isWaybillType()) {
                    InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(mWaybillLength), new InputFilter.AllCaps()};
                    editText.setFilters(filters);
                    setInputTypeRule(INPUT_RULE_NUMBERS_AND_LETTERS);
                } else {
                    // For INPUT_RULE_NULL this also replaces the field's filters with a
                    // 20-character limit; the other rules only change the key listener.
                    setInputTypeRule(inputRule);
                }
            }

            if (!canInputChinese) {
                // This watcher is added before the caller's watcher, so on each change it runs
                // first.
                editText.addTextChangedListener(new NoChineseTextWatcher(editText));
            }

            if (hintMessage != null) {
                editText.setHint(hintMessage);
            }

            if (mTextWatcher != null) {
                editText.addTextChangedListener(mTextWatcher);
            }

            // Without this the dialog's setInputMessage, setMaxLength and setInputType would find
            // no EditText to act on.
            dialog.mController.setEditText(editText);

            tvContent = ((TextView) customView
                    .findViewById(R.id.tv_content));

            // With no message the view keeps whatever visibility the layout gives it.
            if (message != null) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(message);
            }

            dialog.mController.setTvContent(tvContent);

            Button positiveButton = (Button) customView
                    .findViewById(R.id.positiveButton);

            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The positive button passes getOrigin() as the input, while the negative
                        // button passes getText().toString().
                        String input = editText.getOrigin();
                        //按运单校验规则 并且是运单输入框 则校验
                        if (isWaybillType()) {
                            // A failing check shows a toast and returns without calling the
                            // listener. Neither button dismisses the dialog itself, so the
                            // listener must call dismiss() when it is done.
                            if (mICheck != null && !mICheck.check(input)) {
                                ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_invalidate_waybill);
                                return;
                            }
                        }

                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, input);
                        }
                    }
                });
            } else {
                // A button with no text is hidden entirely, so only the buttons that were set
                // appear.
                positiveButton.setVisibility(View.GONE);
            }

            Button negativeButton = (Button) customView
                    .findViewById(R.id.negativeButton);

            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, editText.getText().toString());
                        }
                    }
                });
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            dialog.setContentView(customView);

            if (editText != null) {
                editText.removeWaybillTextChangeListener();
            }
            return dialog;
        }

        /**
         * Acts on the builder's editText, so it works only once create() has assigned it. A value
         * outside the five rules matches no case and leaves the field unchanged.
         */
        public void setInputTypeRule(@INPUT_RULE int inputTypeRule) {
            switch (inputTypeRule) {
                //限制字符长度不超过20位
                case INPUT_RULE_NULL:
                    // Type 0 is InputType.TYPE_NULL; the cursor is then turned on explicitly so
                    // the field still shows where typed keys land.
                    editText.setInputType(0);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    //按键可接受光标
                    editText.setCursorVisible(true);
                    break;
                //数字 inputtype digits不兼容 需重写keylistener控制
                case INPUT_RULE_NUMBER:
                    // The first argument is reported as the input type: 2 is
                    // InputType.TYPE_CLASS_NUMBER, which asks for a numeric keyboard, and 1 below
                    // is TYPE_CLASS_TEXT.
                    editText.setKeyListener(getNumberKeyListener(2,
                            "0123456789"));
                    break;
                //浮点数
                case INPUT_RULE_FLOAT:
                    // Characters are accepted one at a time against this set, so text such as
                    // "1..2" passes; no number format is enforced.
                    editText.setKeyListener(getNumberKeyListener(2,
                            "0123456789."));
                    break;
                case INPUT_RULE_LETTERS:
                    editText.setKeyListener(getNumberKeyListener(1,
                            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"));
                    break;
                //运单号 字母数字混合
                case INPUT_RULE_NUMBERS_AND_LETTERS:
                    editText.setKeyListener(getNumberKeyListener(1,
                            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"));
                    break;
            }
        }

        //数字不需要区分类型 字母需要inputtype限制
        private NumberKeyListener getNumberKeyListener(final int inputType, final String strRule) {
            // NumberKeyListener drops each typed or pasted character that is not in
            // getAcceptedChars, and it reports getInputType to the soft keyboard.
            return new NumberKeyListener() {
                @Override
                public int getInputType() {
                    return inputType;
                }

                @Override
                protected char[] getAcceptedChars() {
                    // Builds a fresh array from the rule string on every call.
                    return strRule.toCharArray();
                }
            };
        }

        private boolean isWaybillType() {
            return TYPE_INPUT_WAYBILL_NO.equals(mInputType);
        }


        public Builder setICheck(ICheck ICheck) {
            this.mICheck = ICheck;
            return this;
        }

        /**
         * With SOURCE retention and no members, these annotations only mark parameters; they do
         * not restrict the values that can be passed.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface INPUT_RULE {

        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface INPUT_TYPE {

        }
    }

    /**
     * 禁止中文输入框
     */
    private static class NoChineseTextWatcher implements TextWatcher {

        private EditText editText;

        public NoChineseTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The text is copied before the loop because setText below replaces the field's
            // contents.
            final String txt = s.toString();
            final char[] stringArr = txt.toCharArray();
            for (int i = 0; i < stringArr.length; i++) {
                // On the first Chinese character, that character is removed and the cursor placed
                // where it was. setText fires this method again, so it repeats until no Chinese
                // character remains.
                if (StringUtils.isChinese(String.valueOf(stringArr[i]))) {
                    // For "ab中c" the loop stops at i = 2, sets "abc" and puts the cursor at index
                    // 2, where the removed character was.
                    editText.setText(txt.substring(0, i) + txt.substring(i + 1));
                    editText.setSelection(i);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 显示输入框
     */
    public static void showInputMethod(final Context context, long delayMillis) {
        // The service lookup and the toggle run inside a Runnable that is passed, with the delay,
        // to HandlerUtil.runUITask.
        HandlerUtil.runUITask(new Runnable() {
            @Override
            public void run() {
                final InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // 此处的含义是显示软键盘。
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMillis);
    }

    public interface OnClickListener {
        /**
         * Receives the dialog so the handler can dismiss it, since the buttons never dismiss it
         * themselves.
         */
        void onClick(CustomInputDialogNew dialog, String input);
    }
}
