/*
 * Hosts an OctopusPayPresenter and hides the toolbar once created. The static builder packs an
 * operation type, an amount and an out-trade-number into an Intent, using QFCashActivity's extra
 * keys for the last two. The operation-type key and its two codes are also read by
 * OctopusTradeActivity to choose between collection and card enquiry.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.cyrabex.qtsdk.openapi.CyraBexTradeManager;
import com.cyrabex.qtsdk.ui.QFBaseActivity;

public class OctopusCardCollectionActivity extends QFBaseActivity<OctopusPayPresenter> {
    /**
     * Protected static, so classes in this package such as OctopusTradeActivity use the same key
     * when writing and reading the operation type.
     */
    protected static final String ARG_OP_TYPE = "arg_op_type";
    public static final int OP_TYPE_COLLECTION = 1;
    public static final int OP_TYPE_CARD_ENQUIRY = 2;

    public static Intent getCallingIntent(Activity activity, int opType, long amount, String out_trade_no) {
        Intent intent = new Intent();
        intent.setClass(activity, OctopusCardCollectionActivity.class);
        intent.putExtra(ARG_OP_TYPE, opType);
        intent.putExtra(QFCashActivity.ARG_AMOUNT, amount);
        intent.putExtra(QFCashActivity.ARG_OUT_TRADE_NO, out_trade_no);
        return intent;
    }

    @Override
    protected OctopusPayPresenter createPresenter() {
        // The presenter is built on the application context, and this activity is attached as its
        // view before the base class receives it.
        OctopusPayPresenter presenter = new OctopusPayPresenter(getApplicationContext(),
                CyraBexTradeManager.getInstance(getApplicationContext()).getQFApi());
        presenter.setView(this);
        return presenter;
    }

    @Override
    protected void initView(Toolbar toolbar) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called after super.onCreate, so the base activity has finished its own setup before the
        // toolbar is hidden.
        getToolBar().setVisibility(View.GONE);
    }
}
