package com.belralio.watchdog;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.queue.MessageQueueThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * The watchdog reports the React Native queue that does not run its ticker within the
 * interval, and only that one.
 */
@RunWith(RobolectricTestRunner.class)
public class RnStallWatchDogJobTest {

    private static class Queue implements MessageQueueThread {
        private final boolean stalled;

        Queue(boolean stalled) {
            this.stalled = stalled;
        }

        @Override
        public void runOnQueue(Runnable runnable) {
            if (!stalled) {
                runnable.run();
            }
        }

        @Override
        public <T> Future<T> callOnQueue(Callable<T> callable) {
            return null;
        }

        @Override
        public boolean isOnThread() {
            return false;
        }

        @Override
        public void assertIsOnThread() {
        }

        @Override
        public void assertIsOnThread(String message) {
        }

        @Override
        public void quitSynchronous() {
        }
    }

    @Test
    public void onlyTheStalledQueueIsReported() throws Exception {
        WatchThread watchDog = new WatchThread(new Queue(false), new Queue(true), new Queue(false));
        watchDog.setTimeoutInterval(20);
        List<String> stalls = Collections.synchronizedList(new ArrayList<>());
        watchDog.setStallInterceptor((ms, handlerType) -> {
            stalls.add(handlerType + ms);
            return 0;
        });
        watchDog.start();
        for (int i = 0; i < 500 && stalls.size() < 2; i++) {
            Thread.sleep(10);
        }
        watchDog.interrupt();
        watchDog.join();

        assertEquals(List.of("nm20", "nm20"), new ArrayList<>(stalls).subList(0, 2));
    }
}
