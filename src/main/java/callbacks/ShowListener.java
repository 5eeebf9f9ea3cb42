package callbacks;

/**
 * Told when the splash interstitial may be shown now (no splash banner, or the banner's time is
 * up).
 */
public interface ShowListener {
    void show();
}
