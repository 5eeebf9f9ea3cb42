/*
 * When applied, registers a new Pending listener on the holder's capture result hub and returns
 * that listener's future. The listener is built from the holder's static timeout and a fresh
 * PathFormatter.
 */
package app.capture;

import java.util.Set;

import async.Function;
import future.CancellableTask;

public final class CaptureSessionFunction implements Function {

    public final CameraSessionManager.SessionConfigHolder manager;

    public CaptureSessionFunction(CameraSessionManager.SessionConfigHolder sessionConfigHolder) {
        manager = sessionConfigHolder;
    }

    @Override
    public final CancellableTask apply(Object obj) {
        // The input carries no data; the cast only accepts null or a Void.
        Void v = (Void)obj;
        concurrent.PathFormatter pathFormatter = new concurrent.PathFormatter();
        long l = CameraSessionManager.SessionConfigHolder.timeout;
        CaptureResultHub captureResultHub = manager.captureResultHub;
        Set set = CameraSessionManager.trackedStates;
        CameraSessionManager.Pending pending = new CameraSessionManager.Pending(l,pathFormatter);
        // Registration happens before the future is returned, so results that arrive afterwards
        // reach the pending listener.
        captureResultHub.addListener(pending);
        return pending.future;
    }
}
