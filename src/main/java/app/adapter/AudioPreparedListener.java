/*
 * Links the MediaPlayer prepare callback to one AudioListAdapter row: the holder captured at
 * construction gets the icon, and the adapter supplies only the context for loading it.
 */
package app.adapter;

import android.media.MediaPlayer;

import ads.AppUtilsKt;
import us.belbenor.randomchat.livetalk.R;

/**
 * A row's clip is ready: it plays, and the row's button shows pause.
 */
public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioListAdapter.AudioViewHolder holder;
    public final AudioListAdapter adapter;

    public AudioPreparedListener(AudioListAdapter.AudioViewHolder holder, AudioListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Playback starts here, after preparation completes, because starting an unprepared
        // MediaPlayer is not allowed.
        mediaPlayer.start();
        holder.binding.btnPlay.setImageDrawable(AppUtilsKt.getDrawable(adapter.context, R.drawable.ic_pause));
    }
}
