/*
 * Builds and shows a dialog with two text fields, an optional message, and up to two buttons, all
 * configured through a fluent Builder. Builder.create() inflates the layout, finds the views, and
 * stores them both in the Builder and in the dialog's controller. It wires hints, watchers and
 * button callbacks, and can add a decimal-format limiter to the second field. Each button passes
 * the dialog and both field texts to its OnClickListener. show() can then schedule a soft-keyboard
 * toggle.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.utils.HandlerUtil;
import com.elmelix.unite.comui.widget.CustomEditText;

import java.util.regex.Pattern;

public class CustomTwoInputDialogNew extends Dialog {

    /**
     * Filled by Builder.create() with the views it finds, so getEditText() only returns a view
     * after create() has run.
     */
    private CustomerInputDialogController mController;
    private Builder mBuilder;

    public CustomTwoInputDialogNew(Context context) {
        super(context);
    }

    public CustomTwoInputDialogNew(Context context, int theme, Builder builder) {
        super(context, theme);
        mController = new CustomerInputDialogController();
        mBuilder = builder;
    }

    @Override
    public void show() {
        // The keyboard toggle is queued only after the window has been shown, and only when the
        // builder's flag is set (true by default).
        super.show();
        if (mBuilder.showInputMethod) {
            showInputMethod(getContext(), 200);
        }
    }

    /**
     * Returns the first input field stored by create(), not the second.
     */
    public EditText getEditText() {
        return mController.mEditText;
    }

    class CustomerInputDialogController {
        private EditText mEditText;
        private EditText mEditTextTwo;
        private TextView mTvContent;

        public void setEditText(EditText mEditText) {
            this.mEditText = mEditText;
        }

        public void setEditTextTwo(EditText mEditTextTwo) {
            this.mEditTextTwo = mEditTextTwo;
        }

        public void setTvContent(TextView mTvContent) {
            this.mTvContent = mTvContent;
        }

    }

    /**
     * Buttons never dismiss the dialog themselves, so a listener that wants it closed must call
     * dismiss() on the dialog it receives.
     */
    public interface OnClickListener {
        void onClick(CustomTwoInputDialogNew dialog, String contentOne, String contentTwo);
    }

    /**
     * Collects settings in fields that create() reads once; changing the builder after create()
     * does not update a dialog already built.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String hintMessage;
        private String hintMessageTwo;
        private CustomEditText editText;
        private CustomEditText editTextTwo;
        private TextView tvContent;
        private boolean showInputMethod = true;
        private boolean isCheckValidateMom = true;
        private boolean isCheckValidateChild = false;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private View customView;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        private TextWatcher mTextWatcher;
        private boolean canInputChinese = true;
        private boolean isLimit;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHintMessage(String hintMessage) {
            this.hintMessage = hintMessage;
            return this;
        }
        public Builder setHintMessageTwo(String hintMessageTwo) {
            this.hintMessageTwo = hintMessageTwo;
            return this;
        }

        /**
         * Null until create() has inflated the layout.
         */
        public View getCustomView() {
            return customView;
        }

        /**
         * Reads from the inflated layout, so it must only be called after create(); before that
         * customView is null.
         */
        public View findViewById(int res_id) {
            return customView.findViewById(res_id);
        }

        public EditText getEditText() {
            return editText;
        }

        public EditText getEditTextTwo() {
            return editTextTwo;
        }

        public Builder setHintMessage(int hintMessageId) {
            // Resolves the resource through the Context; the int overloads follow the same pattern
            // as their String counterparts.
            this.hintMessage = (String) this.context.getText(hintMessageId);
            return this;
        }

        public Builder setHintMessageTwo(int hintMessageIdTwo) {
            this.hintMessageTwo = (String) this.context.getText(hintMessageIdTwo);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.message = context.getString(messageId);
            return this;
        }

        public Builder setTitle(int titleId) {
            this.title = (String) context.getText(titleId);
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
        public Builder setPositiveButton(int textId, final OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(textId);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, final OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, final OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(textId);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, final OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Only one watcher is kept, and create() adds that same instance to both fields, so its
         * callbacks alone do not tell which field changed.
         */
        public Builder addTextChangedListener(TextWatcher textWatcher) {
            this.mTextWatcher = textWatcher;
            return this;
        }

        public Builder setShowInputMethod(boolean showInputMethod) {
            this.showInputMethod = showInputMethod;
            return this;
        }

        public Builder setCheckValidateMom(boolean isCheckValidateMom) {
            this.isCheckValidateMom = isCheckValidateMom;
            return this;
        }

        public Builder setCheckValidateChild(boolean isCheckValidateChild) {
            this.isCheckValidateChild = isCheckValidateChild;
            return this;
        }

        public Builder disableInputChinese() {
            this.canInputChinese = false;
            return this;
        }

        private int integers;
        private int decimals;

        /**
         * Stored limits are read when create() builds the second field's pattern; for example
         * (true, 5, 2) allows up to five integer digits and two decimals, such as 12345.67.
         */
        public Builder setInputNumMethod(boolean isLimit,int integers, int decimals) {
            this.integers = integers;
            this.decimals = decimals;
            this.isLimit  = isLimit;
            return this;
        }

        /**
         * Order matters: the dialog is built first so the click listeners can capture it, then the
         * layout is inflated and attached, then views are looked up and configured from the
         * builder fields.
         */
        public CustomTwoInputDialogNew create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomTwoInputDialogNew dialog = new CustomTwoInputDialogNew(context, R.style.Dialog, this);
            customView = inflater.inflate(R.layout.dialog_comm_two_input_new, null);
            dialog.addContentView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tx = customView.findViewById(R.id.title);
            tx.setText(title);
            editText = customView.findViewById(R.id.edit_content);
            editTextTwo = customView.findViewById(R.id.edit_content_two);
            // The limiter is attached to the second field only, and before the caller's shared
            // watcher.
            if(isLimit){
                editTextTwo.addTextChangedListener(new TextWatcher() {
                    String beforeText;
                    int index;
                    // Compiled when create() runs, using the limits set at that time; with
                    // integers 5 and decimals 2, "123.4" matches and "123.456" does not.
                    Pattern mPattern = Pattern.compile("^[0-9]{0," + integers + "}+(\\.[0-9]{0," + decimals + "})?$");

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Saves the text and cursor before each edit so a rejected edit can be
                        // rolled back in afterTextChanged.
                        beforeText = s.toString();
                        index = editTextTwo.getSelectionStart();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Editable et = editTextTwo.getText();
                        String charSequence = s.toString();
                        // An empty field is always allowed, so deleting everything is never
                        // reverted.
                        if (TextUtils.isEmpty(charSequence)) return;
                        // A leading zero followed by another digit is dropped: "05" becomes "5".
                        // The delete fires this watcher again, so the new text is checked once
                        // more.
                        if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                            et.delete(0, 1);
                            return;
                        }
                        // A leading dot gets a zero in front: ".5" becomes "0.5". The insert again
                        // re-enters the watcher for a fresh check.
                        if (charSequence.startsWith(".")) {
                            et.insert(0, "0");
                            return;
                        }
                        // Any text the pattern rejects is replaced by the snapshot from
                        // beforeTextChanged. The watcher is removed while it restores the text so
                        // the restore does not run it again, and it is added back afterwards.
                        if (mPattern != null
                                && !mPattern.matcher(charSequence).matches()
                                && et.length() > 0) {
                            editTextTwo.removeTextChangedListener(this);
                            et.clear();
                            et.append(beforeText);
                            editTextTwo.setSelection(index);
                            editTextTwo.addTextChangedListener(this);
                        }
                    }
                });
            }
            if (this.hintMessage != null) {
                editText.setHint(this.hintMessage);
            }
            if (this.hintMessageTwo != null) {
                editTextTwo.setHint(this.hintMessageTwo);
            }
            // The shared watcher is added to both fields, and only when one was supplied.
            if (mTextWatcher != null) {
                editText.addTextChangedListener(mTextWatcher);
                editTextTwo.addTextChangedListener(mTextWatcher);
            }
            dialog.mController.setEditText(editText);
            dialog.mController.setEditTextTwo(editTextTwo);
            tvContent = (TextView) customView.findViewById(R.id.tv_content);
            // The message view is made visible and filled only when a message was given; otherwise
            // it keeps whatever visibility the layout gives it.
            if (message != null) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(message);
            }
            dialog.mController.setTvContent(tvContent);
            //set the confirm button
            Button positiveButton = customView.findViewById(R.id.positiveButton);
            // A button with no text set is hidden entirely, even if a listener was supplied.
            if (this.positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The positive path reads both fields through getOrigin(), while the
                        // negative button passes the plain getText() strings.
                        String contentOne = editText.getOrigin();
                        String contentTwo = editTextTwo.getOrigin();
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, contentOne, contentTwo);
                        }
                    }
                });
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            //set the cancel button
            Button negativeButton = (Button) customView.findViewById(R.id.negativeButton);
            if (this.negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            // Unlike the positive button, this passes each field's raw Editable
                            // text converted to a String.
                            negativeButtonClickListener.onClick(dialog, editText.getText().toString(), editTextTwo.getText().toString());
                        }
                    }
                });
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            dialog.setContentView(customView);
            if (editText != null) {
                // Runs on both fields only after all watchers and listeners above have been
                // attached.
                editText.removeWaybillTextChangeListener();
            }
            if (editTextTwo != null) {
                editTextTwo.removeWaybillTextChangeListener();
            }
            return dialog;
        }
    }

    /**
     * The delay is passed to HandlerUtil.runUITask along with the Runnable; show() uses 200 ms.
     */
    public static void showInputMethod(final Context context, final long delay) {
        HandlerUtil.runUITask(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state rather than forcing it open.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, delay);
    }
}
