/*
 * Sets caller-built HTML on a TextView and routes link taps back to the caller. setTextView asks
 * the listener to produce the markup, parses it, then rebuilds the text with each parsed URLSpan
 * replaced by a MyURLSpan that keeps the URL, draws the underline as requested and forwards clicks
 * to the same listener. convertUrlLinkString produces that anchor markup with a fixed scheme.
 */
package com.elmelix.unite.comui.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 *
 * 类描述：html颜色/下划线链接/点击事件
 */
public class HtmlLinkTextUtils {
    public interface HtmlLinkTextListener {
        /**
         * 需要拼链接的内容，拼上链接后的值
         * 返回值 就是 setText里面的内容
         * @param objs
         * @return
         */
        String convert(Object... objs);

        /**
         * 点击里面的链接
         * @param widget
         * @param url
         */
        void onClick(View widget, String url);
    }

    /**
     *
     * @param tv
     * @param underLine 文字是否需要带下划线
     * @param listener
     * @param objs
     */
    public static void setTextView(final TextView tv, final boolean underLine,final HtmlLinkTextListener listener, Object... objs){
        tv.setText(Html.fromHtml(listener.convert(objs)));
        // LinkMovementMethod makes the view dispatch taps to clickable spans, which is what lets
        // MyURLSpan.onClick run.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv.getText();
        // Only a Spannable carries spans; otherwise the text from the first setText is kept as is.
        if(text instanceof Spannable){
            Spannable sp = (Spannable) text;
            // Links are collected from the original before the copy is cleared; the copy keeps the
            // same characters, so each old span's start and end still apply to it.
            URLSpan[] urls = sp.getSpans(0, sp.length(), URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans removes every span on the copy, not only links, so other styling parsed
            // from the HTML, such as font colour, is not carried into the new text.
            style.clearSpans();//should clear old spans
            for(URLSpan url : urls){
                int start = sp.getSpanStart(url);
                int end = sp.getSpanEnd(url);
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL(), underLine, listener);

                style.setSpan(myURLSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(style);
        }
    }

    public static class MyURLSpan extends URLSpan{
        private HtmlLinkTextListener listener = null;
        private  boolean underLine = false;
        public MyURLSpan(String url,boolean underline, HtmlLinkTextListener listener) {
            super(url);
            this.listener=  listener;
            this.underLine = underline;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // URLSpan's default draw state underlines; this sets underlining to the flag while
            // keeping the link colour.
            ds.setUnderlineText(underLine);
        }

        @Override
        public void onClick(View widget) {
            String url = getURL();
            // With a null listener a tap does nothing, since the base URLSpan click is not called.
            if(listener!=null){
                listener.onClick(widget, url);
            }
        }
    }

    /**
     * 拼接 链接的方法
     * @param normalString
     * @param info
     * @return
     */
    public static String convertUrlLinkString(String normalString,String info){
        String textColorStart = "<a href=\"";
        String start="txappcenter";
        String center = "://";
        String end = "\">";

        return (textColorStart+start+center+info+end+normalString+"</a>");
    }

}
