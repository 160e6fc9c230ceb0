package com.cyrabex.qtsdk.ui.busi.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrabex.qtsdk.PayTestSupport;
import com.cyrabex.qtsdk.R;
import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.openapi.ScanCodePosture;
import com.cyrabex.qtsdk.openapi.CyraBexTradeManager;
import com.cyrabex.qtsdk.ui.widget.refreshview.RecyclerViewWithRefresh;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.PayMapHandlers;

/** The checkout screen from the channel list through the QR code to the paid result. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutScreenJobTest {

    @BeforeClass
    public static void server() throws Exception {
        PayTestSupport.startServer();
    }

    private static Fragment current(QFCashActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.qf_fragment_container);
    }

    @Test
    public void channelListQrcodeAndPaidResult() throws Exception {
        PayTestSupport.signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = CyraBexTradeManager.getInstance(caller).collectionIntent(caller, 1250, "CASH-1");
        QFCashActivity activity = Robolectric.buildActivity(QFCashActivity.class, intent).setup().get();

        PayTestSupport.await(() -> current(activity) instanceof PayChannelListFragment && current(activity).getView() != null
                && ((RecyclerViewWithRefresh) current(activity).getView()).getRecyclerView().getAdapter() != null);
        RecyclerView list = ((RecyclerViewWithRefresh) current(activity).getView()).getRecyclerView();
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("微信支付", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        first.performClick();

        PayTestSupport.await(() -> current(activity) instanceof QFQrcodePayFragment && current(activity).getView() != null
                && ((android.widget.ImageView) current(activity).getView().findViewById(R.id.biv_qrcode)).getDrawable() != null);
        View qr = current(activity).getView();
        assertNotNull(((BitmapDrawable) ((android.widget.ImageView) qr.findViewById(R.id.biv_qrcode)).getDrawable()).getBitmap());
        PayTestSupport.await(() -> "12.50".equals(((TextView) qr.findViewById(R.id.tv_money)).getText().toString()));
        assertEquals("HK$", ((TextView) qr.findViewById(R.id.tv_currency)).getText().toString());

        PayMapHandlers.setPaid("CASH-1");
        PayTestSupport.await(() -> current(activity) instanceof TransSuccessFragment && current(activity).getView() != null
                && ((TextView) current(activity).getView().findViewById(R.id.tv_trans_money)).length() > 0);
        View result = current(activity).getView();
        assertEquals("HKD 12.50", ((TextView) result.findViewById(R.id.tv_trans_money)).getText().toString());
        assertEquals("微信支付", ((TextView) result.findViewById(R.id.tv_trans_channel)).getText().toString());

        result.findViewById(R.id.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncer take clicks again
        assertTrue(activity.isFinishing());
        Transaction paid = shadowOf(activity).getResultIntent().getParcelableExtra("transaction");
        assertEquals("CASH-1", paid.getOutTradeNo());
        assertEquals(1, paid.getStatus());
    }

    @Test
    public void scanPostureReadsThePayersCodeAndEndsOnTheFailureScreenWhenRefused() throws Exception {
        PayTestSupport.signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CyraBexTradeManager manager = CyraBexTradeManager.getInstance(caller);
        PayChannel wechat = manager.getQFApi().getCacheUser().blockingFirst().getPayChannelList().get(0);
        PayMapHandlers.setPaid("CASH-2");
        QFCashActivity activity = Robolectric.buildActivity(QFCashActivity.class,
                manager.collectionIntent(caller, 300, "CASH-2", wechat, ScanCodePosture.ReverseScan)).setup().get();
        PayTestSupport.await(() -> current(activity) instanceof QFScanPayFragment && current(activity).getView() != null);

        ((QFScanPayFragment) current(activity)).onSuccess("134500001111");
        PayTestSupport.await(() -> current(activity) instanceof TransSuccessFragment);
        shadowOf(Looper.getMainLooper()).idle();
        current(activity).getView().findViewById(R.id.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Transaction paid = shadowOf(activity).getResultIntent().getParcelableExtra("transaction");
        assertEquals("800208", paid.getBusicd());

        QFCashActivity again = Robolectric.buildActivity(QFCashActivity.class,
                manager.collectionIntent(caller, 300, "CASH-2", wechat, ScanCodePosture.ReverseScan)).setup().get();
        PayTestSupport.await(() -> current(again) instanceof QFScanPayFragment && current(again).getView() != null);
        ((QFScanPayFragment) current(again)).onSuccess("134500001111");
        PayTestSupport.await(() -> current(again) instanceof TransFailFragment && current(again).getView() != null);
        shadowOf(Looper.getMainLooper()).idle();
        current(again).getView().findViewById(R.id.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(shadowOf(again).getResultIntent().getStringExtra("error_msg").contains("商户订单号重复"));
    }
}
