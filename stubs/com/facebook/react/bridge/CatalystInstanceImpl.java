/*
 * Stand-in for React Native's bridge (old architecture). No JavaScript engine runs here, so this instance
 * plays both sides of the bridge: it holds the native modules that the registered packages create and
 * calls their @ReactMethods by module name, method name and arguments as the JS bridge would
 * (callNativeMethod), and it records the calls that native code makes on JS modules (events, AppRegistry)
 * for whoever listens on the JS side (addJSCallListener, getJSCalls).
 */
package com.facebook.react.bridge;

import com.facebook.react.bridge.queue.ReactQueueConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

public class CatalystInstanceImpl implements CatalystInstance {

    /** A call from native code to a JS module, e.g. RCTDeviceEventEmitter.emit(name, data). */
    public static final class JSCall {
        public final String module;
        public final String method;
        public final Object[] args;

        JSCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new Object[0] : args;
        }

        @Override
        public String toString() {
            return module + "." + method + Arrays.toString(args);
        }
    }

    public interface JSCallListener {
        void onJSCall(JSCall call);
    }

    private final ReactQueueConfiguration mQueueConfiguration;
    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
    private final Map<String, Map<String, Method>> mMethods = new HashMap<>();
    private final Map<Class<?>, Object> mJSModules = new HashMap<>();
    private final List<JSCall> mJSCalls = Collections.synchronizedList(new ArrayList<JSCall>());
    private final List<JSCallListener> mJSCallListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mDestroyed;

    public CatalystInstanceImpl(ReactQueueConfiguration queueConfiguration) {
        mQueueConfiguration = queueConfiguration;
    }

    /** Registers a module under its JS name; a second one of that name must be allowed to override. */
    public void registerNativeModule(NativeModule module) {
        String name = module.getName();
        NativeModule existing = mModules.get(name);
        if (existing != null && !module.canOverrideExistingModule()) {
            throw new IllegalStateException("Native module " + module.getClass().getSimpleName()
                    + " tried to override " + existing.getClass().getSimpleName() + " for module name "
                    + name + ". If this was your intention, set canOverrideExistingModule=true");
        }
        mModules.put(name, module);
        mMethods.remove(name);
    }

    public void initializeModules() {
        for (NativeModule module : mModules.values()) {
            module.initialize();
        }
    }

    private static final java.util.Set<Class<?>> ARGUMENT_TYPES = new java.util.HashSet<>(Arrays.<Class<?>>asList(
            boolean.class, Boolean.class, int.class, Integer.class, double.class, Double.class, float.class,
            Float.class, String.class, Callback.class, Promise.class, ReadableMap.class, ReadableArray.class,
            Dynamic.class));

    /**
     * The @ReactMethods declared by a module's class, by name, as the bridge reads them: two of one name are
     * refused, and so is a parameter type the bridge can't hand over (e.g. long).
     */
    public Map<String, Method> getMethods(String moduleName) {
        Map<String, Method> methods = mMethods.get(moduleName);
        if (methods != null) {
            return methods;
        }
        NativeModule module = mModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("Native module " + moduleName + " is not registered");
        }
        methods = new LinkedHashMap<>();
        for (Method m : module.getClass().getDeclaredMethods()) {
            if (m.getAnnotation(ReactMethod.class) == null) {
                continue;
            }
            for (Class<?> type : m.getParameterTypes()) {
                if (!ARGUMENT_TYPES.contains(type)) {
                    throw new RuntimeException("Got unknown argument class: " + type.getSimpleName()
                            + " in " + moduleName + "." + m.getName());
                }
            }
            m.setAccessible(true);
            if (methods.containsKey(m.getName())) {
                throw new IllegalArgumentException("Java Module " + moduleName + " method name already registered: "
                        + m.getName());
            }
            methods.put(m.getName(), m);
        }
        mMethods.put(moduleName, methods);
        return methods;
    }

    /**
     * Runs moduleName.methodName on the calling thread as the JS bridge would: plain values are converted to
     * the parameter types (numbers, booleans, strings, Map/List to ReadableMap/ReadableArray), a Promise or
     * Callback is handed in as given. Returns what a synchronous method returns, null otherwise.
     */
    public @Nullable Object callNativeMethod(String moduleName, String methodName, Object... args) {
        if (mDestroyed) {
            throw new IllegalStateException("Calling " + moduleName + "." + methodName + " on a destroyed instance");
        }
        Method method = getMethods(moduleName).get(methodName);
        if (method == null) {
            throw new IllegalArgumentException("Method " + methodName + " is not a @ReactMethod of " + moduleName);
        }
        Class<?>[] types = method.getParameterTypes();
        if (args == null) {
            args = new Object[]{null};
        }
        if (types.length != args.length) {
            throw new NativeArgumentsParseException(moduleName + "." + methodName + " got " + args.length
                    + " arguments, expected " + types.length);
        }
        Object[] converted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            converted[i] = convert(args[i], types[i], moduleName + "." + methodName);
        }
        try {
            Object result = method.invoke(java.lang.reflect.Modifier.isStatic(method.getModifiers())
                    ? null : mModules.get(moduleName), converted);
            ReactMethod annotation = method.getAnnotation(ReactMethod.class);
            return annotation.isBlockingSynchronousMethod() ? Arguments.fromJava(result) : null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private static Object convert(Object arg, Class<?> type, String where) {
        if (type == Promise.class || type == Callback.class) {
            if (arg != null && !type.isInstance(arg)) {
                throw new NativeArgumentsParseException(where + ": expected a " + type.getSimpleName());
            }
            return arg;
        }
        if (type == Dynamic.class) {
            return arg instanceof Dynamic ? arg : new DynamicFromObject(arg);
        }
        Object js = Arguments.fromJava(arg);
        if (type == ReadableMap.class || type == ReadableArray.class || type == String.class) {
            if (js != null && !type.isInstance(js)) {
                throw new NativeArgumentsParseException(where + ": " + js + " is not a " + type.getSimpleName());
            }
            return js;
        }
        if (type == boolean.class || type == Boolean.class) {
            if (js == null && type == Boolean.class) {
                return null;
            }
            if (!(js instanceof Boolean)) {
                throw new NativeArgumentsParseException(where + ": " + js + " is not a boolean");
            }
            return js;
        }
        if (js == null && !type.isPrimitive()) {
            return null;
        }
        if (!(js instanceof Double)) {
            throw new NativeArgumentsParseException(where + ": " + js + " is not a number");
        }
        double d = (Double) js;
        if (type == int.class || type == Integer.class) {
            return (int) d;
        } else if (type == double.class || type == Double.class) {
            return d;
        } else if (type == float.class || type == Float.class) {
            return (float) d;
        }
        throw new NativeArgumentsParseException(where + ": unsupported parameter type " + type);
    }

    private final List<String> mLoadedScripts = new CopyOnWriteArrayList<>();

    /** Takes a further JS bundle file in; with no engine it is only recorded (getLoadedScripts). */
    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        if (!new java.io.File(fileName).isFile()) {
            throw new IllegalArgumentException("No JS bundle at " + fileName);
        }
        mLoadedScripts.add(sourceURL);
    }

    public void loadScriptFromAssets(android.content.res.AssetManager assetManager, String assetURL,
                                     boolean loadSynchronously) {
        String name = assetURL.startsWith("assets://") ? assetURL.substring("assets://".length()) : assetURL;
        try {
            assetManager.open(name).close();
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException("No JS bundle asset " + name, e);
        }
        mLoadedScripts.add(assetURL);
    }

    /** The bundles taken in after the instance's own, in order. */
    public List<String> getLoadedScripts() {
        return new ArrayList<>(mLoadedScripts);
    }

    @Override
    public ReactQueueConfiguration getReactQueueConfiguration() {
        return mQueueConfiguration;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        Object module = mJSModules.get(jsInterface);
        if (module == null) {
            module = Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                    (proxy, method, args) -> {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        JSCall call = new JSCall(jsInterface.getSimpleName(), method.getName(), args);
                        mJSCalls.add(call);
                        for (JSCallListener listener : mJSCallListeners) {
                            listener.onJSCall(call);
                        }
                        return null;
                    });
            mJSModules.put(jsInterface, module);
        }
        return (T) module;
    }

    public void addJSCallListener(JSCallListener listener) {
        mJSCallListeners.add(listener);
    }

    public void removeJSCallListener(JSCallListener listener) {
        mJSCallListeners.remove(listener);
    }

    /** The calls that reached the JS side so far, oldest first. */
    public List<JSCall> getJSCalls() {
        synchronized (mJSCalls) {
            return new ArrayList<>(mJSCalls);
        }
    }

    @Override
    public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) {
        return findModule(nativeModuleInterface) != null;
    }

    @Override
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        T module = findModule(nativeModuleInterface);
        if (module == null) {
            throw new IllegalArgumentException(nativeModuleInterface.getSimpleName() + " is not registered");
        }
        return module;
    }

    private <T extends NativeModule> T findModule(Class<T> type) {
        for (NativeModule module : mModules.values()) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        return null;
    }

    @Override
    public NativeModule getNativeModule(String moduleName) {
        return mModules.get(moduleName);
    }

    @Override
    public Collection<NativeModule> getNativeModules() {
        return new ArrayList<>(mModules.values());
    }

    @Override
    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        for (NativeModule module : mModules.values()) {
            module.onCatalystInstanceDestroy();
        }
        mQueueConfiguration.destroy();
    }

    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }
}
