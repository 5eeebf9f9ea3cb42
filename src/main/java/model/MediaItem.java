package model;

/**
 * A photo (type 0) or a video (type 1) of a profile, by URL.
 */
public final class MediaItem {
    public final String url;
    public final int type;

    public MediaItem(String url, int type) {
        this.url = url;
        this.type = type;
    }
}
