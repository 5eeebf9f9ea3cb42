// Stand-in for WebRTC's org.webrtc.RendererCommon (old Android API): how a renderer scales a frame.
package org.webrtc;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FILL }
}
