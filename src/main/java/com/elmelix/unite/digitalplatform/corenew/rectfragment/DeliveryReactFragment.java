package com.elmelix.unite.digitalplatform.corenew.rectfragment;

import android.app.Activity;

/**
 * The delivery tab of the home screen: the pd instance's NextDelivery module.
 */
public class DeliveryReactFragment extends BaseReactFragment {

    public static DeliveryReactFragment newInstance(Activity activity) {
        return new DeliveryReactFragment();
    }

    @Override
    protected String getMainComponentName() {
        return "NextDelivery";
    }
}
