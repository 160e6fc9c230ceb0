package com.elmelix.unite.digitalplatform.corenew.rectfragment;

import android.app.Activity;

/**
 * The pickup tab of the home screen: the pd instance's NextPickup module.
 */
public class PickUpReactFragment extends BaseReactFragment {

    public static PickUpReactFragment newInstance(Activity activity) {
        return new PickUpReactFragment();
    }

    @Override
    protected String getMainComponentName() {
        return "NextPickup";
    }
}
