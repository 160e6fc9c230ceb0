/*
 * Validates Octopus card arguments and turns them into Intents for OctopusTradeActivity, one for a
 * card enquiry and one for a card trade. The manager holds no state: getInstance just returns one
 * lazily created instance. Each method throws IllegalArgumentException on the first bad argument
 * instead of building an Intent.
 */
package com.cyrabex.qtsdk.openapi;

import android.app.Activity;
import android.content.Intent;

import com.cyrabex.qtsdk.util.TextUtils2;
import com.cyrabex.qtsdk.ui.busi.trade.OctopusTradeActivity;

public class QFOffLineTradeManager {

    private volatile static QFOffLineTradeManager mInstance;

    private QFOffLineTradeManager() {
    }

    public static QFOffLineTradeManager getInstance() {
        if (mInstance == null) {
            synchronized (QFOffLineTradeManager.class) {
                if (mInstance == null) {
                    mInstance = new QFOffLineTradeManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Tap 卡查询入口
     */
    public Intent octopusCardEnquiry(Activity activity
            , String deviceId) {
        if (TextUtils2.isEmpty(deviceId)) {
            throw new IllegalArgumentException("The 'deviceId' must not be empty.");
        }
        // The limit is inclusive: a 256-character deviceId passes and a 257-character one throws.
        if (deviceId.length() > 256) {
            throw new IllegalArgumentException("The length of 'deviceId' must less than 256.");
        }
        return OctopusTradeActivity.cardEnquiry(activity, deviceId);
    }

    /**
     * Tap 卡交易入口
     */
    public Intent octopusCardTrade(Activity activity
            , String token
            , String ticket
            , String receiptId
            , String deviceId
            , boolean cacheCard) {
        if (TextUtils2.isEmpty(token)) {
            throw new IllegalArgumentException("The 'token' must not be empty.");
        }
        if (TextUtils2.isEmpty(ticket)) {
            throw new IllegalArgumentException("The 'ticket' must not be empty.");
        }
        if (TextUtils2.isEmpty(deviceId)) {
            throw new IllegalArgumentException("The 'deviceId' must not be empty.");
        }
        if (deviceId.length() > 256) {
            throw new IllegalArgumentException("The length of 'deviceId' must less than 256.");
        }
        // receiptId is optional. A value TextUtils2 counts as empty skips the length check and is
        // passed on as is; only a value longer than 256 characters throws.
        if (!TextUtils2.isEmpty(receiptId) && receiptId.length() > 256) {
            throw new IllegalArgumentException("The length of 'receiptId' must less than 256.");
        }
        return OctopusTradeActivity.startCardTrade(activity, token, ticket, receiptId, deviceId, cacheCard);
    }

}
