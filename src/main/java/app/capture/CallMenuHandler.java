package app.capture;

import android.app.Dialog;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import app.render.ReportDialogBinding;

import kotlin.jvm.internal.Intrinsics;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * Shared callback object; each method casts {@code owner} to the type it works on.
 */
public final class CallMenuHandler implements adapter.FutureAdapter.Listener, core.CaptureProcessor.ErrorListener,
        sync.Guard.CriticalSection, deferred.Deferred.Handler, tasks.TaskContinuation, menu.MenuPopup.Listener,
        SwipeRefreshLayout.f_2 {

    /**
     * Each interface method casts owner to a different type. An instance works only for the
     * callback that matches its owner, and any other method throws ClassCastException.
     */
    public final Object owner;

    public CallMenuHandler(Object owner) { this.owner = owner; }

    @Override
    public Object release() {
        ((scheduling.UploadWork) owner).eventStore.cleanUp();
        return null;
    }

    @Override
    public void registerRolloutsSubscriber(deferred.Task task) {
        crashreport.RemoteConfigOwner remoteConfigOwner = (crashreport.RemoteConfigOwner)owner;
        rollouts.Subscriber subscriber = (rollouts.Subscriber)task.get();
        subscriber.register(remoteConfigOwner);
        // The debug line is written only when the tag is loggable at level 3, which is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public Object enableTorch(adapter.FutureAdapter.Callback callback) {
        ((CameraSessionManager.SessionConfigHolder) owner).captureResultHub.torchControl.enableTorch(callback, true);
        return "TorchOn";
    }

    @Override
    public Object signalDone(tasks.Signal signal) {
        CountDownLatch countDownLatch = (CountDownLatch) owner;
        ExecutorService executor = crashutil.BackgroundWork.executor;
        // Counting down releases any thread waiting on this latch once the count reaches zero.
        countDownLatch.countDown();
        return null;
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        LiveVoiceCallActivity this$0 = (LiveVoiceCallActivity) owner;
        int i = LiveVoiceCallActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "item");
        // Item ids other than report and block are ignored.
        if (item.getItemId() == R.id.action_report) {
            ReportDialogBinding report = ReportDialogBinding.inflate(this$0.getLayoutInflater());
            this$0.bottomSheetDialog = new BottomSheetDialog(this$0);
            this$0.bottomSheetDialog.setContentView((ConstraintLayout) report.root);
            ((MaterialButton) report.primaryButton).setOnClickListener(new listeners.VoiceCloseClickListener(this$0, 0));
            ((MaterialButton) report.secondaryButton).setOnClickListener(new app.callbacks.VoiceMicClickListener(this$0, 1));
            Dialog dialog = this$0.bottomSheetDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
        else if (item.getItemId() == R.id.action_block) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this$0, "User blocked successfully!", 0).show();
            // Resources are released before the activity moves on to search again.
            this$0.releaseResources();
            this$0.goToFindAgain();
        }
    }
}
