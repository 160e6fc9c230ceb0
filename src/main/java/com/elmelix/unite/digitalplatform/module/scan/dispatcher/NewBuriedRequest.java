/*
 * Reports an automatic scan-box tracking event for a known screen class through the modularization
 * delegate. The simple name of the caller's class picks one of three fixed code and label pairs,
 * and the pair, built params and class go to the upload call together. save() returns 1 once the
 * call is handed off. It returns 0 when the class is null, its name is not recognised, or the call
 * throws.
 */
package com.elmelix.unite.digitalplatform.module.scan.dispatcher;

import android.util.Pair;

import com.apache.modularization.interfaces.delegate.ModularizationDelegate;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.dispatcher.ContentBean;
import com.elmelix.unite.business.utils.dispatcher.SaveTaskRequest;

public class NewBuriedRequest extends SaveTaskRequest {
    private static final String TAG = NewBuriedRequest.class.getSimpleName();






    /**
     * ScanQueryWaybillNewActivity
     */
    private static final Pair CLICK_SCAN3_AUTO = Pair.create(7001, "扫描框");
    /**
     * GhostScanActivity、PickUpScanActivity
     */
    private static final Pair CLICK_SCAN2_AUTO = Pair.create(6001, "扫描框");
    /**
     * ScanQrCodeWaybillFragment
     */
    private static final Pair CLICK_SCAN_AUTO =  Pair.create(5001, "扫描框");
    /**
     * Screen class whose simple name selects the event pair. When null, save() returns 0 before
     * doing any work.
     */
    private Class<?> clazz;

    public NewBuriedRequest(ContentBean contentBean, Class<?> clazz) {
        super(contentBean);
        this.clazz = clazz;
    }

    @Override
    public int save() {
        if (this.clazz == null) {
            return 0;
        }
        try {


            Pair<Integer, String> targetPair;
            // Matching uses only the simple name, so a class named PickUpScanActivity in any
            // package maps to code 6001, and a subclass with its own name matches nothing.
            String clsName = clazz.getSimpleName();
            if ("ScanQueryWaybillNewActivity".equals(clsName)) {
                targetPair = CLICK_SCAN3_AUTO;
            } else if ("GhostScanActivity".equals(clsName) ||"PickUpScanActivity".equals(clsName) ) {
                targetPair = CLICK_SCAN2_AUTO;
            } else if("ScanQrCodeWaybillFragment".equals(clsName)){
                targetPair = CLICK_SCAN_AUTO;
            } else {
                // Unlisted screens send no event and report 0, the same result as a failure.
                return 0;
            }

            // The result of getData is ignored; reaching the next line without an exception counts
            // as success.
            ModularizationDelegate.getInstance().getData("com.elmelix.unite:comCourier:uploadBuriedEvent",buildParams(),targetPair,this.clazz);


            return 1;
        } catch (Exception e) {
            BusinessLogUtils.e("Error %s", e.getMessage());
        }
        return 0;

    }


}
