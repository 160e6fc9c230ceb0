/*
 * Receives the order response that OctopusPayPresenter.startOrder requests and turns it into a
 * card payment. onNext assigns the trade to the presenter's transaction so onActivityResult can
 * complete it later, then starts the framework payment with the trade's token and ticket. A
 * request error and a refused payment start both end the activity with an error message. onFinally
 * hides the loading dialog that startOrder showed.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import com.cyrabex.qtsdk.usecase.ResultObserver;
import com.cyrabex.qtsdk.repository.OctopusCardTrade;
import com.cyrabex.qtsdk.util.system.DeviceInfo;
import card.framework.client.CardFramework.CardType;
import card.framework.client.CardFramework.CardOperationStatus;

class OrderSubscriber extends ResultObserver<OctopusCardTrade> {

  final OctopusPayPresenter presenter;
  final String outTradeNo;

  OrderSubscriber(OctopusPayPresenter presenter, String outTradeNo) {
    this.presenter = presenter;
    this.outTradeNo = outTradeNo;
  }

  @Override
  public void onNext(OctopusCardTrade t) {
    super.onNext(t);
    // Assigned before startPayment, because the payment result arrives later in onActivityResult
    // and needs this object.
    presenter.transaction = t;
    CardOperationStatus status = presenter.cardFramework.startPayment(presenter.mView.getAttachActivity(), t.getToken(), t.getTicket(),
        CardType.TYPE_1, outTradeNo, DeviceInfo.getSerialNumber(presenter.context), true, true, true);
    if (status != CardOperationStatus.SUCCESS) {
      presenter.finishWithError("The CardFramework apk has not been installed or not the latest version.");
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    // The exception message goes out as "error_msg" and may be null.
    presenter.finishWithError(e.getMessage());
  }

  @Override
  public void onFinally() {
    super.onFinally();
    presenter.mView.hideLoading();
  }
}
