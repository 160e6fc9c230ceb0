package com.elmelix.unite.comuser.model.impl;

import static org.junit.Assert.assertTrue;

import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.model.IUserModel;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The courier's acceptance of the rules is uploaded under his full name; an unknown name is refused. */
@RunWith(RobolectricTestRunner.class)
public class UserModelJobTest {

    @Test
    public void rulesAcceptanceIsUploaded() throws Exception {
        UserJobStart.start();
        IUserModel model = new UserModelImpl();
        assertTrue(await(model.sumitUserRules("00012345", "张小明", new HashMap<>())) instanceof String);
        assertTrue(await(model.sumitUserRules("00099999", "无此人", new HashMap<>())) instanceof AppDataException);
    }

    private static Object await(rx.Observable<String> observable) {
        Object[] result = new Object[1];
        observable.subscribe(s -> result[0] = s, e -> result[0] = e);
        UserJobStart.waitFor(() -> result[0] != null);
        return result[0];
    }
}
