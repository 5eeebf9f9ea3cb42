package app.model;

/**
 * Marker for a native-ad row in a mixed list (room and profile lists): the adapters show an ad
 * wherever one of these stands.
 */
public final class NativeAdItem {
}
