package device;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import javax.inject.Named;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric as the device. A device installs the manifest's content providers before it calls
 * Application.onCreate (the lifecycle library's ProcessLifecycleOwnerInitializer among them); Robolectric
 * leaves that out unless its environment is told to, so ProcessLifecycleOwner never followed the activities.
 * Chosen through META-INF/services (Robolectric's plugin lookup). Each test is a new process: the process
 * lifecycle begins afresh.
 */
public class DeviceEnvironment extends AndroidTestEnvironment {

    public DeviceEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                             ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] plugins) {
        super(runtimeSdk, compileSdk, shadowProviders, plugins);
        setInstallContentProviders(true);
    }

    @Override
    public void resetState() {
        super.resetState();
        Object owner = ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        ReflectionHelpers.setField(owner, "mRegistry", new LifecycleRegistry(ProcessLifecycleOwner.get()));
    }

    /** The environment the sandbox creates. */
    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(DeviceEnvironment.class);
        }
    }
}
