// Stand-in for WebRTC's org.webrtc.CameraEnumerationAndroid (old Android API): names the device's
// cameras. A device is not rebuilt: the stand-in knows one front and one back camera.
package org.webrtc;

public class CameraEnumerationAndroid {
    static final String FRONT = "Camera 1, Facing front";
    static final String BACK = "Camera 0, Facing back";

    public static String getNameOfFrontFacingDevice() {
        return FRONT;
    }
}
