package app.callbacks;

import app.adapter.PhotoSliderAdapter;
import app.interstitial.InterstitialAds;
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity;

/**
 * Slider photo tap handler. The tap goes through InterstitialAds.showAd, then UserViewCallback
 * opens the full-screen viewer.
 */
public final class UserDetailActionListener implements PhotoSliderAdapter.SliderListener {
    public final UserDetailActivity activity;

    public UserDetailActionListener(UserDetailActivity userDetailActivity) {
        this.activity = userDetailActivity;
    }

    @Override // app.adapter.PhotoSliderAdapter.SliderListener
    public final void onItemClick() {
        UserDetailActivity userDetailActivity = this.activity;
        InterstitialAds.showAd(userDetailActivity, new UserViewCallback(userDetailActivity), false);
    }
}
