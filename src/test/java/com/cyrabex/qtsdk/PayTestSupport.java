package com.cyrabex.qtsdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.cyrabex.qtsdk.domain.repository.model.User;
import com.cyrabex.qtsdk.openapi.CyraBexTradeManager;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** The payment tests' local server, sign-in and waiting on the main looper. */
public final class PayTestSupport {
    private PayTestSupport() {
    }

    public static void startServer() throws IOException {
        System.setProperty("next.backend.url", BackendServer.start().getUrl());
    }

    public static User signIn() {
        return CyraBexTradeManager.getInstance(RuntimeEnvironment.getApplication())
                .init("merchant-1").blockingFirst();
    }

    /** Lets an installed app answer the card reader's action. */
    public static void installCardApp(String action) {
        ComponentName reader = new ComponentName("card.reader", "card.reader.ReaderActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(reader);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory("android.intent.category.DEFAULT");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(reader, filter);
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
