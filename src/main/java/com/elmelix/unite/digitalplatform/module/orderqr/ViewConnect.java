package com.elmelix.unite.digitalplatform.module.orderqr;

import android.graphics.Bitmap;

/**
 * 无人取件码页面与 ScanMePickupViewMode 之间的视图接口
 */
public interface ViewConnect {

    void showSuccess(String content);

    void showFailed(String errorMsg);

    /**
     * @param qrCode 二维码图片
     * @param isNet  true 为网络获取的二维码
     */
    void showQrCode(Bitmap qrCode, boolean isNet);

    void showLoading();

    void hideLoading();
}
