/*
 * Renders the logged-in user's employee number as a code image and publishes it through an
 * ObservableField bound to the view. startShowCode hands the work to ThreadUtils so generation
 * runs off the calling thread. The image size comes from two dimension resources.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.caldalor.scan.b.QrCodeGenerator;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.utils.ThreadUtils;

public class NumCardVm extends BaseViewModel {

    /**
     * Starts empty; the view shows nothing until showEmpNoQrCode sets a drawable.
     */
    public ObservableField<Drawable> empNoObservable = new ObservableField<>();

    /**
     * 展示员工编号的二维码
     */
    public void startShowCode() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showEmpNoQrCode();
            }
        };
        ThreadUtils.execute(runnable);
    }


    private void showEmpNoQrCode() {
        String content = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        // Width and height are pixel sizes resolved from dimen resources, so the image scales with
        // screen density.
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_233);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_91);
        // Null when generation threw or produced nothing.
        Bitmap qrCodeBitmap = generateQrCodeBitmap(content, width, height);
        Drawable drawable = new BitmapDrawable(getContext().getResources(), qrCodeBitmap);
        // Setting the field notifies data-binding observers of the new drawable.
        empNoObservable.set(drawable);
    }


    /**
     * 获取二维码bitmap
     *
     * @param content 二维码内容
     * @param width   二维码宽
     * @param height  二维码高
     * @return 含二维码内容的bitmap
     */
    private Bitmap generateQrCodeBitmap(String content, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        // Any exception from makeBarCode is printed and swallowed; a thrown exception and a null
        // result both end in a null return.
        try {
            Bitmap bitmap = QrCodeGenerator.makeBarCode(content, width, height);
            if (null != bitmap) return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
