/*
 * Five-second countdown for the face call screen. Only onFinish acts: it closes the alert dialog
 * if it is showing, picks a video file name from Remote Config values, loads that URL into the
 * screen's video view, and attaches a completion listener bound to the activity and a prepared
 * listener.
 */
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

public final class VideoCountdownTimer extends CountDownTimer {
    public final FaceCallActivity activity;

    public VideoCountdownTimer(FaceCallActivity faceCallActivity) {
        // The total is fixed at 5000 ms and the interval at 1000 ms, but onTick is empty, so the
        // ticks have no effect.
        super(5000L, 1000L);
        this.activity = faceCallActivity;
    }

    @Override
    public final void onFinish() {
        FaceCallActivity faceCallActivity = this.activity;
        // The dialog is only dismissed while the activity is not finishing. The video setup below
        // runs either way.
        if (!faceCallActivity.isFinishing()) {
            AppCompatDialog dialog = faceCallActivity.alertDialog;
            if (dialog != null) {
                if (!dialog.isShowing()) {
                    dialog = null;
                }

                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        }

        // getLong is cast to int. The value must be at least 1: with 0 the range 1..0 is empty and
        // nextInt throws IllegalArgumentException.
        int videoSize = (int) FirebaseRemoteConfig.getInstance().getLong("videoSize");
        Random.Default random = Random.Default;
        // result discarded; only advances the random generator
        RandomKt.nextInt(random, (new IntRange(1, videoSize)));
        // The name is built from "video_", a number in 1..videoSize and ".mp4". The URL then joins
        // it to "videoUrl".
        String fileName = "video_" + RandomKt.nextInt(random, (new IntRange(1, videoSize))) + ".mp4";
        // The two strings are joined with no separator, so with videoSize 20 and a draw of 7 the
        // URL is the "videoUrl" value followed directly by "video_7.mp4".
        String videoUrl = FirebaseRemoteConfig.getInstance().getString("videoUrl") + fileName;
        CameraPreviewBinding cameraPreviewBinding = faceCallActivity.binding;
        if (cameraPreviewBinding != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoUrl, "<this>");
            Uri uri = Uri.parse(videoUrl);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
            cameraPreviewBinding.videoView.setVideoURI(uri);
            CameraPreviewBinding cameraPreviewBinding2 = faceCallActivity.binding;
            if (cameraPreviewBinding2 != null) {
                // The completion listener gets the activity, while the prepared listener below
                // takes no arguments.
                VideoEndListener videoEndListener = new VideoEndListener(faceCallActivity);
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

        // If binding is null, UninitializedPropertyAccessException naming "binding" is thrown
        // before any video is set.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
