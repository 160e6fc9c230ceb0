/*
 * Observes a User, and when a non-null user arrives it passes the transaction amount and the
 * user's ratio, as strings, to AmountCalculator. It then shows the result, prefixed by the
 * currency code, as the remark on the presenter's view.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.content.Context;

import com.cyrabex.qtsdk.common.util.AmountCalculator;
import com.cyrabex.qtsdk.domain.repository.model.User;
import com.cyrabex.qtsdk.ui.UIObserver;
import com.cyrabex.qtsdk.ui.mvp.view.QFBaseView;

class TradeAmountObserver extends UIObserver<User> {

  final TradeDetailPresenter presenter;

  TradeAmountObserver(TradeDetailPresenter presenter, Context context, QFBaseView view) {
    super(context, view);
    this.presenter = presenter;
  }

  @Override public void onNext(User user) {
    // The base handling runs first even for a null user. A null user shows no remark.
    super.onNext(user);
    if (user != null) {
      String amt = AmountCalculator.calculate(String.valueOf(presenter.transaction.getAmount()),
          String.valueOf(user.getRatio())).toString();
      presenter.mView.showRemark(
          presenter.transaction.getCurrencyCode() + " " + amt);
    }
  }
}
