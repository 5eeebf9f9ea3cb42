/*
 * Holds a camera id, a flag for whether that id was usable and a provider object. The string
 * constructor parses the id and builds the provider from the given characteristics. The widget
 * constructor stores the widget as the provider, with the flag false and the id zero.
 */
package app.capture;

import android.view.View;

public final class CamcorderProfileHolder {
    public final Object provider;
    public boolean supported;
    public int cameraId;

    public CamcorderProfileHolder(String str, u.u_2 characteristics) {
        int id;
        boolean hasValidId = true;
        try {
            id = Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            z.t0_2.h("Camera2CamcorderProfileProvider", "Camera id is not an integer: " + str + ", unable to create CamcorderProfileProvider");
            hasValidId = false;
            // A non-integer id such as "abc" leaves supported false and cameraId at -1.
            id = -1;
        }
        this.supported = hasValidId;
        this.cameraId = id;
        // The provider is built whether or not the id parsed.
        this.provider = new x.c_2((w.e_2) v5.a_2.p(characteristics).n(w.e_2.class));
    }

    public CamcorderProfileHolder(va.a_2 widget) {
        this.supported = false;
        this.cameraId = 0;
        // The cast throws ClassCastException when widget is not a View.
        this.provider = (View) widget;
    }
}
