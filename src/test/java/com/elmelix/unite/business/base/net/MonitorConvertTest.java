package com.elmelix.unite.business.base.net;

import static org.junit.Assert.assertEquals;

import com.elmelix.unite.business.base.ICallBack2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** A monitor report the network or the server turns down reaches its caller as a failure. */
public class MonitorConvertTest {

    @Test
    public void errorResponseIsReportedAsAFailure() {
        List<String> calls = new ArrayList<>();
        new MonitorConvert().convertErrorResponse(7, 500, "Internal Server Error", new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String result) {
                calls.add("success " + result);
            }

            @Override
            public void onFailed(int taskId, String errorCode, String errorMsg, List<String> params) {
                calls.add("failed " + taskId + " " + errorCode + " " + errorMsg);
            }
        });
        assertEquals(List.of("failed 7 500 Internal Server Error"), calls);
    }
}
