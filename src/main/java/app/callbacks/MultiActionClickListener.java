/*
 * One click listener for four unrelated targets, picked by kind, with target cast to the type that
 * kind expects. With 0 it shares a store link from InfoActivity, 1 dismisses a BottomSheetDialog,
 * and 2 shows an interstitial from UserDetailActivity with VoiceCallCallback as its follow-up. Any
 * other value forwards to a ProfileAdapter's listener. A target that does not match its kind
 * throws ClassCastException.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adapter.ProfileAdapter;
import app.interstitial.InterstitialAds;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.InfoActivity;
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InfoActivity infoActivity = (InfoActivity) this.target;
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", infoActivity.getResources().getString(R.string.app_name));
                    // The shared text holds a store link built from this app's package name; a
                    // package a.b gives a details URL ending in id=a.b.
                    intent.putExtra("android.intent.extra.TEXT", "\nDownload Free application\n\n" + ("http://play.google.com/store/apps/details?id=" + infoActivity.getPackageName()) + "\n\n ");
                    infoActivity.startActivity(Intent.createChooser(intent, "Choose One"));
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                bottomSheetDialog.dismiss();
                return;
            case 2:
                UserDetailActivity userDetailActivity = (UserDetailActivity) this.target;
                InterstitialAds.showAd(userDetailActivity, new VoiceCallCallback(userDetailActivity), false);
                return;
            default:
                ProfileAdapter profileAdapter = (ProfileAdapter) this.target;
                ProfileAdapter.ProfileAdapterListener profileAdapterListener = profileAdapter.listener;
                // The adapter's listener may be unset; the click is then ignored.
                if (profileAdapterListener != null) {
                    profileAdapterListener.onHeaderButtonClick();
                    return;
                }
                return;
        }
    }

}
