package tasks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Surface;

import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import appstate.AppState;
import async.CancellableTask;
import ui.binding.ChatInputBinding;
import app.capture.TaskQueueHolder;
import lang.Checks;
import sinks.Flushable;
import ads2.AppUtilsKt;

import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.FindActivity;
import us.belbenor.randomchat.livetalk.activities.LiveChatActivity;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * Runs one of several deferred actions on its target, chosen by {@code type}.
 */
public final class ActionTask implements Runnable {
    public final int type;
    public final Object target;

    public ActionTask(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Stays null, and nothing is collapsed, when g0 or its t is null.
        androidx.appcompat.view.menu.h_2 menuItemImpl = null;
        switch (this.type) {
            case 0:
                Toolbar.f_2 expandedHolder = ((Toolbar) this.target).g0;
                if (expandedHolder != null) {
                    menuItemImpl = expandedHolder.t;
                }
                if (menuItemImpl != null) {
                    menuItemImpl.collapseActionView();
                    return;
                }
                return;
            case 1:
                // Flushes in iteration order; an exception from one flushable stops the rest.
                Iterator<Flushable> it = ((TaskQueueHolder) this.target).flushables.iterator();
                while (it.hasNext()) {
                    it.next().flush();
                }
                return;
            case 2:
                ((Surface) this.target).release();
                return;
            case 3:
                ((CancellableTask) this.target).cancel(true);
                return;
            case 4:
                transport.TransportManager manager = (transport.TransportManager) this.target;
                platform.PlatformApp app = manager.app;
                app.checkNotDeleted();
                // Uses the application context, so the manager holds no activity.
                manager.packageName = (manager.context = app.applicationContext).getPackageName();
                manager.configResolver = settings.ConfigResolver.getInstance();
                manager.rateLimiter = new transport.RateLimiter(manager.context, new util.Rate(100L, 1L, TimeUnit.MINUTES));
                manager.appStateMonitor = lifecycle.AppStateMonitor.getInstance();
                Object lock = transport.EventTransport.LOCK;
                inject.Provider<transportapi.TransportFactory> factoryProvider = manager.transportFactoryProvider;
                manager.configResolver.getClass();
                settings.LogSourceFlag logSourceFlag = settings.LogSourceFlag.instance;
                // The class lock ensures only one LogSourceFlag is created when several threads
                // get here at once.
                synchronized (settings.LogSourceFlag.class) {
                    if (settings.LogSourceFlag.instance == null) {
                        settings.LogSourceFlag.instance = new settings.LogSourceFlag();
                    }
                    logSourceFlag = settings.LogSourceFlag.instance;
                }
                boolean defaultLogSource = build.BuildFlags.useDefaultLogSource;
                logSourceFlag.getClass();
                String logSourceName;
                // With the default flag set, the source is always "FIREPERF". Otherwise a known
                // remote value is used and cached. An unknown value, or one mapped to null, uses
                // the cached device value, then "FIREPERF".
                if (!defaultLogSource) {
                    long longValue = manager.configResolver.remoteConfigManager.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
                    Map<Long, String> map = settings.LogSourceFlag.logSourceNames;
                    if (map.containsKey(Long.valueOf(longValue)) && (logSourceName = map.get(Long.valueOf(longValue))) != null) {
                        // Remember the remotely configured log source for later runs
                        manager.configResolver.deviceCache.setValue("com.google.firebase.perf.LogSourceName", logSourceName);
                    } else {
                        util.OptionalValue<String> cachedName = manager.configResolver.getDeviceCacheString(logSourceFlag);
                        logSourceName = cachedName.isAvailable() ? cachedName.get() : "FIREPERF";
                    }
                } else {
                    logSourceName = "FIREPERF";
                }
                manager.eventTransport = new transport.EventTransport(factoryProvider, logSourceName);
                lifecycle.AppStateMonitor monitor = manager.appStateMonitor;
                // The monitor holds TransportManager.instance only weakly, so subscribing does not
                // keep it alive.
                WeakReference weakReference = new WeakReference<>(transport.TransportManager.instance);
                synchronized (monitor.subscribers) {
                    monitor.subscribers.add(weakReference);
                }
                model.ApplicationInfo.Builder infoBuilder = model.ApplicationInfo.newBuilder();
                manager.applicationInfoBuilder = infoBuilder;
                platform.PlatformApp currentApp = manager.app;
                currentApp.checkNotDeleted();
                String appId = currentApp.options.applicationId;
                // Each setter is preceded by copyOnWrite so the builder's instance is private
                // before it is changed.
                infoBuilder.copyOnWrite();
                model.ApplicationInfo.setAppId(infoBuilder.instance, appId);
                proto.Message.Builder appInfoBuilder = model.AndroidAppInfo.newBuilder();
                appInfoBuilder.copyOnWrite();
                model.AndroidAppInfo.setPackageName((model.AndroidAppInfo) appInfoBuilder.instance, manager.packageName);
                appInfoBuilder.copyOnWrite();
                model.AndroidAppInfo.applySdkVersion((model.AndroidAppInfo) appInfoBuilder.instance);
                Context context = manager.context;
                String versionName;
                // A missing package or null versionName becomes "", so the setter never receives
                // null.
                try {
                    versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    if (versionName == null) {
                        versionName = "";
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                    versionName = "";
                }
                appInfoBuilder.copyOnWrite();
                model.AndroidAppInfo.setVersionName((model.AndroidAppInfo) appInfoBuilder.instance, versionName);
                model.AndroidAppInfo appInfo = (model.AndroidAppInfo) appInfoBuilder.build();
                infoBuilder.copyOnWrite();
                model.ApplicationInfo.setAndroidAppInfo(infoBuilder.instance, appInfo);
                // Queued events are drained only after initialization is marked complete.
                manager.initialized.set(true);
                // Hand the events queued before initialization over to the executor
                while (!manager.pendingEvents.isEmpty()) {
                    transport.PendingEvent event = manager.pendingEvents.poll();
                    // poll can return null if another thread empties the queue between isEmpty and
                    // poll.
                    if (event != null) {
                        manager.executor.execute(new app.capture.DispatchTask(manager, 6, event));
                    }
                }
                return;
            case 5:
                FindActivity findActivity = (FindActivity) this.target;
                int i = FindActivity.SCREEN_ID;
                Checks.requireNonNullParam(findActivity, "this$0");
                // Pending callbacks and the timer are stopped so none fire after the activity
                // finishes.
                findActivity.handler.removeCallbacksAndMessages(null);
                Timer timer = findActivity.timer;
                if (timer != null) {
                    timer.cancel();
                }
                findActivity.timer = null;
                if (AppUtilsKt.isSameText(findActivity.callType, "video_call")) {
                    // When the limit is reached the count resets. With limit 3 and count 3,
                    // FaceCallActivity opens and the count becomes 0. The count is not raised
                    // here.
                    if (findActivity.skipLiveCall || AppState.liveCallCount >= AppState.liveCallLimit) {
                        AppState.liveCallCount = 0;
                        findActivity.startActivity(new Intent(findActivity, FaceCallActivity.class));
                    } else {
                        findActivity.startActivity(new Intent(findActivity, LiveFaceCallActivity.class));
                    }
                } else {
                    // Any callType other than "video_call" opens the voice call.
                    findActivity.startActivity(new Intent(findActivity, LiveVoiceCallActivity.class));
                }
                // Finishing after starting the next screen keeps Back from returning here.
                findActivity.finish();
                return;
            default:
                LiveChatActivity liveChatActivity = (LiveChatActivity) this.target;
                int i2 = LiveChatActivity.SCREEN_ID;
                Checks.requireNonNullParam(liveChatActivity, "this$0");
                ChatInputBinding chatInputBinding = liveChatActivity.binding;
                if (chatInputBinding != null) {
                    chatInputBinding.titleText.setText("online");
                    return;
                } else {
                    Checks.throwUninitialized("binding");
                    // If throwUninitialized returns, throwing null still ends the run with a
                    // NullPointerException.
                    throw null;
                }
        }
    }
}
