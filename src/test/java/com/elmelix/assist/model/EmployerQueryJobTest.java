package com.elmelix.assist.model;

import static org.junit.Assert.assertEquals;

import com.elmelix.basestore.tables.EmployerInfoBean;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.user.UserJobStart;
import com.elmelix.utils.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Once the engine is authorised, the colleagues of the courier's department become its contacts. */
@RunWith(RobolectricTestRunner.class)
public class EmployerQueryJobTest {

    @Test
    public void colleaguesAreCachedAndTheCacheAnswersWhenTheDirectoryFails() throws Exception {
        UserJobStart.start();
        UserJobStart.http("POST", "/resource/admin/availableUser", "[{\"username\":\"00020001\",\"fullName\":\"李雷\",\"deptCode\":\"755B\"},"
                + "{\"username\":\"00020002\",\"fullName\":\"韩梅梅\",\"deptCode\":\"755B\"},"
                + "{\"username\":\"00030001\",\"fullName\":\"王五\",\"deptCode\":\"571C\"}]");

        assertEquals(Arrays.asList("李雷", "韩梅梅"), queryOnBackThread("755B"));
        List<EmployerInfoBean> found = new EmployerQueryModel().queryResponse("755B", "韩梅梅");
        assertEquals(1, found.size());
        assertEquals("00020002", found.get(0).userName);

        String backend = System.getProperty(HostManagerUtil.PROPERTY_BACKEND_URL);
        System.setProperty(HostManagerUtil.PROPERTY_BACKEND_URL, "http://127.0.0.1:1");
        try {
            assertEquals(Arrays.asList("李雷", "韩梅梅"), queryOnBackThread("755B"));
            assertEquals(Collections.emptyList(), queryOnBackThread("571C")); // never cached, directory unreachable
        } finally {
            if (backend == null) {
                System.clearProperty(HostManagerUtil.PROPERTY_BACKEND_URL);
            } else {
                System.setProperty(HostManagerUtil.PROPERTY_BACKEND_URL, backend);
            }
        }
    }

    /** As FYAssistManager's init success does, off the main thread (the query blocks). */
    private static List<String> queryOnBackThread(String orgCode) {
        List<List<String>> result = new ArrayList<>();
        ThreadUtils.runOnBackThread(() -> result.add(new EmployerQueryModel().queryEmployer(orgCode)));
        UserJobStart.waitFor(() -> !result.isEmpty());
        return result.get(0);
    }
}
