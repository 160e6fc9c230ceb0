/*
 * Declares the binding for activity_test_example: seven buttons passed in by a subclass and kept
 * as final public fields. There are no bindable variables, so the caller has to attach any click
 * handling to these fields. Inflation and binding go through ViewDataBinding for that one layout,
 * defaulting the component to DataBindingUtil's default.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityTestExampleBinding extends ViewDataBinding {

    @NonNull
    public final Button connectWeight;
    @NonNull
    public final Button getTicket;
    @NonNull
    public final Button gotoFyTestExampleActivity;
    @NonNull
    public final Button startScanWeight;
    @NonNull
    public final Button stopScanWeight;
    @NonNull
    public final Button switchNFCService;
    @NonNull
    public final Button syncRequest;

    /**
     * All seven parameters share the type Button, so a swapped argument order would still compile
     * but store the wrong view in a field; callers must pass them in this exact order.
     */
    protected ActivityTestExampleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button connectWeight, Button getTicket, Button gotoFyTestExampleActivity, Button startScanWeight,
        Button stopScanWeight, Button switchNFCService, Button syncRequest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectWeight = connectWeight;
        this.getTicket = getTicket;
        this.gotoFyTestExampleActivity = gotoFyTestExampleActivity;
        this.startScanWeight = startScanWeight;
        this.stopScanWeight = stopScanWeight;
        this.switchNFCService = switchNFCService;
        this.syncRequest = syncRequest;
    }

    @NonNull
    public static ActivityTestExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTestExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTestExampleBinding>inflateInternal(inflater, R.layout.activity_test_example, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTestExampleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTestExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTestExampleBinding>inflateInternal(inflater, R.layout.activity_test_example, null, false, component);
    }
    @NonNull
    public static ActivityTestExampleBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_test_example rather than inflating anew.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTestExampleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTestExampleBinding)bind(component, view, R.layout.activity_test_example);
    }
}
