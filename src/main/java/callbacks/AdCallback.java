package callbacks;

/**
 * Told when the splash ad phase is over (shown, failed or skipped), so the splash can go on.
 */
public interface AdCallback {
    void onFinished();
}
