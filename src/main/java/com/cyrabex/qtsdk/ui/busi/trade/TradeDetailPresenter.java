/*
 * Presenter for a transaction detail screen. onCreate takes the Transaction parcel from the
 * arguments, and onEnterAnimEnd fills the view once the entry animation ends. Back returns the
 * same transaction as an OK result. Loading the cached user is handed to TradeAmountObserver.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.qtsdk.util.TextUtils2;
import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.openapi.QFApi;
import com.cyrabex.qtsdk.ui.mvp.presenter.QFBasePresenter;

public class TradeDetailPresenter extends QFBasePresenter<TradeDetailView> {
    /**
     * Package-private; set from the "transaction" argument in onCreate.
     */
    Transaction transaction;

    private Context context;
    private QFApi qfApi;

    TradeDetailPresenter(Context context, QFApi qfApi) {
        this.context = context;
        this.qfApi = qfApi;
    }

    @Override
    public boolean onClickBack() {
        Intent intent = new Intent();
        // The transaction is sent back under the same "transaction" key it arrived with. Returning
        // true reports that back was handled.
        intent.putExtra("transaction", transaction);
        mView.finishActivityWithResult(Activity.RESULT_OK, intent);
        return true;
    }

    @Override
    public void onCreate(Bundle arguments) {
        transaction = arguments.getParcelable("transaction");

        // A missing parcel shows a toast and finishes the screen.
        if (transaction == null) {
            mView.showToast("Parameter error", true);
            mView.finishActivity();
        }
    }

    @Override
    public void onEnterAnimEnd() {
        // Subscribes to the cached-user source with a TradeAmountObserver that holds this
        // presenter, the context and the view.
        execute(qfApi.getCacheUser(), new TradeAmountObserver(this, context, mView));

        PayChannel channel = transaction.getPayChannel();
        // Channel, time and order id are each shown only when present or non-empty; showRemark is
        // not called here.
        if (channel != null) {
            mView.showChannel(channel.getDesc());
        }

        String tradeTime = transaction.getTime();
        if (!TextUtils2.isEmpty(tradeTime)) {
            mView.showTime(tradeTime);
        }
        String tradeNo = transaction.getId();
        if (!TextUtils2.isEmpty(tradeNo)) {
            mView.showOrderId(tradeNo);
        }
    }
}
