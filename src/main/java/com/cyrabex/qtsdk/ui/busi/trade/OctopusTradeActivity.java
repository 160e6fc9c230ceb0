/*
 * Drives the external card framework. A static builder tags an Intent with an operation type, and
 * onCreate reads it to start either a card enquiry or a card trade through CardFrameworkImpl. The
 * framework's answer arrives in onActivityResult, is parsed, and ends the activity with one of
 * three results: RESULT_OK with card data, RESULT_OK with an "error_msg" extra, or
 * RESULT_CANCELED. mHasSuccessScreen links the launch to the INCOMPLETE resume path and is
 * restored from the intent on recreation.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.cyrabex.qtsdk.ui.QFBaseActivity;
import com.cyrabex.qtsdk.ui.mvp.presenter.QFBasePresenter;

import card.sdk.framework.CardFramework;
import card.sdk.framework.CardFramework.CardOperationStatus;
import card.sdk.framework.CardFramework.CardType;
import card.sdk.framework.CardTradeResult;
import card.sdk.framework.impl.CardFrameworkImpl;

public class OctopusTradeActivity extends QFBaseActivity {
    private static final String ARG_TOKEN = "token";
    private static final String ARG_TICKET = "ticket";
    private static final String ARG_RECEIPT_ID = "receipt_id";
    private static final String ARG_DEVICE_ID = "device_id";
    private static final String ARG_HAS_SUCCESS_SCREEN = "has_success_screen";
    /**
     * Created in onCreate and used only for the first launch call. onActivityResult parses with a
     * fresh instance instead.
     */
    private CardFramework mCardManager;
    /**
     * Defaults to true. It is passed again when an incomplete transaction is resumed, so the
     * resumed flow matches the original launch.
     */
    private boolean mHasSuccessScreen = true;

    /**
     * The enquiry Intent carries only the device id and the enquiry type. Token, ticket and
     * receipt id are absent.
     */
    public static Intent cardEnquiry(Activity par, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(par, OctopusTradeActivity.class);
        intent.putExtra(ARG_DEVICE_ID, deviceId);
        intent.putExtra(OctopusCardCollectionActivity.ARG_OP_TYPE,
                OctopusCardCollectionActivity.OP_TYPE_CARD_ENQUIRY);
        return intent;
    }

    /**
     * If the framework does not return SUCCESS, the activity finishes at once with an error
     * result. Otherwise it stays open until the framework's result reaches onActivityResult.
     */
    private void cardEnquiry(String deviceId) {
        CardOperationStatus status = mCardManager.enquireCard(this, CardType.TYPE_1, deviceId);
        if (status != CardOperationStatus.SUCCESS) {
            errorResult(
                    "The CardFramework apk has not been installed or not the latest version.");

        }
    }

    /**
     * reqId is stored under the receipt_id key, and the operation type is fixed to collection.
     */
    public static Intent startCardTrade(Activity par, String token, String ticket, String reqId,
            String deviceId, boolean hasSuccessScreen) {
        Intent intent = new Intent();
        intent.setClass(par, OctopusTradeActivity.class);
        intent.putExtra(ARG_TOKEN, token);
        intent.putExtra(ARG_TICKET, ticket);
        intent.putExtra(ARG_RECEIPT_ID, reqId);
        intent.putExtra(ARG_DEVICE_ID, deviceId);
        intent.putExtra(ARG_HAS_SUCCESS_SCREEN, hasSuccessScreen);
        intent.putExtra(OctopusCardCollectionActivity.ARG_OP_TYPE,
                OctopusCardCollectionActivity.OP_TYPE_COLLECTION);
        return intent;
    }


    private void startCardTrade(String token, String ticket, String reqId, String deviceId,
            boolean hasSuccessScreen) {
        // Stored before the framework is called, so a later INCOMPLETE result resumes with the
        // same success-screen choice.
        mHasSuccessScreen = hasSuccessScreen;
        CardOperationStatus status = mCardManager.startTrade(this, token, ticket, CardType.TYPE_1, reqId,
                deviceId, hasSuccessScreen, true, true);
        if (status != CardOperationStatus.SUCCESS) {
            errorResult(
                    "The CardFramework apk has not been installed or not the latest version.");
        }
    }


    /**
     * Copies six fields of the parsed trade result under "octopus_" keys and finishes with
     * RESULT_OK.
     */
    private void successResult(CardTradeResult tradeResult) {
        Intent intent = new Intent();
        intent.putExtra("octopus_reference", tradeResult.getReference());
        intent.putExtra("octopus_no", tradeResult.getCardNo());
        intent.putExtra("octopus_transaction_amount", tradeResult.getTransactionAmount());
        intent.putExtra("octopus_remaining_value", tradeResult.getRemainingValue());
        intent.putExtra("octopus_payment_time", tradeResult.getPaymentTime());
        intent.putExtra("octopus_account_id", tradeResult.getAccountId());

        finishActivityWithResult(Activity.RESULT_OK, intent);
    }

    /**
     * Errors also finish with RESULT_OK. A caller tells failure from success by the presence of
     * "error_msg", not by the result code.
     */
    private void errorResult(String errMsg) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("error_msg", errMsg);
        finishActivityWithResult(Activity.RESULT_OK, resultIntent);
    }

    /**
     * Cancellation returns an empty Intent with RESULT_CANCELED.
     */
    private void cancelResult() {
        Intent resultIntent = new Intent();
        finishActivityWithResult(Activity.RESULT_CANCELED, resultIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result ends the activity before parsing, so parseResult only sees other
        // result codes here.
        if (resultCode == Activity.RESULT_CANCELED) {
            cancelResult();
            return;
        }

        // Parsing uses a new CardFrameworkImpl rather than mCardManager. It reads only
        // requestCode, resultCode and data.
        CardFramework cardManager = new CardFrameworkImpl();
        CardTradeResult tradeResult = cardManager.parseResult(requestCode, resultCode, data);
        switch (tradeResult.getStatus()) {
            case SUCCESS:
                successResult(tradeResult);
                break;
            case FAILED:
                errorResult("Octopus trade failed");
                break;
            case CANCELLED:
                cancelResult();
                break;
            case FRAMEWORK_NOT_UP_TO_DATE:
                errorResult("CardFramework apk requires app updating");
                break;
            case INVALID_INPUT:
                errorResult("params error");
                break;
            // This branch does not finish the activity. It stays open, and the follow-up call is
            // made with the saved mHasSuccessScreen.
            case INCOMPLETE:
                /*
                 * Resume the interrupted transaction.
                 */
                cardManager.enquireIncompleteTransaction(this, CardType.TYPE_1, mHasSuccessScreen, true);
                break;
            case NO_INCOMPLETE:
                errorResult("There has been no incomplete transaction before");
                break;
            default:
                errorResult("unknown error");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setVisibility(View.GONE);

        // Created before the intent check, so mCardManager is set even on the path that finishes
        // at once.
        mCardManager = new CardFrameworkImpl();
        Intent intent = getIntent();
        // With no launch intent, nothing can be started, so the activity finishes.
        if (getIntent() == null) {
            finishActivity();
            return;
        }

        // On recreation the request has already been sent, so its result is awaited instead.
        if (savedInstanceState != null) {
            // The flag is read back from the intent because it is not written to the saved bundle.
            // Enquiry intents lack the extra, so for them it falls back to true.
            mHasSuccessScreen = intent.getBooleanExtra(ARG_HAS_SUCCESS_SCREEN, true);
            return;
        }

        // A missing type defaults to collection. A value matching neither case launches nothing.
        int type = intent.getIntExtra(OctopusCardCollectionActivity.ARG_OP_TYPE,
                OctopusCardCollectionActivity.OP_TYPE_COLLECTION);
        switch (type) {
            case OctopusCardCollectionActivity.OP_TYPE_CARD_ENQUIRY:
                // If the extra is missing, deviceId is null and is passed to the framework as is.
                String deviceId = intent.getStringExtra(ARG_DEVICE_ID);
                cardEnquiry(deviceId);
                break;
            case OctopusCardCollectionActivity.OP_TYPE_COLLECTION:
                String token = intent.getStringExtra(ARG_TOKEN);
                String ticket = intent.getStringExtra(ARG_TICKET);
                String reqId = intent.getStringExtra(ARG_RECEIPT_ID);
                String device = intent.getStringExtra(ARG_DEVICE_ID);
                boolean hasSuccessScreen = intent.getBooleanExtra(ARG_HAS_SUCCESS_SCREEN, true);
                startCardTrade(token, ticket, reqId, device, hasSuccessScreen);
                break;
        }
    }

    @Override
    protected QFBasePresenter<?> createPresenter() {
        // No presenter is used, so all of this screen's logic lives in the activity itself.
        return null;
    }

    @Override
    protected void initView(Toolbar toolbar) {

    }
}
