/*
 * Checkout activity that picks one fragment from its launch extras and shows it with
 * changeFragment. With no pay channel it shows the channel list. With a channel it shows the
 * QR-code fragment for forward scan, which is the default when no posture is given, and the scan
 * fragment otherwise. Each fragment receives the whole extras bundle as its arguments.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.openapi.ScanCodePosture;
import com.cyrabex.qtsdk.ui.BaseFragment2;
import com.cyrabex.qtsdk.ui.QFBaseActivity;
import com.cyrabex.qtsdk.ui.mvp.presenter.QFBasePresenter;

public class QFCashActivity extends QFBaseActivity {
    /**
     * These keys are shared with OctopusCardCollectionActivity and QFQrcodePayFragment, so the
     * same bundle works as intent extras and as fragment arguments.
     */
    public static final String ARG_SCAN_POSTURE = "scan_code_posture";
    public static final String ARG_PAY_CHANNEL = "pay_channel";
    public static final String ARG_AMOUNT = "amount";
    public static final String ARG_OUT_TRADE_NO = "out_trade_no";


    @Override
    protected QFBasePresenter createPresenter() {
        // No presenter is used here; each hosted fragment creates its own.
        return null;
    }

    @Override
    protected void initView(Toolbar toolbar) {
        toolbar.setTitle("Checkout");
    }

    /**
     * The channel goes in as a Parcelable and the posture as a Serializable, matching how onCreate
     * reads them back.
     */
    public static Intent getCallingIntent(Context context, long amount, PayChannel channel,
            String out_trade_no, ScanCodePosture posture) {
        Intent intent = new Intent();
        intent.setClass(context, QFCashActivity.class);
        intent.putExtra(ARG_AMOUNT, amount);
        intent.putExtra(ARG_PAY_CHANNEL, channel);
        intent.putExtra(ARG_OUT_TRADE_NO, out_trade_no);
        intent.putExtra(ARG_SCAN_POSTURE, posture);

        return intent;
    }

    public static Intent getCallingIntent(Context context, long amount, String out_trade_no) {
        // Leaves channel and posture null, so onCreate opens the channel list first.
        return getCallingIntent(context, amount, null, out_trade_no, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finishActivity();
            return;
        }
        BaseFragment2 fragment;
        PayChannel channel = intent.getParcelableExtra(ARG_PAY_CHANNEL);
        ScanCodePosture posture = (ScanCodePosture) intent.getSerializableExtra(ARG_SCAN_POSTURE);
        // No channel yet means the user must choose one, so the list fragment is shown with the
        // same extras.
        if (channel == null) {
            fragment = PayChannelListFragment.newInstance(intent.getExtras());
        } else {
            // Example: a channel with no posture becomes ForwardScan and opens the QR-code
            // fragment.
            if (posture == null) {
                posture = ScanCodePosture.ForwardScan;
            }
            if (posture == ScanCodePosture.ForwardScan) {
                fragment = QFQrcodePayFragment.newInstance(intent.getExtras());
            } else {
                fragment = QFScanPayFragment.newInstance(intent.getExtras());
            }
        }
        changeFragment(fragment);
    }
}
