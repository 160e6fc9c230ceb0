/*
 * Stand-in for the RePlugin plug-in host (Qihoo 360), written from the program's calls only. It keeps a
 * real catalogue of installed plug-in files in the app's files folder; it loads no plug-in code: a
 * plug-in's classes and components resolve through the host, as with "use host class if not found".
 * The host's built-in scan plug-in loads with the host: it hands its code generator
 * (scanplugin.QrGenerator) to the host's QrGeneratUtil, as the plug-in does when loaded.
 */
package com.qihoo360.replugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.IBinder;

import com.qihoo360.replugin.model.PluginInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's plug-in API. A plug-in file is named {@code <name>.jar} or {@code <name>-<version>.jar}
 * (version 1 when absent); install copies it into {@code files/plugins/} and records it in
 * {@code files/plugins/plugins.json}.
 */
public class RePlugin {
    private static final String DIR = "plugins";
    private static final String CATALOGUE = "plugins.json";

    private static Context sContext;
    private static RePluginConfig sConfig = new RePluginConfig();
    private static RePluginCallbacks sCallbacks;
    private static Map<String, PluginInfo> sPlugins;

    static synchronized void attach(Context context, RePluginConfig config, RePluginCallbacks callbacks) {
        sContext = context;
        sConfig = config;
        sCallbacks = callbacks;
        sPlugins = null;
        loadBuiltinScanPlugin();
    }

    private static void loadBuiltinScanPlugin() {
        try {
            Field generator = Class.forName("com.elmelix.unite.business.scan.lib.QrGeneratUtil")
                    .getDeclaredField("qrGeneratorClass");
            generator.setAccessible(true);
            generator.set(null, scanplugin.QrGenerator.class);
        } catch (ReflectiveOperationException e) {
            // a host without the scan library takes no generator
        }
    }

    static Context getHostContext() {
        return sContext;
    }

    public static synchronized PluginInfo install(String path) {
        File source = path == null ? null : new File(path);
        RePluginEventCallbacks events = sConfig.getEventCallbacks();
        if (source == null || !source.isFile() || sContext == null) {
            if (events != null) {
                events.onInstallPluginFailed(path, RePluginEventCallbacks.InstallResult.FILE_NOT_FOUND);
            }
            return null;
        }
        String base = source.getName();
        int dot = base.lastIndexOf('.');
        if (dot > 0) {
            base = base.substring(0, dot);
        }
        String name = base;
        int version = 1;
        int dash = base.lastIndexOf('-');
        if (dash > 0) {
            try {
                version = Integer.parseInt(base.substring(dash + 1));
                name = base.substring(0, dash);
            } catch (NumberFormatException ignored) {
                // the whole base name is the plug-in's name
            }
        }
        File target = new File(dir(), name + ".jar");
        try {
            copy(source, target);
            if (sConfig.isMoveFileWhenInstalling()) {
                source.delete();
            }
        } catch (IOException e) {
            if (events != null) {
                events.onInstallPluginFailed(path, RePluginEventCallbacks.InstallResult.COPY_APK_FAIL);
            }
            return null;
        }
        PluginInfo info = new PluginInfo(name, version, null, target.getAbsolutePath());
        plugins().put(name, info);
        save();
        if (events != null) {
            events.onInstallPluginSucceed(info);
        }
        return info;
    }

    public static synchronized boolean uninstall(String pluginName) {
        PluginInfo info = plugins().remove(pluginName);
        if (info == null) {
            return false;
        }
        new File(info.getPath()).delete();
        save();
        return true;
    }

    public static synchronized boolean isPluginInstalled(String pluginName) {
        return pluginName != null && plugins().containsKey(pluginName);
    }

    public static synchronized PluginInfo getPluginInfo(String pluginName) {
        return pluginName == null ? null : plugins().get(pluginName);
    }

    public static synchronized List<PluginInfo> getPluginInfoList() {
        return new ArrayList<>(plugins().values());
    }

    /** The plug-in's context: the host's, as the plug-in's code runs with the host's classes. */
    public static Context fetchContext(String pluginName) {
        return isPluginInstalled(pluginName) ? new ContextWrapper(sContext) : null;
    }

    public static ClassLoader fetchClassLoader(String pluginName) {
        return isPluginInstalled(pluginName) ? RePlugin.class.getClassLoader() : null;
    }

    /** No plug-in code runs here, so no plug-in publishes a binder. */
    public static IBinder fetchBinder(String pluginName, String module) {
        return null;
    }

    public static boolean startActivity(Context context, Intent intent) {
        return start(context, intent, null, 0);
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        return start(activity, intent, activity, requestCode);
    }

    private static boolean start(Context context, Intent intent, Activity forResult, int requestCode) {
        ComponentName component = intent.getComponent();
        String plugin = component == null ? null : component.getPackageName();
        String activity = component == null ? null : component.getClassName();
        if (plugin == null || !isPluginInstalled(plugin)) {
            if (sCallbacks != null) {
                sCallbacks.onPluginNotExistsForActivity(context, plugin, intent, Integer.MIN_VALUE);
            }
            return false;
        }
        RePluginEventCallbacks events = sConfig.getEventCallbacks();
        if (events != null) {
            events.onStartActivityNeedLoad(context, intent, plugin, activity);
        }
        boolean result;
        try {
            Class.forName(activity, false, RePlugin.class.getClassLoader());
            Intent hostIntent = new Intent(intent).setClassName(context, activity);
            if (forResult != null) {
                forResult.startActivityForResult(hostIntent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    hostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(hostIntent);
            }
            result = true;
        } catch (ClassNotFoundException | RuntimeException e) {
            result = false;
        }
        if (events != null) {
            events.onStartActivityCompleted(plugin, activity, result);
        }
        return result;
    }

    private static File dir() {
        File dir = new File(sContext.getFilesDir(), DIR);
        dir.mkdirs();
        return dir;
    }

    private static Map<String, PluginInfo> plugins() {
        if (sPlugins == null) {
            sPlugins = new LinkedHashMap<>();
            if (sContext != null) {
                File file = new File(dir(), CATALOGUE);
                if (file.isFile()) {
                    try {
                        JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.getJSONObject(i);
                            PluginInfo info = new PluginInfo(o.getString("name"), o.getInt("version"),
                                    o.optString("entrance", null), o.getString("path"));
                            sPlugins.put(info.getName(), info);
                        }
                    } catch (IOException | JSONException ignored) {
                        // an unreadable catalogue counts as no plug-ins
                    }
                }
            }
        }
        return sPlugins;
    }

    private static void save() {
        JSONArray array = new JSONArray();
        try {
            for (PluginInfo info : sPlugins.values()) {
                array.put(new JSONObject().put("name", info.getName()).put("version", info.getVersion())
                        .put("entrance", info.getEntrance()).put("path", info.getPath()));
            }
            Files.write(new File(dir(), CATALOGUE).toPath(), array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException ignored) {
            // the catalogue stays as it was on disk; memory holds the change
        }
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
