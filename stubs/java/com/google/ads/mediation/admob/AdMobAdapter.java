// Stand-in for Google Mobile Ads' com.google.ads.mediation.admob.AdMobAdapter: only the class
// that keys the network extras of an AdRequest (e.g. the collapsible banner extra).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
