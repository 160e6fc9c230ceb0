package com.elmelix.unite.comui.widget.watermark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elmelix.unite.comui.utils.SharePreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 页面水印：在内容上方铺一层斜排的 "登录账号 日期" 文字，不拦截触摸
 */
public class WaterMarkUtil {

    /** 最近登录的账号，登录时写入 */
    private static final String KEY_LAST_LOGIN_USER_NAME = "LAST_LOGIN_USER_NAME";

    public static void initWaterMarkActivity(Activity activity, boolean show) {
        if (!show || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        addWaterMark(activity, content);
    }

    public static void initWaterMarkFragment(Activity activity, ViewGroup root, boolean show) {
        if (!show || activity == null || root == null) {
            return;
        }
        addWaterMark(activity, root);
    }

    private static void addWaterMark(Context context, ViewGroup parent) {
        if (parent == null) {
            return;
        }
        String user = SharePreferencesUtil.getString(context, KEY_LAST_LOGIN_USER_NAME);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        parent.addView(new WaterMarkView(context, (user + " " + date).trim()),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static class WaterMarkView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String mText;

        WaterMarkView(Context context, String text) {
            super(context);
            mText = text;
            mPaint.setColor(Color.argb(40, 0, 0, 0));
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics()));
            setClickable(false);
            setFocusable(false);
        }

        public String getText() {
            return mText;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
            float step = mPaint.getTextSize() * 6;
            for (float y = -getHeight(); y < getHeight() * 2; y += step) {
                for (float x = -getWidth(); x < getWidth() * 2; x += mPaint.measureText(mText) + step) {
                    canvas.drawText(mText, x, y, mPaint);
                }
            }
            canvas.restore();
        }
    }
}
