package com.elmelix.unite.updatemodule.microserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elmelix.platform.Callback;
import com.elmelix.unite.updatemodule.microserver.update.MicroPluginLogin;
import com.elmelix.user.UserJobStart;
import com.elmelix.user.UserService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After a login a plug-in asks for the session's TGC and gets it with the user name. */
@RunWith(RobolectricTestRunner.class)
public class PluginCredentialsJobTest {

    @Test
    public void pluginGetsTheCachedTgcOfTheLoggedInUser() throws Exception {
        UserJobStart.start();
        assertEquals("success", UserJobStart.loginCourier());

        String[] answer = new String[1];
        new MicroPluginLogin().getPluginTGC(new Callback.Stub() {
            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(String response) {
                answer[0] = response;
            }
        });
        UserJobStart.waitFor(() -> answer[0] != null);
        JsonObject body = JsonParser.parseString(answer[0]).getAsJsonObject();
        assertEquals("200", body.get("code").getAsString());
        JsonObject content = JsonParser.parseString(body.get("content").getAsString()).getAsJsonObject();
        assertEquals("00012345", content.get("username").getAsString());
        assertEquals(UserService.getInstance().getCacheCasTGC("00012345"), content.get("tgc").getAsString());
        assertFalse(content.get("tgc").getAsString().isEmpty());
    }
}
