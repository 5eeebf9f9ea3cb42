/*
 * Dispatches one click handler to one of five screens: kind chooses which type target is cast to
 * and which behaviour runs, so a kind paired with a different activity type fails with
 * ClassCastException at the cast. Kinds 0 to 3 cover the rating sheet, the camera switch, the
 * report popup and the splash retry, and every other kind dismisses the chat dialog. Each branch
 * reads the target activity's fields directly, so those fields must be set before the click
 * arrives. The listener holds no state beyond its two final fields.
 */
package app.callbacks;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.webrtc.VideoCapturerAndroid;

import ads.AdConfig;
import ads.AppUtilsKt;
import ads.MoreAppsFetchCallback;
import ads.SplashAdLoader;
import ads.MoreAppsData;
import api.AdApi;
import api.ApiClient;
import app.listeners.AdLoadFailureListener;
import app.capture.CallMenuHandler;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import ui.binding.LottieButtonBinding;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.InfoActivity;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;
import us.belbenor.randomchat.livetalk.activities.SplashActivity;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. It is not range-checked, so any value outside 0 to 3
     * falls to the default branch.
     */
    public final int kind;
    public final AppCompatActivity target;

    public ActionClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                InfoActivity infoActivity = (InfoActivity) this.target;
                Intrinsics.checkNotNullParameter(infoActivity, "this$0");
                BottomSheetDialog bottomSheetDialog = infoActivity.bottomSheet;
                // The rating sheet is dismissed only when it exists and is showing; a null or
                // hidden sheet is left alone, and the rating check below runs in every case.
                if (bottomSheetDialog != null) {
                    AppCompatDialog appDialog = bottomSheetDialog;
                    if (!appDialog.isShowing()) {
                        appDialog = null;
                    }
                    if (appDialog != null) {
                        appDialog.dismiss();
                    }
                }
                // Only a rating of exactly 5 leads to the store page. Any other value, such as 4
                // or 0, goes to finishRating.
                if (infoActivity.ratingValue == 5) {
                    Uri marketUri = Uri.parse("market://details?id=" + infoActivity.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", marketUri);
                    // NO_HISTORY keeps the store activity out of the back stack once the user
                    // leaves it. NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task
                    // rather than on top of this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        infoActivity.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // When no app handles the market scheme, the same package page opens as a
                        // web URL. This fallback intent carries none of the task flags, and an
                        // exception here is not caught.
                        infoActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + infoActivity.getPackageName())));
                        return;
                    }
                } else {
                    infoActivity.finishRating();
                    return;
                }
            case 1:
                LiveFaceCallActivity faceCallActivity = (LiveFaceCallActivity) this.target;
                Intrinsics.checkNotNullParameter(faceCallActivity, "this$0");
                VideoCapturerAndroid videoCapturerAndroid = faceCallActivity.videoCapturer;
                // The capturer must already exist; a null capturer ends in an
                // uninitialized-property exception rather than a silent no-op.
                if (videoCapturerAndroid != null) {
                    // With null as the argument, no handler is notified when the switch completes.
                    videoCapturerAndroid.switchCamera(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("videoCapturerAndroid");
                    throw null;
                }
            case 2:
                LiveVoiceCallActivity voiceCallActivity = (LiveVoiceCallActivity) this.target;
                Intrinsics.checkNotNullParameter(voiceCallActivity, "this$0");
                // The clicked view is the popup's anchor, so v must not be null.
                Intrinsics.checkNotNull(v);
                // The popup is themed through a wrapper context, and CallMenuHandler handles item
                // clicks for the voice call activity.
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(voiceCallActivity, R.style.CustomPopupMenu);
                PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, v);
                popupMenu.getMenuInflater().inflate(R.menu.report_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new CallMenuHandler(voiceCallActivity));
                popupMenu.show();
                return;
            case 3:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // Splash retry. Every read of binding repeats the same initialization check, which
                // throws if binding was never set.
                LottieButtonBinding lottieButtonBinding = splashActivity.binding;
                if (lottieButtonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    lottieButtonBinding = null;
                }
                MaterialButton materialButton = lottieButtonBinding.actionButton;
                Intrinsics.checkNotNullExpressionValue(materialButton, "btnRetry");
                // The retry button is hidden while the progress animation and the message are
                // shown for the new attempt.
                AppUtilsKt.setViewHidden(materialButton, true);
                LottieButtonBinding lottieButtonBinding2 = splashActivity.binding;
                if (lottieButtonBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    lottieButtonBinding2 = null;
                }
                LottieAnimationView lottieAnimationView = lottieButtonBinding2.animationView;
                Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "progress");
                AppUtilsKt.showView(lottieAnimationView);
                LottieButtonBinding lottieButtonBinding3 = splashActivity.binding;
                if (lottieButtonBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    lottieButtonBinding3 = null;
                }
                MaterialTextView materialTextView = lottieButtonBinding3.messageText;
                Intrinsics.checkNotNullExpressionValue(materialTextView, "txtMsg");
                AppUtilsKt.showView(materialTextView);
                Application application = splashActivity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                LottieButtonBinding lottieButtonBinding4 = splashActivity.binding;
                if (lottieButtonBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    lottieButtonBinding4 = null;
                }
                FrameLayout frameLayout = lottieButtonBinding4.container;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "banner");
                // Remote config is fetched with a zero minimum fetch interval
                // A zero interval makes the config fetch go to the server instead of reusing a
                // cached result.
                FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build());
                // SplashAdLoader runs when the fetch completes. It receives the splash activity in
                // three argument positions, plus the application and the banner container.
                // AdLoadFailureListener handles a failed fetch.
                FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(new SplashAdLoader(splashActivity, application, splashActivity, frameLayout, splashActivity)).addOnFailureListener(new AdLoadFailureListener(splashActivity));
                // Without a fetched more-apps address (the fetch failed) there is nothing to load yet:
                // the retry comes back here.
                if (FirebaseRemoteConfig.getInstance().getString("moreAppsUrl").isEmpty()) {
                    return;
                }
                MoreAppsData moreApps = AdConfig.moreApps;
                // Retrofit is built once and kept in ApiClient.retrofit. Later clicks reuse that
                // instance, so a changed moreAppsUrl does not replace a base URL that is already
                // built.
                if (ApiClient.retrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(FirebaseRemoteConfig.getInstance().getString("moreAppsUrl"));
                    builder.addConverterFactory(GsonConverterFactory.create());
                    ApiClient.retrofit = builder.build();
                }
                Retrofit retrofit = ApiClient.retrofit;
                Intrinsics.checkNotNull(retrofit);
                AdApi adApi = retrofit.create(AdApi.class);
                Intrinsics.checkNotNullExpressionValue(adApi, "create(...)");
                // The request is asynchronous: MoreAppsFetchCallback receives the result for the
                // splash activity, and onClick returns without waiting.
                adApi.loadConfig().enqueue(new MoreAppsFetchCallback(splashActivity));
                return;
            default:
                // Any kind other than 0 to 3 treats target as UserTalkActivity. It only dismisses
                // that activity's dialog, and only when the dialog exists and is showing.
                UserTalkActivity talkActivity = (UserTalkActivity) this.target;
                Intrinsics.checkNotNullParameter(talkActivity, "this$0");
                BottomSheetDialog bottomSheetDialog2 = talkActivity.dialog;
                if (bottomSheetDialog2 != null) {
                    AppCompatDialog appDialog2 = bottomSheetDialog2;
                    if (!appDialog2.isShowing()) {
                        appDialog2 = null;
                    }
                    if (appDialog2 != null) {
                        appDialog2.dismiss();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
