/*
 * Builds parts of the authorization screen UI: screen size lookups, dp-to-pixel conversion, a
 * SpannableString whose agreement titles open dialogs when tapped, and a title bar. Colors, text
 * sizes and the back-image size come from the theme config returned by
 * GenAuthnHelper.getInstance(context).getAuthThemeConfig(). Fixed fallback colors are used only
 * where that lookup is wrapped in a try and throws. createTitleBar passes every dp size it sets
 * through dpToPx, so the bar's pixel sizes follow the current display density.
 */
package com.cmic.gen.sdk.tencent.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.gen.sdk.tencent.auth.GenAuthnHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class UiHelper {

    private static ArrayList<WeakReference<Activity>> activities = null;

    // 获取屏幕宽度
    public static int getScreenWidth(Context context) {
        // If the window service is unavailable, dm keeps its default zero fields, so 0 is returned
        // rather than an exception.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    // 获取屏幕高度
    public static int getScreenHeight(Context context) {
        // Same lookup as getScreenWidth; a missing window service gives a height of 0.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }

    /**
     * Multiplies by display density and adds 0.5 before the int cast to round to the nearest
     * pixel. For example, at density 1.5, 13dp gives 19.5 + 0.5 = 20.0, which becomes 20, and at
     * density 2.0, 49dp gives 98.5, which becomes 98.
     */
    public static int dpToPx(Context context, float dpValue) {
        // The negative value is only truncated toward zero, so -2.7 becomes -2.
        if (dpValue < 0) {//如果值小于0，则不用乘以缩放因子
            return (int) dpValue;
        }
        final float scale;
        // If the resources can't be read, the unscaled value is truncated and returned instead of
        // failing.
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }
        return (int) ((dpValue * scale) + 0.5f);
    }

    /**
     * Returns fullText with one clickable span over the first occurrence of privacyTextStr that
     * shows authDialog. It adds one span for each of up to four clauseDialogs over the matching
     * entry of clauseTextList, so that list needs at least as many entries, in the order the texts
     * appear. Any exception, such as a text missing from fullText, is caught, and the string is
     * returned with whatever spans were set before it.
     */
    public static SpannableString buildClauseSpan(Context context, String fullText, String privacyTextStr,
                                                  final AuthDialog authDialog, final ArrayList<AuthDialog> clauseDialogs, final ArrayList<String> clauseTextList) {

        SpannableString spannableString = new SpannableString(fullText);
        try {
            // Each span here drops the default underline and draws in the theme's clause color,
            // using the fixed fallback color if the theme lookup throws. A tap shows the dialog
            // only when it isn't already showing, so repeated taps don't call show again on an
            // open dialog.
            ClickableSpan authSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    try {
                        ds.setColor(GenAuthnHelper.getInstance(context).getAuthThemeConfig().getClauseColor());
                    } catch (Exception e) {
                        ds.setColor(0xff0bbe06);
                    }

                }

                @Override
                public void onClick(View widget) {
                    if (null != authDialog) {
                        if (!authDialog.isShowing()) {
                            authDialog.show();
                        }
                    }
                }
            };


            //自定义协议1
            ClickableSpan privacySpan = null;
            // A span exists only for indexes present in clauseDialogs, so the get(0) in its
            // onClick stays in range.
            if (clauseDialogs.size() >= 1) {
                // Same drawing and tap rules as authSpan, bound to the first clause dialog.
                privacySpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        try {
                            ds.setColor(GenAuthnHelper.getInstance(context).getAuthThemeConfig().getClauseColor());
                        } catch (Exception e) {
                            ds.setColor(0xff0bbe06);
                        }
                    }

                    @Override
                    public void onClick(View widget) {
                        if (null != clauseDialogs.get(0)) {
                            if (!clauseDialogs.get(0).isShowing()) {
                                clauseDialogs.get(0).show();
                            }
                        }
                    }
                };

            }
            //自定义协议2
            ClickableSpan privacySpan2 = null;
            if (clauseDialogs.size() >= 2) {
                // Bound to the second clause dialog, with the same rules as the first.
                privacySpan2 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        try {
                            ds.setColor(GenAuthnHelper.getInstance(context).getAuthThemeConfig().getClauseColor());
                        } catch (Exception e) {
                            ds.setColor(0xff0bbe06);
                        }
                    }

                    @Override
                    public void onClick(View widget) {
                        if (null != clauseDialogs.get(1)) {
                            if (!clauseDialogs.get(1).isShowing()) {
                                clauseDialogs.get(1).show();
                            }
                        }
                    }
                };
            }
            //自定义协议3
            ClickableSpan privacySpan3 = null;
            if (clauseDialogs.size() >= 3) {
                // Bound to the third clause dialog, with the same rules.
                privacySpan3 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        try {
                            ds.setColor(GenAuthnHelper.getInstance(context).getAuthThemeConfig().getClauseColor());
                        } catch (Exception e) {
                            ds.setColor(0xff0bbe06);
                        }
                    }

                    @Override
                    public void onClick(View widget) {
                        if (null != clauseDialogs.get(2)) {
                            if (!clauseDialogs.get(2).isShowing()) {
                                clauseDialogs.get(2).show();
                            }
                        }
                    }
                };
            }
            //自定义协议4
            ClickableSpan privacySpan4 = null;
            // Uses == rather than >=, so this span is built only when exactly four dialogs are
            // given.
            if (clauseDialogs.size() == 4) {
                privacySpan4 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        try {
                            ds.setColor(GenAuthnHelper.getInstance(context).getAuthThemeConfig().getClauseColor());
                        } catch (Exception e) {
                            ds.setColor(0xff0bbe06);
                        }
                    }

                    @Override
                    public void onClick(View widget) {
                        if (null != clauseDialogs.get(3)) {
                            if (!clauseDialogs.get(3).isShowing()) {
                                clauseDialogs.get(3).show();
                            }
                        }
                    }
                };
            }




            GenAuthThemeConfig config = GenAuthnHelper.getInstance(context).getAuthThemeConfig();
            // Matches the first occurrence only. If privacyTextStr is absent, indexOf returns -1,
            // setSpan throws, and the catch returns the string with no spans.
            int indexOfAuthPrivacy = fullText.indexOf(privacyTextStr);
            spannableString.setSpan(authSpan,indexOfAuthPrivacy
                , indexOfAuthPrivacy + privacyTextStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            //设置每条协议的起始位置并添加相关的点击事件
            int prevStartIndex = 0;
            // Each later search starts just past the previous clause match, so clause texts are
            // matched in order even if one also appears earlier. Example: if the first clause text
            // "《A》" is found at 10, the second search starts at 10 + 3 = 13.
            if (clauseDialogs.size() >= 1) {
                int indexOfPrivacy = fullText.indexOf(clauseTextList.get(0));
                spannableString.setSpan(privacySpan, indexOfPrivacy, indexOfPrivacy + clauseTextList.get(0).length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                prevStartIndex = indexOfPrivacy;
            }
            if (clauseDialogs.size() >= 2) {
                int secondStartIndex = prevStartIndex+clauseTextList.get(0).length();
                int indexOfPrivacy2 = fullText.indexOf(clauseTextList.get(1), secondStartIndex);
                spannableString.setSpan(privacySpan2, indexOfPrivacy2, indexOfPrivacy2 + clauseTextList.get(1).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                prevStartIndex = indexOfPrivacy2;
            }

            if (clauseDialogs.size() >= 3) {
                int thirdStartIndex = prevStartIndex + clauseTextList.get(1).length();
                int indexOfPrivacy3 = fullText.indexOf(clauseTextList.get(2), thirdStartIndex);
                spannableString.setSpan(privacySpan3, indexOfPrivacy3, indexOfPrivacy3 + clauseTextList.get(2).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            if (clauseDialogs.size() == 4) {
                // prevStartIndex still holds the second clause's position because the third block
                // doesn't update it. This search therefore starts at that position plus the third
                // text's length.
                int fouthStartIndex = prevStartIndex + clauseTextList.get(2).length();
                int indexOfPrivacy4 = fullText.indexOf(clauseTextList.get(3), fouthStartIndex);
                spannableString.setSpan(privacySpan4, indexOfPrivacy4, indexOfPrivacy4 + clauseTextList.get(3).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }


    /**
     * Builds a full-width, top-aligned bar holding a centered title in the theme's nav text color
     * and sp size. With a caller-supplied titleBarView, the bar wraps its content and the title is
     * added after that view, so it draws above it. With none, a 49dp bar gets a left-aligned back
     * button with titleBarBackId and onClickListener, the theme nav color as background, and an
     * image resolved by name.
     */
    public static RelativeLayout createTitleBar(Context context, View titleBarView, int titleBarRelativeLayoutId, int titleBarBackId, String titleBarTitleText, View.OnClickListener onClickListener) {
        // This read has no try, so a failure here propagates out of the method, unlike the guarded
        // background-color lookup below.
        GenAuthThemeConfig config = GenAuthnHelper.getInstance(context).getAuthThemeConfig();

        RelativeLayout rlTitleBar = new RelativeLayout(context);
        int titleBarHeight = titleBarView !=null ? ViewGroup.LayoutParams.WRAP_CONTENT: UiHelper.dpToPx(context, 49);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rlTitleBar.setLayoutParams(params);
        rlTitleBar.setId(titleBarRelativeLayoutId);

        TextView mTitleBarTitleTextView = new TextView(context);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        mTitleBarTitleTextView.setLayoutParams(relativeLayoutParams);
        mTitleBarTitleTextView.setTextColor(config.getNavTextColor());
        mTitleBarTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getNavTextSize());
        mTitleBarTitleTextView.setText(titleBarTitleText);

        if(titleBarView != null){
            rlTitleBar.addView(titleBarView);
            rlTitleBar.addView(mTitleBarTitleTextView);

        }else {
            rlTitleBar.addView(mTitleBarTitleTextView);

            ImageButton ibReturnBtn = new ImageButton(context);
            // The back button's width and height come from the theme in dp and are converted to
            // pixels. A 12dp left margin keeps it off the edge.
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(UiHelper.dpToPx(context, config.getNavReturnImgWidth()), UiHelper.dpToPx(context, config.getNavReturnImgHeight()));
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            relativeParams.setMargins(UiHelper.dpToPx(context,12),0,0,0);
            ibReturnBtn.setLayoutParams(relativeParams);
            ibReturnBtn.setId(titleBarBackId);
            ibReturnBtn.setOnClickListener(onClickListener);
            ibReturnBtn.setBackgroundColor(Color.TRANSPARENT);

            rlTitleBar.addView(ibReturnBtn);
            try {
                rlTitleBar.setBackgroundColor(GenAuthnHelper.getInstance(context).getAuthThemeConfig().getNavColor());
            } catch (Exception e) {
                // Fixed fallback background used when the theme nav color lookup throws.
                rlTitleBar.setBackgroundColor(0xff0086d0);
            }

            // The drawable id is resolved by name through ResourceHelper rather than through a
            // generated resource constant.
            ibReturnBtn.setImageResource(ResourceHelper.getDrawableId(context, "umcsdk_return_bg"));
        }

        return rlTitleBar;
    }


}
