/*
 * Sends a request through RequestHook for encryption only when remote config enables encryption
 * and the last segment of the request path is in a whitelist; other requests pass on unchanged.
 * The whitelist starts with built-in endpoint names. It gains entries from
 * OpsRepo.getSGSEncryptedWL when a holder is created and again on each ops change notification.
 * The entries live in a static set that every interceptor instance shares.
 */
package com.elmelix.next.core.http;

import android.text.TextUtils;

import com.elmelix.basestore.opsconfig.OpsChangeListener;
import com.elmelix.basestore.opsconfig.OpsChangeManager;
import com.elmelix.unite.comuser.config.OpsRepo;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 加密拦截器
 */
public class EncryptInterceptor implements Interceptor {

    /**
     * Each interceptor creates its own holder, and so registers another change listener, but every
     * holder fills the same static set.
     */
    WhiteListHolder mWLHolder;

    public EncryptInterceptor() {
        mWLHolder = new WhiteListHolder();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Requests that are not selected go down the chain untouched, with no extra headers.
        if (!shouldEncrypt(chain.request())) {
            return chain.proceed(chain.request());
        }
        // A fresh RequestHook is created per call, because it keeps this call's chain and request
        // as state.
        RequestHook requestHook = RequestHook.hook(chain);
        return requestHook.proceed();
    }


    private boolean shouldEncrypt(Request request) {
        if (OpsRepo.isSGSEncryptedEnable()) {
            // getPath returns the path without the query. For example, "/api/checkHoliday?x=1"
            // gives "/api/checkHoliday".
            String path = request.url().uri().getPath();
            if (mWLHolder.contains(path)) {
                return true;
            }
        }
        return false;
    }

    private static class WhiteListHolder implements OpsChangeListener {

        public WhiteListHolder() {
            // update runs before registration, so config entries are present before the first
            // change notification arrives.
            update();
            OpsChangeManager.getInstance().addChangeListener(this);
        }


        /**
         * Entries are only added, never removed, so names dropped from the config stay whitelisted
         * until the process restarts. The value is split on commas without trimming: "a,,b" adds
         * "a" and "b", while " b" keeps its leading space and will not match.
         */
        private void update() {
            String wl = OpsRepo.getSGSEncryptedWL();
            if (TextUtils.isEmpty(wl)) {
                return;
            }

            String[] urlSuffix = wl.split(",");

            for (String seg : urlSuffix) {
                if (TextUtils.isEmpty(seg)) {
                    continue;
                }
                DefaultSet.add(seg);
            }

        }


        static List<String> whiteList = Arrays.asList("checkHoliday", "getGisFeedbackStatus"
                , "calculateProductFee", "queryDeliveryDifficulty", "recommendVas", "calculateServiceFeeBatch"
                , "hhtPayQrV2", "hhtPayQrV3"
                , "querySFPayStatus", "hhtReversePay2", "hhtPayBill2"
                , "hhtPayBill", "hhtPayBillRepeal"
                , "queryNewOrderList", "repealByWaybillnos"
                , "sendUnpaidNotice", "sendPayPageCancelStatusKafka"
        );


        /**
         * A concurrent set, so contains can read while update adds entries, with no lock.
         */
        private static final ConcurrentSkipListSet<String> DefaultSet = new ConcurrentSkipListSet<>();

        static {
            DefaultSet.addAll(whiteList);
        }


        public boolean contains(String path) {
            try {
                // Everything after the last '/' is taken, so "/x/y/hhtPayBill" gives "hhtPayBill".
                // A path without '/' is used whole (-1 + 1 = 0), and a trailing '/' gives "",
                // which never matches.
                String substring = path.substring(path.lastIndexOf("/") + 1);
                return DefaultSet.contains(substring);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onChanged() {
            update();
        }
    }


}
