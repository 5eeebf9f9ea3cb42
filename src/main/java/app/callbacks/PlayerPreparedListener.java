package app.callbacks;

import android.media.MediaPlayer;

import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int i = FaceCallActivity.REQUEST_CODE;
        // Playback starts only once the player is prepared. Calling start on an unprepared
        // MediaPlayer throws IllegalStateException.
        mediaPlayer.start();
    }
}
