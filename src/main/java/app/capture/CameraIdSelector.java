/*
 * Maps a requested lens facing to a camera id, and only when both "0" and "1" are in ids;
 * otherwise the result is null.
 */
package app.capture;

import android.hardware.camera2.CameraCharacteristics;

import java.util.List;

public final class CameraIdSelector {
    public static String findCameraIdForFacing(u.d0_2 channel, Integer lensFacing, List<String> ids) throws u.f_2 {
        String resolved = null;
        if (lensFacing == null) {
            return null;
        }
        if (ids.contains("0") && ids.contains("1")) {
            if (lensFacing.intValue() == 1) {
                // A request for facing 1 gives "1" only when camera "0" reports facing 1.
                if (channel.b("0").a(CameraCharacteristics.LENS_FACING).intValue() == 1) {
                    resolved = "1";
                }
            } else if (lensFacing.intValue() == 0) {
                // A request for facing 0 gives "0" only when camera "1" reports facing 0.
                if (channel.b("1").a(CameraCharacteristics.LENS_FACING).intValue() == 0) {
                    resolved = "0";
                }
            }
        }
        return resolved;
    }
}
