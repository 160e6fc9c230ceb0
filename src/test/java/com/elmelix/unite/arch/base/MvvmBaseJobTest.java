package com.elmelix.unite.arch.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * A screen's @VMInject view model is created, follows the screen's lifecycle, hands its events
 * and navigation to the screen, and its loading text shows the common loading dialog; its requests end with it.
 */
@RunWith(RobolectricTestRunner.class)
public class MvvmBaseJobTest {

    public static class SampleViewModel extends BaseViewModel {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onCreate(LifecycleOwner owner) {
            calls.add("create");
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            calls.add("destroy");
        }
    }

    public static class SampleActivity extends BaseActivity {
        @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
        public SampleViewModel viewModel;
        final List<String> events = new ArrayList<>();

        @Override
        public int initContentView(Bundle savedInstanceState) {
            return R.layout.item_comm_single_select;
        }

        @Override
        public void initData() {
        }

        @Override
        public void eventOccur(Bundle bundle) {
            events.add(bundle.getString("event_key"));
        }
    }

    @Test
    public void viewModelIsInjectedAndDrivesTheScreen() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        ActivityController<SampleActivity> controller = Robolectric.buildActivity(SampleActivity.class).setup();
        SampleActivity activity = controller.get();
        SampleViewModel viewModel = activity.viewModel;
        assertNotNull(viewModel);
        assertEquals(activity, viewModel.getContext());
        assertEquals(activity, viewModel.getLifecycleOwner());

        Bundle event = new Bundle();
        event.putString("event_key", "searchOnClick");
        viewModel.postEvent(event);
        viewModel.startActivity(new Intent("com.elmelix.unite.RecordListActivity"));
        LiveDataBus.postLoadingDialog(viewModel, "加载中");
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("searchOnClick"), activity.events);
        assertEquals("com.elmelix.unite.RecordListActivity", shadowOf(activity).getNextStartedActivity().getAction());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        LiveDataBus.postLoadingDialog(viewModel, "");
        ShadowLooper.idleMainLooper();
        assertTrue(!loading.isShowing());

        // a request still running when the screen closes is cancelled
        Disposable request = Observable.never().subscribe();
        viewModel.addSubscribe(request);
        controller.pause().stop().destroy();
        assertEquals(List.of("create", "destroy"), viewModel.calls);
        assertTrue(request.isDisposed());
    }
}
