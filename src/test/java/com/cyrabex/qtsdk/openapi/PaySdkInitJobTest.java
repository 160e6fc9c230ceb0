package com.cyrabex.qtsdk.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cyrabex.qtsdk.PayTestSupport;
import com.cyrabex.qtsdk.core.cache.PreferenceStore;
import com.cyrabex.qtsdk.domain.repository.model.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SDK init signs the merchant in and loads its configuration. */
@RunWith(RobolectricTestRunner.class)
public class PaySdkInitJobTest {

    @BeforeClass
    public static void server() throws Exception {
        PayTestSupport.startServer();
    }

    @Test
    public void initSignsInAndCachesTheMerchant() {
        User user = PayTestSupport.signIn();
        assertEquals("HKD", user.getCurrencyCode());
        assertEquals(100, user.getRatio());
        assertEquals(3, user.getPayChannelList().size());
        assertEquals("800201", user.getPayChannelList().get(0).getBusicdQrcode());
        assertNotNull(user.getPayChannelList().get(0).getUiConfig().getIcon());

        PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("merchant-1", store.getString("qf_token", null));
        assertEquals(32, store.getString("qf_aes_key", "").length());
        User cached = CyraBexTradeManager.getInstance(RuntimeEnvironment.getApplication())
                .getQFApi().getCacheUser().blockingFirst();
        assertEquals("商户merchant-1", cached.getShopName());
    }
}
