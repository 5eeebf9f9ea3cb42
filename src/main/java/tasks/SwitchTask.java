/*
 * Bundles several unrelated deferred actions into one Runnable class, with the action chosen by an
 * integer type and the object it acts on held as a plain Object. Each case casts the target to its
 * own class, so the type and the target must be chosen together. Type 4 and any value not listed
 * share the preference-writing branch.
 */
package tasks;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import background.ContextTask;
import config.ConfigHolder;
import core.CompletionCallback;
import core.ResourceHolder;
import id.PrefsStringWriter;
import listeners.CallbackHolder;
import toggles.ToggleTask;

/**
 * Runs one of several deferred actions on its target, chosen by {@code type}.
 */
public final class SwitchTask implements Runnable {
    public final int type;
    public final Object target;

    public SwitchTask(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object lock;
        switch (this.type) {
            case 0:
                ((Toolbar) this.target).l();
                return;
            case 1:
                ((CompletionCallback) this.target).onComplete();
                return;
            case 2:
                ((CallbackHolder.Callback) this.target).onResult(null);
                return;
            case 3:
                ResourceHolder resourceHolder = (ResourceHolder) this.target;
                // Holding the lock and checking released makes the teardown run at most once, even
                // if this task runs twice. The listener is cleared before the reader closes, so no
                // callback arrives during the close.
                synchronized (resourceHolder.lock) {
                    if (!resourceHolder.released) {
                        resourceHolder.reader.clearListener();
                        resourceHolder.reader.close();
                        resourceHolder.surface.release();
                        resourceHolder.output.terminate();
                        resourceHolder.released = true;
                    }
                }
                return;
            case 4:
            default:
                PrefsStringWriter prefsStringWriter = (PrefsStringWriter) this.target;
                // For values "a" and "b" with separator ";", the stored string is "a;b;". The
                // list's monitor is held throughout the join and commit, which writes
                // synchronously.
                synchronized (prefsStringWriter.values) {
                    SharedPreferences.Editor editor = prefsStringWriter.preferences.edit();
                    // Every value is followed by the separator, the last one included
                    StringBuilder builder = new StringBuilder();
                    for (String value : prefsStringWriter.values) {
                        builder.append(value);
                        builder.append(prefsStringWriter.separator);
                    }
                    editor.putString(prefsStringWriter.key, builder.toString()).commit();
                }
                return;
            case 5:
                ((ConfigHolder) this.target).apply();
                return;
            case 6:
                Context context = (Context) this.target;
                // The pool has no core threads, at most one worker and an unbounded queue, so
                // ContextTask runs on a single background thread that ends once idle.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new ContextTask(context, 1));
                return;
            case 7:
                ToggleTask toggleTask = (ToggleTask) this.target;
                lock = ToggleTask.LOCK;
                toggleTask.setEnabled(false);
                return;
        }
    }
}
