package app.capture;

import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;

/**
 * Binds the recorded video call's camera preview once the camera provider is ready; posted with
 * the provider future (at start and after a camera switch). kind is 4 for FaceCallActivity, the
 * only target.
 */
public final class CameraBindRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CameraBindRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((FaceCallActivity) this.target).bindCamera();
    }
}
