/*
 * Stub of the CC component bus (com.billy.cc), which no registry here serves.
 * In-process only: the components are listed in
 * META-INF/services/com.billy.cc.core.component.IComponent, read by init(),
 * and found by getName(). IMainThread decides the thread of each action.
 * An onCall that returns false without a result answers an error.
 */
package com.billy.cc.core.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class CC {
    private static final String TAG = "CC";
    private static final long SYNC_TIMEOUT = 2000;
    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, CC> RUNNING = new ConcurrentHashMap<>();
    private static final AtomicInteger CALL_INDEX = new AtomicInteger();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static Application sApplication;
    private static boolean sLog;

    private final String componentName;
    private final String actionName;
    private final Context context;
    private final Map<String, Object> params;
    private final String callId = String.valueOf(CALL_INDEX.incrementAndGet());
    private CCResult result;
    private IComponentCallback callback;

    private CC(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        context = builder.context;
        params = builder.params;
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /**
     * Registers every component listed in the services file.
     */
    public static void init(Application application) {
        sApplication = application;
        // This stub reads components from a Java ServiceLoader services file, whereas the CC
        // library registers them at build time through its Gradle plugin.
        for (IComponent component : ServiceLoader.load(IComponent.class, CC.class.getClassLoader())) {
            COMPONENTS.put(component.getName(), component);
        }
    }

    public static void enableVerboseLog(boolean enable) {
        sLog = enable;
    }

    public static void enableDebug(boolean enable) {
        sLog |= enable;
    }

    /**
     * Calls across apps are not made by this in-process bus.
     */
    public static void enableRemoteCC(boolean enable) {
    }

    public static void sendCCResult(String callId, CCResult result) {
        CC cc = RUNNING.remove(callId);
        if (cc != null) {
            cc.finish(result);
        }
    }

    /**
     * Runs the action and waits for its result; on the main thread only a result sent during onCall is seen.
     */
    public CCResult call() {
        dispatch();
        synchronized (this) {
            if (result == null && Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    wait(SYNC_TIMEOUT);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return result != null ? result : CCResult.error("no result from " + componentName + "." + actionName);
        }
    }

    public void callAsync(IComponentCallback callback) {
        this.callback = callback;
        dispatch();
    }

    private void dispatch() {
        final IComponent component = COMPONENTS.get(componentName);
        if (component == null) {
            finish(CCResult.error("component not found: " + componentName));
            return;
        }
        RUNNING.put(callId, this);
        Boolean onMainThread = component instanceof IMainThread
                ? ((IMainThread) component).shouldActionRunOnMainThread(actionName, this) : null;
        Runnable action = () -> {
            if (!component.onCall(this)) {
                sendCCResult(callId, CCResult.error(componentName + "." + actionName + " gave no result"));
            }
        };
        if (onMainThread == null || (onMainThread && Looper.myLooper() == Looper.getMainLooper())) {
            action.run();
        } else if (onMainThread) {
            new Handler(Looper.getMainLooper()).post(action);
        } else {
            WORKERS.execute(action);
        }
    }

    private void finish(CCResult ccResult) {
        synchronized (this) {
            result = ccResult;
            notifyAll();
        }
        if (sLog) {
            Log.i(TAG, this + " -> " + ccResult);
        }
        if (callback != null) {
            callback.onResult(this, ccResult);
        }
    }

    public Context getContext() {
        return context != null ? context : sApplication;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getCallId() {
        return callId;
    }

    @Override
    public String toString() {
        return "CC{" + componentName + "." + actionName + ", callId=" + callId + ", params=" + params + "}";
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private Context context;
        private final Map<String, Object> params = new HashMap<>();

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params.clear();
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}
