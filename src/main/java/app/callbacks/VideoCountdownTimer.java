package app.callbacks;

import android.net.Uri;
import android.os.CountDownTimer;

import ui.binding.CameraPreviewBinding;
import androidx.appcompat.app.AppCompatDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;

/**
 * Five-second countdown (5000 ms, 1000 ms ticks). onTick does nothing, and all work happens in
 * onFinish.
 */
public final class VideoCountdownTimer extends CountDownTimer {
    public final FaceCallActivity activity;

    public VideoCountdownTimer(FaceCallActivity faceCallActivity) {
        super(5000L, 1000L);
        this.activity = faceCallActivity;
    }

    @Override
    public final void onFinish() {
        FaceCallActivity faceCallActivity = this.activity;
        // The alert is dismissed only if the activity is not finishing and the dialog is showing.
        if (!faceCallActivity.isFinishing()) {
            AppCompatDialog appDialog = faceCallActivity.alertDialog;
            if (appDialog != null) {
                if (!appDialog.isShowing()) {
                    appDialog = null;
                }

                if (appDialog != null) {
                    appDialog.dismiss();
                }

            }
        }

        // The long from remote config is cast to int. It becomes the inclusive upper bound of the
        // file number, so "videoSize" = 20 allows numbers 1 to 20.
        int j = (int) FirebaseRemoteConfig.getInstance().getLong("videoSize");
        Random.Default random = Random.Default;
        // result discarded; only advances the random generator
        RandomKt.nextInt(random, (new IntRange(1, j)));
        // The name is built from "video_", a number in 1..j and ".mp4". The URL then joins it to
        // "videoUrl".
        String fileName = "video_" + RandomKt.nextInt(random, (new IntRange(1, j))) + ".mp4";
        String join = FirebaseRemoteConfig.getInstance().getString("videoUrl") + fileName;
        CameraPreviewBinding cameraPreviewBinding = faceCallActivity.binding;
        if (cameraPreviewBinding != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(join, "<this>");
            Uri parse = Uri.parse(join);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
            // A missing binding at any of the three reads throws with "binding", leaving the URI
            // set without listeners if it fails later.
            cameraPreviewBinding.videoView.setVideoURI(parse);
            CameraPreviewBinding cameraPreviewBinding2 = faceCallActivity.binding;
            if (cameraPreviewBinding2 != null) {
                VideoEndListener videoEndListener = new VideoEndListener(faceCallActivity);
                // The completion and prepared listeners are attached after the URI is set. Both
                // replace any earlier listeners on this view.
                cameraPreviewBinding2.videoView.setOnCompletionListener(videoEndListener);
                CameraPreviewBinding cameraPreviewBinding3 = faceCallActivity.binding;
                if (cameraPreviewBinding3 != null) {
                    PlayerPreparedListener playerPreparedListener = new PlayerPreparedListener();
                    cameraPreviewBinding3.videoView.setOnPreparedListener(playerPreparedListener);
                    return;
                }

                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onTick(long j) {
    }
}
