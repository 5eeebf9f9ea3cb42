package actions;

/**
 * Result of an interstitial shown before a navigation. onConfirm: the ad is closed or none was
 * shown, so the caller goes on. onCancel: the other outcome (the ad is on screen).
 */
public interface TalkActionCallback {
    void onConfirm();

    void onCancel();
}
