package app.callbacks;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

import java.io.File;
import java.io.IOException;

import ads.NativeAdLoader;
import ads.SmallNativeAds;
import ads.AdConfig;
import ads.AppUtilsKt;
import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;

/**
 * Five-second load wait for the voice call. Ticks do nothing. On finish it closes the loading
 * dialog, places a native ad according to config, then picks a random audio clip and prepares a
 * MediaPlayer for it.
 */
public final class AudioCallLoadTimer extends CountDownTimer {
    public final VoiceCallActivity activity;

    public AudioCallLoadTimer(VoiceCallActivity voiceCallActivity) {
        super(5000L, 1000L);
        this.activity = voiceCallActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        try {
            VoiceCallActivity voiceCallActivity = this.activity;
            // The loading dialog is dismissed only while the activity is alive and the dialog is
            // actually showing.
            if (!voiceCallActivity.isFinishing()) {
                Dialog loadingDialog = voiceCallActivity.loadingDialog;
                if (loadingDialog != null) {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog = null;
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
            // The two flags use different config keys, and each loader is built with the key of
            // its own flag. Both on: a random boolean picks the loader. Only one on: that one's loader
            // is used. Both off: no ad, and the card is left as it was.
            boolean isSmallNativeEnabled = AdConfig.AdPolicy.isSmallNativeEnabled(voiceCallActivity, "AudioCallActivity");
            boolean isNativeEnabled = AdConfig.AdPolicy.isNativeEnabled(voiceCallActivity, "AudioCall1Activity");
            if (isSmallNativeEnabled && isNativeEnabled) {
                AppUtilsKt.showView(voiceCallActivity.binding.adNative);
                if (Random.Default.nextBoolean()) {
                    SmallNativeAds smallNativeAds = new SmallNativeAds("AudioCallActivity");
                    smallNativeAds.showAd(voiceCallActivity, voiceCallActivity.binding.admobNative, voiceCallActivity.binding.fbNative, voiceCallActivity.binding.adNative);
                } else {
                    NativeAdLoader nativeAdLoader = new NativeAdLoader("AudioCall1Activity");
                    nativeAdLoader.showNativeAd(voiceCallActivity, voiceCallActivity.binding.admobNative, voiceCallActivity.binding.fbNative, voiceCallActivity.binding.adNative);
                }
            } else if (isSmallNativeEnabled) {
                AppUtilsKt.showView(voiceCallActivity.binding.adNative);
                SmallNativeAds smallNativeAds = new SmallNativeAds("AudioCallActivity");
                smallNativeAds.showAd(voiceCallActivity, voiceCallActivity.binding.admobNative, voiceCallActivity.binding.fbNative, voiceCallActivity.binding.adNative);
            } else if (isNativeEnabled) {
                AppUtilsKt.showView(voiceCallActivity.binding.adNative);
                NativeAdLoader nativeAdLoader = new NativeAdLoader("AudioCall1Activity");
                nativeAdLoader.showNativeAd(voiceCallActivity, voiceCallActivity.binding.admobNative, voiceCallActivity.binding.fbNative, voiceCallActivity.binding.adNative);
            }
            // The clip name is a number drawn for the range (1, audioSize) plus ".mp3", for
            // example "7.mp3".
            int audioSize = (int) FirebaseRemoteConfig.getInstance().getLong("audioSize");
            IntRange range = new IntRange(1, audioSize);
            Random.Default random = Random.Default;
            RandomKt.nextInt(random, range);
            String fileName = RandomKt.nextInt(random, new IntRange(1, audioSize)) + ".mp3";
            // The URL is the configured audioUrl, then File.separator ("/" on Android), then the
            // file name. For example, a base of ".../clips" gives ".../clips/7.mp3".
            String audioUrl = FirebaseRemoteConfig.getInstance().getString("audioUrl") + File.separator + fileName;
            AppUtilsKt.assertValid(voiceCallActivity, "audioUrl: " + audioUrl);
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioUrl);
                // prepareAsync() returns at once: AudioPreparedListener starts the clip once the
                // stream is ready, and a stream error ends the call through the completion listener.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // A clip that cannot be opened leaves the call without audio; its player is freed.
                mediaPlayer.release();
                return;
            }
            mediaPlayer.setOnCompletionListener(new CallEndedCompletionListener(voiceCallActivity));
            mediaPlayer.setOnPreparedListener(new AudioPreparedListener(mediaPlayer, voiceCallActivity));
            voiceCallActivity.mediaPlayer = mediaPlayer;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }

    // Rethrows checked exceptions (e.g. from MediaPlayer) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
