package com.elmelix.next.core.rn;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.elmelix.unite.digitalplatform.BuildConfig;
import com.elmelix.unite.digitalplatform.rim.instance.RNInstance;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The Application's React Native host. Its JS comes from the installed "pd" (pickup and delivery)
 * bundle when one is on disk ({@link #getType()} "FILE"), else from the app's assets ("ASSET"); its
 * packages are the ones every RN instance of the program registers.
 */
public class CustomReactNativeHost extends ReactNativeHost {

    public static final String TYPE_FILE = "FILE";
    public static final String TYPE_ASSET = "ASSET";

    public CustomReactNativeHost(Application application) {
        super(application);
    }

    public String getType() {
        return getJSBundleFile() != null ? TYPE_FILE : TYPE_ASSET;
    }

    @Override
    protected String getJSBundleFile() {
        ReactNativeInfoObject pd = ReactNativeManager.getInstance().getReactNative("pd");
        if (pd != null && new File(pd.getWorkSpacePath()).exists()) {
            return pd.getWorkSpacePath();
        }
        return null;
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return BuildConfig.DEBUG;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return new ArrayList<>(new RNInstance("").getPackages());
    }
}
