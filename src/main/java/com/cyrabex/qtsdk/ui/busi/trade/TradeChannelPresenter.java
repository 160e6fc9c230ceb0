package com.cyrabex.qtsdk.ui.busi.trade;

import android.content.Context;
import android.os.Bundle;

import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.domain.repository.model.User;
import com.cyrabex.qtsdk.openapi.QFApi;
import com.cyrabex.qtsdk.openapi.ScanCodePosture;
import com.cyrabex.qtsdk.ui.BaseFragment2;
import com.cyrabex.qtsdk.ui.mvp.presenter.QFBaseListPresenter;
import com.cyrabex.qtsdk.ui.mvp.view.QFBaseListView;

import io.reactivex.Observable;

import java.util.List;

/**
 * The merchant's pay channels: listed from the signed-in user; choosing one opens its QR code
 * screen, or its scan screen when the checkout was asked for a reverse scan.
 */
public class TradeChannelPresenter extends QFBaseListPresenter<QFBaseListView<List<PayChannel>>, List<PayChannel>> {
    private final QFApi qfApi;
    private Bundle arguments;
    private List<PayChannel> channels;

    TradeChannelPresenter(Context context, QFApi qfApi) {
        super(context);
        this.qfApi = qfApi;
    }

    @Override
    public void onCreate(Bundle arguments) {
        this.arguments = arguments;
        super.onCreate(arguments);
    }

    @Override
    protected Observable<List<PayChannel>> requestList() {
        return qfApi.getCacheUser().map(User::getPayChannelList).doOnNext(list -> channels = list);
    }

    void chooseChannel(int position) {
        if (channels == null || position < 0 || position >= channels.size()) {
            return;
        }
        Bundle args = new Bundle(arguments);
        args.putParcelable(QFCashActivity.ARG_PAY_CHANNEL, channels.get(position));
        BaseFragment2 fragment = args.getSerializable(QFCashActivity.ARG_SCAN_POSTURE) == ScanCodePosture.ReverseScan
                ? QFScanPayFragment.newInstance(args)
                : QFQrcodePayFragment.newInstance(args);
        mView.changeFragment(fragment);
    }
}
