package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.fragment.app.FragmentActivity;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.user.UserJobStart;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DPM-20: the number card shows the courier's employee number as a QR code that reads back to it. */
@RunWith(RobolectricTestRunner.class)
public class NumCardJobTest {

    @Test
    public void cardShowsTheEmployeeNumberAsQrCode() throws Exception {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        UserInfoManager.getInstance().setCourierLogin();
        UserInfoManager.getInstance().setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        CourierUserInfoBean courier = new CourierUserInfoBean();
        courier.setEmpNum("01234567");
        UserBean user = new UserBean();
        user.setRes(courier);
        UserInfoManager.getInstance().setUserBean(user);

        // the card's view model as NumCardFragment injects and starts it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NumCardVm model = new NumCardVm();
        model.bindContext(host);
        model.startShowCode();
        UserJobStart.waitFor(() -> model.empNoObservable.get() != null);

        Bitmap code = ((BitmapDrawable) model.empNoObservable.get()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals("01234567", new QRCodeReader().decode(image).getText());
    }
}
