/*
 * Listens on the capture result hub and resolves the FlashController's pending torch request. It
 * does so once a result's request flash mode matches the torch state the controller asked for.
 */
package app.capture;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Completes the pending torch request once a capture result reports the requested flash state.
 */
public final class FlashModeResultListener implements CaptureResultHub.CaptureResultListener {

    public final FlashController target;

    public FlashModeResultListener(FlashController target) {
        this.target = target;
    }

    @Override
    public final boolean checkFlashResult(TotalCaptureResult totalCaptureResult) {
        FlashController target = this.target;
        // With no pending request, results are ignored.
        if (target.torchCompleter != null) {
            Integer result = (Integer) totalCaptureResult.getRequest().get(CaptureRequest.FLASH_MODE);
            boolean flag;
            // 2 is CaptureRequest.FLASH_MODE_TORCH, so the flag means "torch was on in this
            // request"; a missing flash mode counts as off.
            if (result != null && result == 2) {
                flag = true;
            }
            else
                flag = false;
            if (flag == target.targetTorchState) {
                // The completer is cleared after completing, so later matching results cannot
                // complete it twice.
                target.torchCompleter.set(null);
                target.torchCompleter = null;
            }
        }
        // Always false, so the hub keeps this listener registered for later torch requests.
        return false;
    }
}
