package com.elmelix.unite.digitalplatform.rim.module.pgsqlite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.LifecycleState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** JS keeps its own SQLite tables: a batch runs each statement with its parameters and reports each result. */
@RunWith(RobolectricTestRunner.class)
public class SqliteBridgeJobTest {

    private static Map<String, Object> statement(String sql, Object... params) {
        Map<String, Object> execute = new HashMap<>();
        execute.put("sql", sql);
        execute.put("params", Arrays.asList(params));
        return execute;
    }

    @Test
    public void batchRunsStatementsAndReportsEachResult() {
        ReactInstanceManager manager = ReactInstanceManager.builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleFile("index.android.bundle")
                .addPackages(Collections.singletonList(new SQLitePluginPackage()))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        manager.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) manager.getCurrentReactContext().getCatalystInstance();

        List<Object> opened = new ArrayList<>();
        Callback into = args -> opened.add(args[0]);
        bridge.callNativeMethod("SQLite", "open", Collections.singletonMap("name", "tasks.db"), into, into);
        assertEquals(Collections.singletonList("database open"), opened);

        Map<String, Object> batch = new HashMap<>();
        batch.put("dbargs", Collections.singletonMap("dbname", "tasks.db"));
        batch.put("executes", Arrays.asList(
                statement("CREATE TABLE task (waybill TEXT PRIMARY KEY, pieces INTEGER)"),
                statement("INSERT INTO task VALUES (?, ?)", "SF1234567890", 2),
                statement("INSERT INTO task VALUES (?, ?)", "SF1234567890", 3),
                statement("SELECT waybill, pieces FROM task WHERE pieces > ?", 1)));
        List<ReadableArray> results = new ArrayList<>();
        bridge.callNativeMethod("SQLite", "executeSqlBatch", batch, (Callback) args -> results.add((ReadableArray) args[0]));

        ReadableArray answer = results.get(0);
        assertEquals(4, answer.size());
        assertEquals("success", answer.getMap(1).getString("type"));
        assertEquals(1, answer.getMap(1).getMap("result").getInt("rowsAffected"));
        assertEquals("error", answer.getMap(2).getString("type"));
        ReadableArray rows = answer.getMap(3).getMap("result").getArray("rows");
        assertEquals(1, rows.size());
        assertEquals("SF1234567890", rows.getMap(0).getString("waybill"));
        assertEquals(2, rows.getMap(0).getInt("pieces"));
    }
}
