package app.callbacks;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import org.webrtc.VideoCapturerAndroid;

import ads2.AdConfig;
import ads2.AppUtilsKt;
import ads2.MoreAppsFetchCallback;
import ads2.SplashAdLoader;
import adsmodel.MoreAppsData;
import api.AdApi;
import api.ApiClient;
import app.listeners.AdLoadFailureListener;
import app.capture.CallMenuHandler;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.LottieButtonBinding;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.InfoActivity;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;
import us.belbenor.randomchat.livetalk.activities.SplashActivity;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

/**
 * One click listener serves several screens. kind selects the branch, and target must be the
 * activity type that branch casts to, or the cast throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final h.d_2 target;

    public ActionClickListener(h.d_2 activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                InfoActivity infoActivity = (InfoActivity) this.target;
                int i = InfoActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(infoActivity, "this$0");
                BottomSheetDialog bottomSheetDialog = infoActivity.ratingSheet;
                // The rating sheet is dismissed only when it exists and is showing.
                if (bottomSheetDialog != null) {
                    h.u_2 appDialog = bottomSheetDialog;
                    if (!appDialog.isShowing()) {
                        appDialog = null;
                    }
                    if (appDialog != null) {
                        appDialog.dismiss();
                    }
                }
                // Only a five-star rating opens the store listing. Any other value goes to
                // finishRating.
                if (infoActivity.ratingValue == 5) {
                    Uri parse = Uri.parse("market://details?id=" + infoActivity.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    intent.addFlags(1208483840);
                    try {
                        infoActivity.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        infoActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + infoActivity.getPackageName())));
                        return;
                    }
                } else {
                    infoActivity.finishRating();
                    return;
                }
            case 1:
                LiveFaceCallActivity faceCallActivity = (LiveFaceCallActivity) this.target;
                int i2 = LiveFaceCallActivity.defaultCode;
                Intrinsics.checkNotNullParameter(faceCallActivity, "this$0");
                VideoCapturerAndroid videoCapturerAndroid = faceCallActivity.videoCapturer;
                // The capturer must be set before this button is usable. If it is null, an
                // exception is thrown instead of switching.
                if (videoCapturerAndroid != null) {
                    videoCapturerAndroid.switchCamera(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("videoCapturerAndroid");
                    throw null;
                }
            case 2:
                LiveVoiceCallActivity voiceCallActivity = (LiveVoiceCallActivity) this.target;
                int i3 = LiveVoiceCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(voiceCallActivity, "this$0");
                Intrinsics.checkNotNull(v);
                // The popup is themed with CustomPopupMenu, and its menu items are handled by
                // CallMenuHandler.
                k.c_2 contextThemeWrapper = new k.c_2(voiceCallActivity, R.style.CustomPopupMenu);
                m.n0_2 popupMenu = new m.n0_2(contextThemeWrapper, v);
                popupMenu.a().inflate(R.menu.report_menu, popupMenu.b);
                popupMenu.e = new CallMenuHandler(voiceCallActivity);
                popupMenu.b();
                return;
            case 3:
                // Retry on the splash screen. The retry button is hidden and the progress view and
                // message are shown before the reloads start.
                SplashActivity splashActivity = (SplashActivity) this.target;
                int i4 = SplashActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                LottieButtonBinding lottieButtonBinding = splashActivity.binding;
                if (lottieButtonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    lottieButtonBinding = null;
                }
                MaterialButton materialButton = lottieButtonBinding.actionButton;
                Intrinsics.checkNotNullExpressionValue(materialButton, "btnRetry");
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
                yd.e_2 instance = de.a_2.a();
                yd.j_2.a_2 builder = new yd.j_2.a_2();
                // A zero interval makes the config fetch go to the server instead of reusing a
                // cached result.
                builder.a(0L);
                kf.h_2 unit = kf.h_2.a;
                yd.j_2 config = new yd.j_2(builder);
                ea.l_2.c(new yd.d_2(instance, config), instance.b);
                // The ad load is chained on the remote config task. Failures go to
                // AdLoadFailureListener.
                de.a_2.a().a().b(new SplashAdLoader(splashActivity, application, splashActivity, frameLayout, splashActivity)).e(new AdLoadFailureListener(splashActivity));
                MoreAppsData moreApps = AdConfig.moreApps;
                // The shared Retrofit instance is created once here and then reused by every later
                // caller.
                if (ApiClient.retrofit == null) {
                    nh.b0_2.b_2 builder2 = new nh.b0_2.b_2();
                    builder2.b("https://cdn.example/");
                    builder2.a(oh.a_2.c());
                    ApiClient.retrofit = builder2.c();
                }
                nh.b0_2 retrofit = ApiClient.retrofit;
                Intrinsics.checkNotNull(retrofit);
                Object create = retrofit.b(AdApi.class);
                Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                ((AdApi) create).loadConfig().I(new MoreAppsFetchCallback(splashActivity));
                return;
            default:
                UserTalkActivity talkActivity = (UserTalkActivity) this.target;
                int i5 = UserTalkActivity.DEFAULT_USER_ID;
                Intrinsics.checkNotNullParameter(talkActivity, "this$0");
                BottomSheetDialog bottomSheetDialog2 = talkActivity.dialog;
                // The dialog is dismissed only when it exists and is showing. In every other case
                // the click does nothing.
                if (bottomSheetDialog2 != null) {
                    h.u_2 appDialog2 = bottomSheetDialog2;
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
