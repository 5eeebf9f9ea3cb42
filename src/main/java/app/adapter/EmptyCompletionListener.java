/*
 * Does nothing when playback ends, so completion leaves the player as is.
 */
package app.adapter;

import android.media.MediaPlayer;

public final class EmptyCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
    }
}
