// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest: carries the extras only.
package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * The adapter class is ignored: extras share one Bundle.
 */
public class AdRequest {
    final Bundle extras;

    protected AdRequest(Builder builder) {
        this.extras = builder.extras;
    }

    public static class Builder {
        final Bundle extras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.putAll(networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
