/*
 * Builds a Spanned from a list of HTML tags. setTag starts a detached Tag, its setters fill
 * content and attributes, and next() appends it to the owning builder. Build concatenates each
 * tag's markup in insertion order and parses the result with Html.fromHtml. The two
 * concatTwoString helpers use this to join two font tags, the first followed by two non-breaking
 * spaces, with given sizes and colours.
 */
package com.elmelix.unite.comui.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HtmlBuilder {

    public static final String COLOR = "color";

    public static final String Red="#f1474e";
    public static final String Black="#333333";
    public static final String Gray="#868686";

    public static Spanned concatTwoString(String belowText, String afterText,float belowSize,
            float afterSize,String belowColor,String afterColor){
        HtmlBuilder builder = new HtmlBuilder();
        // A null text skips its tag, so with both texts null the result is parsed from an empty
        // string.
        if(belowText!=null){
            builder.setTag("font").setContent(belowText+"&nbsp;&nbsp;")
                    .setAttr(COLOR, belowColor).setFontSize(belowSize).next();
        }
        if(afterText!=null){
            builder.setTag("font").setContent(afterText).setAttr(COLOR, afterColor)
                    .setFontSize(afterSize).next();
        }
        return builder.Build();
    }

    public static Spanned concatTwoString(String belowText, String afterText,float fonSize,String textColor){
        HtmlBuilder builder = new HtmlBuilder();
        if(belowText!=null){
            builder.setTag("font").setContent(belowText+"&nbsp;&nbsp;")
                    .setAttr(COLOR, textColor).setFontSize(fonSize).next();
        }
        if(afterText!=null){
            builder.setTag("font").setContent(afterText).setAttr(COLOR, textColor)
                    .setFontSize(fonSize).next();
        }
        return builder.Build();
    }

    private List<Tag> tags = new ArrayList<>(0);

    /**
     * The Tag is not registered yet; a tag whose next() is never called is left out of Build.
     */
    public Tag setTag(String texTag) {
        Tag tag = new Tag();
        tag.setTagText(texTag);
        return tag;
    }

    public Spanned Build() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = tags.get(i);
            sb.append(tag.build());
        }

        return Html.fromHtml(sb.toString());
    }

    public class Tag {
        private String tagText;
        private String html;

        private Map<String, String> attrs = new HashMap<>(0);

        private void setTagText(String tagText) {
            this.tagText = tagText;
        }

        public Tag setContent(String html) {
            this.html = html;
            return this;
        }

        public Tag setAttr(String attr, String value) {
            if (attr != null) {
                // A null value is stored as an empty string, so the attribute still renders as
                // key=''.
                value = value==null?"":value;
                attrs.put(attr, value);
            }
            return this;
        }

        public Tag setFontSize(float fonsize){
            // The float's string form gets a px suffix, e.g. 14f becomes size='14.0px'.
            attrs.put("size", fonsize+"px");
            return this;
        }

        private String build() {
            StringBuilder sb = new StringBuilder();
            sb.append("<").append(tagText).append(" ");
            // HashMap iteration order, so attribute order in the markup is not fixed; e.g. color
            // '#333333' and size 12f give <font color='#333333' size='12.0px' >text</font> or the
            // two swapped.
            for (String key : attrs.keySet()) {
                String value = attrs.get(key);
                if (key != null) {
                    sb.append(key).append("='").append(value).append("' ");
                }
            }
            sb.append(">");
            // Null or empty content yields an empty element such as <font ...></font>.
            if (!TextUtils.isEmpty(html)) {
                sb.append(html);
            }
            sb.append("</").append(tagText).append(">");
            return sb.toString();
        }

        public HtmlBuilder next() {
            // Each call appends again, so calling next() twice adds the tag twice.
            tags.add(this);
            return HtmlBuilder.this;
        }
    }

}
