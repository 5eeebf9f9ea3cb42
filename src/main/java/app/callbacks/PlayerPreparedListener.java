/*
 * Starts playback as soon as the MediaPlayer reports that it is prepared.
 */
package app.callbacks;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
