package model;

/**
 * A clip of an audio list, by URL.
 */
public final class AudioItem {
    public final String url;

    public AudioItem(String url) {
        this.url = url;
    }
}
