/*
 * Builds QR code and barcode bitmaps by calling static methods that it finds by reflection on
 * qrGeneratorClass. Both methods return null when that class is unset, or when lookup or
 * invocation throws, in which case the error is logged first.
 */
package com.elmelix.unite.business.scan.lib;

import android.graphics.Bitmap;

import com.elmelix.unite.business.utils.BusinessLogUtils;

import java.lang.reflect.Method;

public class QrGeneratUtil {
    private static Class<?> qrGeneratorClass;

    /**
     * 反射调用插件底层的二维码生成处理对象
     */
    public static Bitmap makeQr(String src, int size, Bitmap logo) {
        if (qrGeneratorClass != null) {
            try {
                // Invoking with a null receiver needs makeQr to be a public static method taking
                // (String, int, Bitmap) on qrGeneratorClass, since getMethod only finds public
                // methods.
                Method makeQr = qrGeneratorClass.getMethod("makeQr", new Class[]{String.class, int.class, Bitmap.class});
                Bitmap bitmap = (Bitmap) makeQr.invoke(null, src, size, logo);
                return bitmap;
            } catch (Exception e) {
                BusinessLogUtils.e("reflect method error.", e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 条形码生成
     */
    public static Bitmap makeBarCode(String src, int width, int height) {
        if (null != qrGeneratorClass) {
            try {
                // Same contract for makeBarCode with (String, int, int); the local variable keeps
                // the name makeQr but holds the makeBarCode method.
                Method makeQr = qrGeneratorClass.getMethod("makeBarCode", new Class[]{String.class, int.class, int.class});
                Bitmap bitmap = (Bitmap) makeQr.invoke(null, src, width, height);
                return bitmap;
            } catch (Exception e) {
                BusinessLogUtils.e("reflect method error.", e);
                return null;
            }
        } else {
            return null;
        }
    }
}
