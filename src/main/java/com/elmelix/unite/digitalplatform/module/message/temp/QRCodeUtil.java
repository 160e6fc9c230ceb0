/*
 * Builds a square QR code bitmap whose side is the smaller of the two given dimensions.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import android.graphics.Bitmap;

import com.elmelix.unite.business.scan.lib.QrGeneratUtil;

public class QRCodeUtil {

    /**
     * 生成二维码，边长取宽高中较小者
     */

    public static Bitmap generateQrlCodeBitmap(String content, final int weight,final int height) {
        Bitmap bitmap = null;
        // For example, 300 by 200 gives a side of 200.
        int qrWeight = weight < height ? weight : height;

        bitmap = QrGeneratUtil.makeQr(content, qrWeight, null);

        return bitmap;
    }

}
