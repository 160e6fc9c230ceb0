package com.elmelix.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 打印图片：文字转图片与 Base64 编码
 */
public class BitMapUtils {

    /** PNG 编码后 Base64（不换行）；null 为 "" */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** 把文字画到 width x height 的白底黑字图上，返回其 Base64 */
    public static String getBase64Img(String text, int height, int width, int fontSize) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(fontSize > 0 ? fontSize : 12);
        canvas.drawText(text == null ? "" : text, 0, -paint.ascent(), paint);
        return bitmapToBase64(bitmap);
    }
}
