package com.sf.pr.core.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elmelix.base.AppContext;
import com.sf.pr.core.component.remote.RouterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A component call runs validation, the local component and the wait for its result. */
@RunWith(RobolectricTestRunner.class)
public class ComponentRouterJobTest {

    @Test
    public void localComponentAnswersAndUnknownComponentFails() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        ComponentManager.registerComponent(new IComponent() {
            @Override
            public String getName() {
                return "echoModule";
            }

            @Override
            public boolean onCall(SFPR cc) {
                String ext1 = cc.getRouterBean().getExt1();
                SFPR.sendPRResult(cc.getCallId(), PRResult.success(
                        Collections.<String, Object>singletonMap(cc.getActionName(), ext1)));
                return false;
            }
        });
        RouterBean bean = new RouterBean.Builder("echo").build();
        bean.setExt1("hello");

        PRResult result = SFPR.obtainBuilder("echoModule").setActionName("echo").setRouterBean(bean).build().call();
        assertTrue(result.isSuccess());
        assertEquals("hello", result.getDataItem("echo", ""));

        PRResult missing = SFPR.obtainBuilder("noSuchModule").setActionName("echo").setRouterBean(bean).build().call();
        assertFalse(missing.isSuccess());
        assertEquals(PRResult.CODE_ERROR_NO_COMPONENT_FOUND, missing.getCode());
    }

    @Test
    public void remoteFlagSetByTheAppIsTheOneValidationReads() {
        SFPR.enableRemotePR(true);
        assertTrue(SFPR.isRemoteCCEnabled());
        SFPR.enableRemotePR(false);
        assertFalse(SFPR.isRemoteCCEnabled());
    }
}
