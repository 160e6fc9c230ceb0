/*
 * Formats typed input into groups of three characters separated by spaces, and getOrigin returns
 * the text with the spaces stripped. The TextWatcher added in the constructor rebuilds the whole
 * text on each change and calls setText, which fires the watcher again. isRun makes that nested
 * call skip its work. The cursor is then placed again, based on where it stood before the rewrite.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.elmelix.unite.comui.utils.LogUtils;

public class CustomEditText extends EditText {
    private String mText = "";
    /**
     * True only between the formatting setText and the nested watcher call it causes.
     */
    private boolean isRun = false;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        addTextChangedListener(mWaybillNoTextWatcher);
    }

    /**
     * Once the watcher is removed, new input is no longer grouped, and text already formatted
     * stays as it is.
     */
    public void removeWaybillTextChangeListener() {
        removeTextChangedListener(mWaybillNoTextWatcher);
    }

    private TextWatcher mWaybillNoTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (isRun) {
                isRun = false;
            } else {
                // 标记本次由格式化触发的 setText，避免重复处理
                isRun = true;
                mText = "";
                String newStr = s.toString().replace(" ", "");
                int i = 0;
                // 每3个字符加一个空格
                for (; i + 3 < newStr.length(); i += 3) {
                    mText = mText + newStr.substring(i, i + 3) + " ";
                }
                // 剩下的字符直接拼接
                mText = mText + newStr.substring(i, newStr.length());
                // 记录光标的位置
                int selectEndIndex = CustomEditText.this.getSelectionStart();
                setText(mText);
                try {
                    // Example: typing "d" after "abc" leaves the cursor at 4 in "abcd". The text
                    // becomes "abc d", and since 4 % 4 == 0 with before 0, the cursor moves to 5,
                    // after the "d".
                    if (selectEndIndex % 4 == 0 && before == 0) {
                        // 如果是加字，光标移动到下一个空格之后
                        if (selectEndIndex + 1 <= mText.length()) {
                            CustomEditText.this.setSelection(selectEndIndex + 1);
                        } else {
                            CustomEditText.this.setSelection(mText.length());
                        }
                    } else {
                        if (before == 1
                                && selectEndIndex < mText.length()) {
                            // 如果是减字，光标停留在当前位置
                            CustomEditText.this.setSelection(selectEndIndex);
                        } else {
                            // 加字，其他情况
                            if (before == 0
                                    && selectEndIndex < mText.length()) {
                                CustomEditText.this
                                        .setSelection(selectEndIndex);
                            } else {
                                // 光标移动到最后
                                CustomEditText.this.setSelection(mText.length());
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception from setSelection is only logged, and the formatted text stays.
                    LogUtils.e(e.getMessage(), e);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Splits on single spaces and joins the pieces, so "abc def g" gives back "abcdefg".
     */
    public String getOrigin() {
        String[] strs = getText().toString().split(" ");
        StringBuilder vBuilder = new StringBuilder();
        for (int i = 0; i < strs.length; i++) {
            vBuilder.append(strs[i]);
        }

        return vBuilder.toString();
    }
}
