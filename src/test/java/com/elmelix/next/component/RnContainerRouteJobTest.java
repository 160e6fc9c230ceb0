package com.elmelix.next.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elmelix.base.AppContext;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.unite.digitalplatform.starter.ui.RNBridgeEnterActivity;
import com.elmelix.user.UserJobStart;
import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.remote.RouterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The bridge screen asks the "NextAppModule" component for the container of a start action, and
 * an asynchronous call with a callback asks it whether a screen is a container.
 */
@RunWith(RobolectricTestRunner.class)
public class RnContainerRouteJobTest {

    @Test
    public void containerNameAndCheckComeFromTheComponent() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        Intent start = new Intent().putExtra("appStartPage", "com.elmelix.deliveryActivity.ACTION_START");
        RNBridgeEnterActivity bridge = Robolectric.buildActivity(RNBridgeEnterActivity.class, start).setup().get();
        assertEquals("DeliveryActivity", bridge.mActivityName);
        assertEquals("com.elmelix.deliveryActivity.ACTION_START", shadowOf(bridge).getNextStartedActivity().getAction());

        AtomicReference<PRResult> answer = new AtomicReference<>();
        RouterBean bean = new RouterBean.Builder("checkRnContainer").build();
        bean.setExt1("TaskActivity");
        ComponentRouterHelper.getInstance().callAsync("NextAppModule", bean, (cc, result) -> answer.set(result));
        UserJobStart.waitFor(() -> answer.get() != null);
        assertTrue(answer.get().getDataItem("className", false));
    }
}
