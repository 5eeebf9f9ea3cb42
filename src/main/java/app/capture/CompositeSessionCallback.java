/*
 * CompositeSessionCallback fans each session event out to a list of session callbacks.
 * StateCallbackAdapter turns session events into calls on one platform
 * CameraCaptureSession.StateCallback. For each event, it reads the CameraCaptureSession from the
 * event's holder.
 */
package app.capture;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards every session event to each of the wrapped callbacks, in order.
 */
public final class CompositeSessionCallback extends CameraSessionCallbacks.SessionCallback {

    /**
     * Filled once in the constructor; later changes to the caller's list do not affect it. An
     * empty list makes every event a no-op.
     */
    public final ArrayList callbacks = new ArrayList();

    public CompositeSessionCallback(List<CameraSessionCallbacks.SessionCallback> list) {
        callbacks.addAll(list);
    }

    @Override
    public final void onActive(SessionState sessionState) {
        // Callbacks run in list order on the calling thread, and one that throws stops delivery to
        // those after it.
        for (CameraSessionCallbacks.SessionCallback sessionCallback : (ArrayList<CameraSessionCallbacks.SessionCallback>)callbacks) {
            sessionCallback.onActive(sessionState);
        }
    }

    @Override
    public final void onCaptureQueueEmpty(SessionState sessionState) {
        for (CameraSessionCallbacks.SessionCallback sessionCallback : (ArrayList<CameraSessionCallbacks.SessionCallback>)callbacks) {
            sessionCallback.onCaptureQueueEmpty(sessionState);
        }
    }

    @Override
    public final void onClosed(CameraSessionCallbacks cameraSessionCallbacks) {
        for (CameraSessionCallbacks.SessionCallback sessionCallback : (ArrayList<CameraSessionCallbacks.SessionCallback>)callbacks) {
            sessionCallback.onClosed(cameraSessionCallbacks);
        }
    }

    @Override
    public final void onConfigureFailed(CameraSessionCallbacks cameraSessionCallbacks) {
        for (CameraSessionCallbacks.SessionCallback sessionCallback : (ArrayList<CameraSessionCallbacks.SessionCallback>)callbacks) {
            sessionCallback.onConfigureFailed(cameraSessionCallbacks);
        }
    }

    @Override
    public final void onConfigured(SessionState sessionState) {
        for (CameraSessionCallbacks.SessionCallback sessionCallback : (ArrayList<CameraSessionCallbacks.SessionCallback>)callbacks) {
            sessionCallback.onConfigured(sessionState);
        }
    }

    @Override
    public final void onReady(SessionState sessionState) {
        for (CameraSessionCallbacks.SessionCallback sessionCallback : (ArrayList<CameraSessionCallbacks.SessionCallback>)callbacks) {
            sessionCallback.onReady(sessionState);
        }
    }

    @Override
    public final void onSessionEnded(CameraSessionCallbacks cameraSessionCallbacks) {
        for (CameraSessionCallbacks.SessionCallback sessionCallback : (ArrayList<CameraSessionCallbacks.SessionCallback>)callbacks) {
            sessionCallback.onSessionEnded(cameraSessionCallbacks);
        }
    }

    @Override
    public final void onSurfacePrepared(SessionState sessionState, Surface surface) {
        for (CameraSessionCallbacks.SessionCallback sessionCallback : (ArrayList<CameraSessionCallbacks.SessionCallback>)callbacks) {
            sessionCallback.onSurfacePrepared(sessionState, surface);
        }
    }

    /**
     * Adapts platform {@link CameraCaptureSession.StateCallback}s to session callbacks.
     */
    public static final class StateCallbackAdapter extends CameraSessionCallbacks.SessionCallback {

        /**
         * Chosen by list size in the constructor and fixed for the adapter's lifetime.
         */
        public final CameraCaptureSession.StateCallback stateCallback;

        /**
         * An empty list gets an EmptyStateCallback and a single callback is used directly without
         * wrapping. Two or more callbacks are wrapped together in a ShowAdThenEndCall. For
         * example, a list of three platform callbacks yields one ShowAdThenEndCall over all three.
         */
        public StateCallbackAdapter(List<CameraCaptureSession.StateCallback> list) {
            CameraCaptureSession.StateCallback showAdThenEndCall;
            if (list.isEmpty()) showAdThenEndCall = new EmptyStateCallback();
            else {
                if (list.size() == 1) {
                    showAdThenEndCall = (CameraCaptureSession.StateCallback)list.get(0);
                } else showAdThenEndCall = new ShowAdThenEndCall(list);
            }
            stateCallback = showAdThenEndCall;
        }

        @Override
        public final void onActive(SessionState sessionState) {
            // The session is read from the holder when the event arrives, not captured at
            // construction.
            CameraCaptureSession session = sessionState.getHolder().sessionHolder.session;
            stateCallback.onActive(session);
        }

        @Override
        public final void onCaptureQueueEmpty(SessionState sessionState) {
            CameraCaptureSession session = sessionState.getHolder().sessionHolder.session;
            // Unlike onActive and onConfigured, this event and onSurfacePrepared go through compat
            // helpers instead of calling the state callback directly.
            compat.SessionUtils.dispatch(stateCallback, session);
        }

        @Override
        public final void onClosed(CameraSessionCallbacks cameraSessionCallbacks) {
            CameraCaptureSession session = cameraSessionCallbacks.getHolder().sessionHolder.session;
            stateCallback.onClosed(session);
        }

        @Override
        public final void onConfigureFailed(CameraSessionCallbacks cameraSessionCallbacks) {
            CameraCaptureSession session = cameraSessionCallbacks.getHolder().sessionHolder.session;
            stateCallback.onConfigureFailed(session);
        }

        @Override
        public final void onConfigured(SessionState sessionState) {
            CameraCaptureSession session = sessionState.getHolder().sessionHolder.session;
            stateCallback.onConfigured(session);
        }

        @Override
        public final void onReady(SessionState sessionState) {
            CameraCaptureSession session = sessionState.getHolder().sessionHolder.session;
            stateCallback.onReady(session);
        }

        /**
         * CameraCaptureSession.StateCallback has no session-ended method, so this event is
         * dropped.
         */
        @Override
        public final void onSessionEnded(CameraSessionCallbacks cameraSessionCallbacks) {}

        @Override
        public final void onSurfacePrepared(SessionState sessionState, Surface surface) {
            CameraCaptureSession session = sessionState.getHolder().sessionHolder.session;
            compat.SurfaceCallbackUtils.dispatch(stateCallback, session, surface);
        }
    }
}
