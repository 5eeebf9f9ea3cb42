// Stand-in for WebRTC's org.webrtc.VideoCapturerAndroid (old Android API): the camera capturer of a
// video source. A device is not rebuilt: it only tracks which camera is in use; no frames flow.
package org.webrtc;

public class VideoCapturerAndroid {
    /** Told about camera events; the app passes none. */
    public interface CameraEventsHandler {
        void onCameraError(String error);
    }

    /** Told when a switch has been done; the app passes none. */
    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);
    }

    private volatile String deviceName;
    volatile boolean started;

    private VideoCapturerAndroid(String deviceName) {
        this.deviceName = deviceName;
    }

    /** The named camera, or the first one (the back camera) for an empty name. */
    public static VideoCapturerAndroid create(String name, CameraEventsHandler eventsHandler) {
        if (name == null || name.isEmpty()) {
            name = CameraEnumerationAndroid.BACK;
        }
        if (!name.equals(CameraEnumerationAndroid.FRONT) && !name.equals(CameraEnumerationAndroid.BACK)) {
            if (eventsHandler != null) {
                eventsHandler.onCameraError("No such camera: " + name);
            }
            return null;
        }
        return new VideoCapturerAndroid(name);
    }

    /** Changes between the front and the back camera. */
    public void switchCamera(CameraSwitchHandler switchHandler) {
        deviceName = CameraEnumerationAndroid.FRONT.equals(deviceName)
                ? CameraEnumerationAndroid.BACK : CameraEnumerationAndroid.FRONT;
        if (switchHandler != null) {
            switchHandler.onCameraSwitchDone(isFrontCamera());
        }
    }

    public boolean isFrontCamera() {
        return CameraEnumerationAndroid.FRONT.equals(deviceName);
    }

    /** Frees the capturer: the camera is no longer in use. */
    public void dispose() {
        started = false;
    }
}
