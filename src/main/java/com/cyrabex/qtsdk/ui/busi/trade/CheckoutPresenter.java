package com.cyrabex.qtsdk.ui.busi.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.qtsdk.common.util.AmountCalculator;
import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.domain.repository.model.User;
import com.cyrabex.qtsdk.openapi.QFApi;
import com.cyrabex.qtsdk.ui.UIObserver;
import com.cyrabex.qtsdk.ui.mvp.presenter.QFBasePresenter;
import com.cyrabex.qtsdk.ui.mvp.view.QFBaseView;

/**
 * What the QR code and scan checkout presenters share: the order read from the arguments under
 * QFCashActivity's keys, the amount shown in the merchant's currency, and the end of a trade
 * (the success or failure screen).
 */
abstract class CheckoutPresenter<V extends QFBaseView> extends QFBasePresenter<V> {
    final Context context;
    final QFApi qfApi;
    Bundle arguments;
    long amount;
    PayChannel channel;
    String outTradeNo;

    CheckoutPresenter(Context context, QFApi qfApi) {
        this.context = context;
        this.qfApi = qfApi;
    }

    @Override
    public void onCreate(Bundle arguments) {
        this.arguments = arguments;
        amount = arguments.getLong(QFCashActivity.ARG_AMOUNT);
        channel = arguments.getParcelable(QFCashActivity.ARG_PAY_CHANNEL);
        outTradeNo = arguments.getString(QFCashActivity.ARG_OUT_TRADE_NO);
        if (channel == null) {
            finishWithError("Parameter error");
            return;
        }
        execute(qfApi.getCacheUser(), new UIObserver<User>(context, mView) {
            @Override
            public void onNext(User user) {
                if (mView != null) {
                    showAmount(user.getCurrencySign(), AmountCalculator.calculate(
                            String.valueOf(amount), String.valueOf(user.getRatio())).toString());
                }
            }
        });
    }

    abstract void showAmount(String currencySign, String amountText);

    void finishWithError(String message) {
        Intent intent = new Intent();
        intent.putExtra("error_msg", message);
        mView.finishActivityWithResult(Activity.RESULT_OK, intent);
    }

    /** A paid trade opens the success screen; anything else the failure screen with its reason. */
    final class TradeObserver extends UIObserver<Transaction> {
        TradeObserver() {
            super(CheckoutPresenter.this.context, CheckoutPresenter.this.mView);
        }

        @Override
        public void onNext(Transaction transaction) {
            if (mView == null) {
                return;
            }
            if (transaction.success()) {
                mView.changeFragment(TransSuccessFragment.newInstance(transaction));
            } else {
                mView.changeFragment(TransFailFragment.newInstance(transaction.getFailReason()));
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (mView != null) {
                mView.changeFragment(TransFailFragment.newInstance(throwable.getMessage()));
            }
            onFinally();
        }

        @Override
        public void onFinally() {
            if (mView != null) {
                mView.hideLoading();
            }
        }
    }
}
