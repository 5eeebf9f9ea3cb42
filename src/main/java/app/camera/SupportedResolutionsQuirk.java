/*
 * Reads the camera's stream configuration map once at construction and keeps the output sizes it
 * lists for format 34 as a fixed list. A missing map or missing sizes give an empty list rather
 * than null.
 */
package app.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import b0.k1_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import z.t0_2;

public final class SupportedResolutionsQuirk implements k1_2 {

    public final List<Size> supportedResolutions;

    public SupportedResolutionsQuirk(u.u_2 characteristics) {
        StreamConfigurationMap streamConfigurationMap = characteristics.a(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigurationMap == null) {
            t0_2.b("CamcorderProfileResolutionQuirk", "StreamConfigurationMap is null");
        }
        // 34 is ImageFormat.PRIVATE.
        Size[] outputSizes = streamConfigurationMap != null ? streamConfigurationMap.getOutputSizes(34) : null;
        // The array is cloned before wrapping, so the list does not share storage with the array
        // the map returned.
        this.supportedResolutions = outputSizes != null ? Arrays.asList((Size[]) outputSizes.clone()) : Collections.emptyList();
        t0_2.a("CamcorderProfileResolutionQuirk", "mSupportedResolutions = " + this.supportedResolutions);
    }
}
