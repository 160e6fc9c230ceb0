package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.fragment.app.FragmentActivity;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.digitalplatform.module.mine.fragment.AnimateListener;
import com.elmelix.user.UserJobStart;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qihoo360.replugin.RePluginApplication;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The number card shows the courier's employee number as a QR code that reads back to it. */
@RunWith(RobolectricTestRunner.class)
public class NumCardJobTest {

    private static void signIn() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        UserInfoManager.getInstance().setCourierLogin();
        UserInfoManager.getInstance().setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        CourierUserInfoBean courier = new CourierUserInfoBean();
        courier.setEmpNum("01234567");
        courier.setUsername("01234567");
        UserBean user = new UserBean();
        user.setRes(courier);
        UserInfoManager.getInstance().setUserBean(user);
    }

    private static String read(Bitmap code) throws Exception {
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        return new QRCodeReader().decode(image).getText();
    }

    @Test
    public void cardShowsTheEmployeeNumberAsQrCode() throws Exception {
        signIn();

        // the card's view model as NumCardFragment injects and starts it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NumCardVm model = new NumCardVm();
        model.bindContext(host);
        model.startShowCode();
        UserJobStart.waitFor(() -> model.empNoObservable.get() != null);

        assertEquals("01234567", read(((BitmapDrawable) model.empNoObservable.get()).getBitmap()));
    }

    /**
     * With the code server out of reach, a retry on the business card draws the pick-up code on the
     * phone, through the scan plug-in's generator that the plug-in host hands in.
     */
    @Test
    @Config(application = RePluginApplication.class)
    public void businessCardDrawsThePickupCodeWhenTheServerIsOutOfReach() throws Exception {
        System.setProperty("next.backend.url", "http://127.0.0.1:1");
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        signIn();
        // the card's view model as BusinessCardFragment injects and starts it, then its retry tap
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BusinessCardVM model = new BusinessCardVM();
        model.bindContext(host);
        model.attachView(new AnimateListener() {
            @Override
            public void startAnimation() {
            }

            @Override
            public void stopAnimation() {
            }
        });
        model.getQrCodeByWxApp(String.valueOf(System.currentTimeMillis()));
        UserJobStart.waitFor(() -> Boolean.TRUE.equals(model.tipErrorObservable.get()));
        model.getQrCodeByWxApp(null);
        UserJobStart.waitFor(() -> model.placeOrderDrawable.get() != null);
        String text = read(((BitmapDrawable) model.placeOrderDrawable.get()).getBitmap());
        assertTrue(text, text.startsWith("http://127.0.0.1:1/wxaccess/emp/scan?empNo=01234567&timeStamp="));
    }
}
