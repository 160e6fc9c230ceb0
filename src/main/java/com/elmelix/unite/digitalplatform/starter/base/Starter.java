/*
 * Common base for every launcher: it holds the launch parameters that the factory and the caller
 * set, and each subclass turns them into an activity start in startApp. Setters return this so
 * calls can be chained, and the values are only read when startApp runs, so every setter must be
 * called before it. The context is held weakly, which lets it be collected while a starter is
 * still referenced.
 */
package com.elmelix.unite.digitalplatform.starter.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.bean.NativePageBean;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.util.toast.R;

import java.lang.ref.WeakReference;

public abstract class Starter {

    public static final String BUNDLE = "bundle";
    public static final String SERVICE_ID = "serviceId";
    public static final String ENTRY_FILE = "entry_file";
    public static final String APP_PAGE = "appPage";
    /*反微RN包名替换字段*/
    public static final String REPLACE_APPNAME = "replace";
    public int sourceType = -1;
    /**
     * Because the reference is weak, startApp implementations must handle get() returning null.
     */
    protected WeakReference<Context> contextWeakReference;
    protected String source;
    protected String appName = "";
    protected String hostUrl;
    protected String userInfo;
    protected PluginExtra pluginExtra = null;
    protected MicroServiceBean h5Service = null;
    protected ReactNativeInfoObject reactNativeObject = null;
    protected NativePageBean nativePageBean = null;
    protected String appStartPage = "";
    protected String payload = "";
    protected String taskId = "";
    protected String param = "";
    /**
     * Default message shown by the fallback starter in SfMicroAppStarter when no registry knows
     * the name.
     */
    protected int errorResID = R.string.toast_plugin_sfsp_null_error;
    /**
     * Shared intent that SfMicroServerStarter fills and launches; extras put on it persist if
     * startApp is called more than once on the same starter.
     */
    protected Intent intent = new Intent();
    protected int requestCode = 0;
    protected String title = "";
    protected String xVersion = "";
    /**
     * Starts empty and is only merged into; PDAppStarter passes it to the launched activity as
     * extras.
     */
    protected Bundle bundle = new Bundle();
    protected String rnEntryFile = "";
    protected String rnStartPath = "";
    /**
     * fromType and sourceType are passed through unchanged to the tracing event that subclasses
     * record on launch.
     */
    protected int fromType = 2;
    /**
     * Set by the factory from isShake; SfMicroServerStarter and SfNativePageStarter return early
     * when it is true.
     */
    protected boolean clickShake = false;
    protected int channelIn = 0;

    public Starter(Context context) {
        this.contextWeakReference = new WeakReference<>(context);
    }

    public Starter setSource(String source) {
        this.source = source;
        return this;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public Starter setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
        return this;
    }

    public String getSource() {
        return source;
    }

    public Starter setPayload(String payload) {
        this.payload = payload;
        return this;
    }

    public Starter setAppStartPage(String appStartPage) {
        this.appStartPage = appStartPage;
        return this;
    }

    /**
     * Performs the launch using the fields set so far; each subclass decides how.
     */
    public abstract void startApp();

    public Starter setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public Starter setErrorResID(int errorResID) {
        this.errorResID = errorResID;
        return this;
    }

    public Starter setParam(String param) {
        this.param = param;
        return this;
    }

    public Starter setUserInfo(String userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public Starter setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Starter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Starter setxVersion(String xVersion) {
        this.xVersion = xVersion;
        return this;
    }

    /**
     * Merges with putAll instead of replacing, so keys from earlier calls survive and repeated
     * keys take the latest value.
     */
    public Starter setBundle(Bundle bundle) {
        this.bundle.putAll(bundle);
        return this;
    }

    public Starter setRnEntryFile(String rnEntryFile) {
        this.rnEntryFile = rnEntryFile;
        return this;
    }

    public Starter setRnStartPath(String rnStartPath) {
        this.rnStartPath = rnStartPath;
        return this;
    }

    public Starter setShake(boolean clickShake) {
        this.clickShake = clickShake;
        return this;
    }

    /**
     * Sets fromType.
     */
    public Starter setFormType(int type) {
        this.fromType = type;
        return this;
    }

    public Starter sourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public Starter setChannelIn(int channelIn) {
        this.channelIn = channelIn;
        return this;
    }
}
