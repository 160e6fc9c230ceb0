package com.elmelix.unite.component.taskschedule;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The before-login tasks run once, by priority, on a worker thread; the after-login ones on every login. */
@RunWith(RobolectricTestRunner.class)
public class TaskScheduleJobTest {

    private static CustomizeTask task(CustomizeTask.TaskPriority priority, String name, List<String> runs, CountDownLatch done) {
        return new CustomizeTask(priority) {
            @Override
            public void execute(TaskStatusListener listener) {
                runs.add(name);
                done.countDown();
                listener.onSuccess(name);
            }
        };
    }

    @Test
    public void tasksRunByPriorityAndBeforeLoginOnlyOnce() throws Exception {
        List<String> runs = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch before = new CountDownLatch(2);
        CountDownLatch after = new CountDownLatch(2);
        TaskExecuteManager manager = new TaskExecuteManager();
        manager.registerTaskList(
                new ArrayList<>(Arrays.asList(task(CustomizeTask.TaskPriority.LOW, "config", runs, before),
                        task(CustomizeTask.TaskPriority.HIGH, "database", runs, before))),
                new ArrayList<>(Arrays.asList(task(CustomizeTask.TaskPriority.MEDIUM, "broadcast", runs, after))));

        manager.executeTaskBeforeLogin();
        manager.executeTaskBeforeLogin();
        assertEquals(true, before.await(5, TimeUnit.SECONDS));
        manager.executeTaskAfterLogin();
        manager.executeTaskAfterLogin();
        assertEquals(true, after.await(5, TimeUnit.SECONDS));
        Thread.sleep(200);
        assertEquals(Arrays.asList("database", "config", "broadcast", "broadcast"), runs);
    }
}
