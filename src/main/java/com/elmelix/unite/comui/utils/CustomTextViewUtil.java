/*
 * Builds SpannableStrings that restyle part or all of a text, by colour, relative size, background
 * or a trailing image, and either sets them on a TextView or returns them. Two more helpers set
 * underline or strike-through flags on a TextView's Paint. Each span covers start inclusive to end
 * exclusive (SPAN_EXCLUSIVE_EXCLUSIVE). Start and end must lie within the text, with start not
 * after end, or setSpan throws. The methods keep no state, and each setter replaces the TextView's
 * text.
 */
package com.elmelix.unite.comui.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

public class CustomTextViewUtil {
    private CustomTextViewUtil() {
    }

    /**
     * @param textView                   控件
     * @param text                       将要设置的文本
     * @param textForeGroundColor        前部颜色
     * @param textBackGroundColor        后部颜色
     * @param textForeGroundStartIndex   前部颜色开始位
     * @param textForeGroundEndIndex     前部颜色结束位
     */
    public static void setCustomTextColor(TextView textView, String text, int textForeGroundColor, int textBackGroundColor, int textForeGroundStartIndex, int textForeGroundEndIndex) {

        // The colour passed as textBackGroundColor becomes the base colour of the whole text. The
        // spans below then override it for the chosen range, which is also drawn at 0.8 of the
        // normal size.
        textView.setTextColor(textBackGroundColor);
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new RelativeSizeSpan((float)0.8), textForeGroundStartIndex,textForeGroundEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(textForeGroundColor), textForeGroundStartIndex, textForeGroundEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     *
     * (部分文字设置字体)
     * @param textView
     * @param text
     * @param intFrom
     * @param intTo
     */
    public static void setCustomTextSize(TextView textView,String text,int intFrom,int intTo) {
        SpannableString ss = new SpannableString(text);
        // Only the range from intFrom to intTo shrinks to 0.8 of the TextView's size; the colour
        // is untouched.
        ss.setSpan(new RelativeSizeSpan((float)0.8), intFrom,intTo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     *
     * (部分文字 背景色  字体大小) 
     * @param textTotalFee
     * @param listSize 背景色
     * @return CharSequence
     */
    public static CharSequence getCustomTextSizeAndColor(String textTotalFee, int listSize) {
        SpannableString ss = new SpannableString(textTotalFee);
        // listSize is used as a colour int for the background, and the whole text is drawn at
        // twice its size. The result is returned, not applied to a view.
        ss.setSpan(new BackgroundColorSpan(listSize), 0,textTotalFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan((float)2.0), 0,textTotalFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     *textView                textView控件
     *text                    将要设置的文本
     *textForeGroundColor     前景色
     * (设置前景色)
     */
    public static void setCustomTextForeGroundColor(TextView textView, String text,int textForeGroundColor, int textForeGroundStartIndex, int textForeGroundEndIndex) {
        SpannableString ss = new SpannableString(text);
        // Text outside the range keeps the TextView's current text colour.
        ss.setSpan(new ForegroundColorSpan(textForeGroundColor), textForeGroundStartIndex, textForeGroundEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }


    /**
     *textView           textView控件
     *text               将要设置的文本
     * (为两段文字分别设置前景色)
     */
    public static void setCustomTextForeGroundColor(TextView textView, String text,int textFirstForeGroundColor, int textFirstForeGroundStartIndex, int textFirstForeGroundEndIndex,int textSecondForeGroundColor, int textSecondForeGroundStartIndex, int textSecondForeGroundEndIndex ) {
        SpannableString ss = new SpannableString(text);
        // Each range gets its own colour, and text outside both ranges keeps the TextView's
        // current text colour.
        ss.setSpan(new ForegroundColorSpan(textFirstForeGroundColor), textFirstForeGroundStartIndex, textFirstForeGroundEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(textSecondForeGroundColor), textSecondForeGroundStartIndex, textSecondForeGroundEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * 设置部分文字颜色和大小
     * @param textView
     * @param text
     * @param textForeGroundColor
     * @param intFrom
     * @param intTo
     */
    public static void setCustomTextColorAndSize(TextView textView,String text,int textForeGroundColor,int intFrom, int intTo) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new RelativeSizeSpan((float) 1.5), intFrom, intTo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字大小
        ss.setSpan(new ForegroundColorSpan(textForeGroundColor), intFrom, intTo,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * 在文字末尾追加图标
     *
     * @param context
     * @param charSequence
     * @param d            资源id
     */
    public static CharSequence getCustomTextAndImg(Context context, CharSequence charSequence, int d) {
        Drawable drawable = context.getResources().getDrawable(d);
        // Bounds must be set before ImageSpan can draw the drawable; using the intrinsic width and
        // height shows it at its natural size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());

        // A space is appended and the image span covers only that last character, so the icon
        // takes the place of the space and the original text stays readable. For "abc" the span
        // covers index 3 to 4.
        SpannableString sb = new SpannableString(charSequence + " ");
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, sb.length() - 1, sb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * 设置下划线
     * @param textView
     */
    public static void setCustomTextUnderLine(TextView textView) {
        // setFlags replaces every paint flag with the underline flag, which also clears
        // anti-aliasing and any earlier strike-through, so the next line turns anti-aliasing back
        // on.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     *  (设置删除线) 
     * @param textView
     */
    public static void setCustomTextStrikeThru(TextView textView) {

        // Like the underline helper, this overwrites all paint flags, so an earlier underline is
        // removed.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);//抗锯齿
    }


}
