/*
 * Runs a card payment through an external card framework and ends the hosting activity with a
 * result. onCreate reads an op type from the bundle. Type 1 places an order through the trade use
 * case, and OrderSubscriber then stores the returned trade and starts the payment. Any other type
 * only checks that the framework is usable. The framework reports back through onActivityResult,
 * which completes the shared transaction on success or finishes with an error or a cancel. Every
 * exit goes through mView.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.qtsdk.usecase.impl.TransactionUseCase;
import com.cyrabex.qtsdk.util.TextUtils2;
import com.cyrabex.qtsdk.util.system.DeviceInfo;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.openapi.QFApi;
import com.cyrabex.qtsdk.ui.mvp.presenter.QFBasePresenter;
import com.cyrabex.qtsdk.ui.mvp.view.QFBaseView;
import card.framework.client.CardFramework;
import card.framework.client.CardFramework.CardOperationStatus;
import card.framework.client.CardFramework.CardTradeStatus;
import card.framework.client.CardFramework.CardType;
import card.framework.client.CardTradeResult;
import card.framework.client.impl.CardFrameworkImpl;

public class OctopusPayPresenter extends QFBasePresenter<QFBaseView> {

  private TransactionUseCase tradeInteractor;
  /**
   * These fields are package-visible because OrderSubscriber reads context and cardFramework and
   * assigns transaction.
   */
  Context context;
  /**
   * Set only by OrderSubscriber.onNext. The SUCCESS branch of onActivityResult fills in its
   * status, time and card details.
   */
  Transaction transaction;
  CardFramework cardFramework;

  public OctopusPayPresenter(Context context, QFApi api) {
    this.context = context;
    tradeInteractor = api.getTradeInteractor();
    cardFramework = new CardFrameworkImpl();
  }

  private void finishCanceled() {
    Intent intent = new Intent();
    mView.finishActivityWithResult(Activity.RESULT_CANCELED, intent);
  }

  private void startOrder(long money, final String outTradeNo) {
    // Cancelling the loading dialog finishes the activity without a result intent, unlike the
    // other exits.
    mView.showLoading("Ordering, please wait...", dialog -> finishOnLoadingCancel(dialog));
    execute(tradeInteractor.requestScanCode(money, outTradeNo), new OrderSubscriber(this, outTradeNo));
  }

  private void finishOnLoadingCancel(DialogInterface dialog) {
    mView.finishActivity();
  }

  private void finishWithTransaction(Transaction transaction) {
    Intent intent = new Intent();
    intent.putExtra("transaction", transaction);
    mView.finishActivityWithResult(Activity.RESULT_OK, intent);
  }

  /**
   * Errors are returned with RESULT_OK, so a caller tells failure from success by the "error_msg"
   * extra, not by the result code.
   */
  void finishWithError(String message) {
    Intent intent = new Intent();
    intent.putExtra("error_msg", message);
    mView.finishActivityWithResult(Activity.RESULT_OK, intent);
  }

  @Override
  public void onCreate(Bundle bundle) {
    int opType = bundle.getInt("arg_op_type");
    if (opType == 1) {
      long money = bundle.getLong("amount");
      // A missing order number becomes an empty string rather than null.
      final String outTradeNo = bundle.getString("out_trade_no", "");
      startOrder(money, outTradeNo);
    } else {
      checkCardFramework();
    }
  }

  private void checkCardFramework() {
    CardOperationStatus status = cardFramework.checkFramework(mView.getAttachActivity(), CardFramework.CardType.TYPE_1, DeviceInfo.getSerialNumber(context));
    if (status != CardOperationStatus.SUCCESS) {
      finishWithError("The CardFramework apk has not been installed or not the latest version.");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A canceled result returns before parseResult, so the framework never parses it.
    if (resultCode == Activity.RESULT_CANCELED) {
      finishCanceled();
      return;
    }

    CardTradeResult tradeResult = cardFramework.parseResult(requestCode, resultCode, data);
    CardTradeStatus tradeStatus = tradeResult.getStatus();
    switch (tradeStatus) {
      case SUCCESS:
        // Status 1 is written before the result intent is built, so the returned transaction
        // carries it.
        transaction.setStatus(1);
        Transaction.OctopusInfo octopusInfo = new Transaction.OctopusInfo();
        // Uses the card number when there is one, and otherwise falls back to the card id.
        octopusInfo.setCardNo(TextUtils2.isEmpty(tradeResult.getCardNumber()) ? tradeResult.getCardId() : tradeResult.getCardNumber());
        // Turns the decimal remaining value into hundredths, so "5.5" becomes 550. parseDouble
        // throws on null or non-numeric text.
        octopusInfo.setRemainingValue(Math.round(Double.parseDouble(tradeResult.getRemainingValue()) * 100));
        transaction.setTime(tradeResult.getTime());
        transaction.setOctopusInfo(octopusInfo);
        finishWithTransaction(transaction);
        break;
      case FRAMEWORK_NOT_UP_TO_DATE:
        finishWithError("CardFramework apk requires app updating");
        break;
      case INVALID_INPUT:
        finishWithError("params error");
        break;
      case INCOMPLETE:
        // This is the only status that leaves the activity open. The pending trade goes back to
        // the framework instead of finishing.
        cardFramework.resumeIncomplete(mView.getAttachActivity(), CardType.TYPE_1, true, true);
        break;
      case FAILED:
        finishWithError("Octopus trade failed");
        break;
      case CANCELLED:
        finishCanceled();
        break;
      case NO_INCOMPLETE:
        finishWithError("There has been  no incomplete transaction before");
        break;
      default:
        finishWithError("unknown error");
        break;
    }
  }
}
