/*
 * Handles taps on an audio row's play button against the single player the adapter keeps in
 * mediaPlayer, with playingPosition naming that player's row. A tap on that row pauses or resumes
 * playback and swaps the button icon. A tap on any other row releases the old player and sends its
 * row "stop", then creates a player for the tapped clip and prepares it in the background.
 */
package app.adapter;

import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import us.belbenor.randomchat.livetalk.R;

import ads.AppUtilsKt;

public final class AudioPlayClickListener implements View.OnClickListener {
    public final AudioListAdapter owner;
    /**
     * Position fixed at bind time; onClick uses it on each tap to read the clip url from items.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public AudioPlayClickListener(AudioListAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.owner = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        try {
            AudioListAdapter adapter = this.owner;
            RecyclerView.ViewHolder holder = this.holder;
            Intrinsics.checkNotNullParameter(holder, "$holder");
            String url = adapter.items.get(position).url;
            Intrinsics.checkNotNull(url);
            AudioListAdapter.AudioViewHolder itemPlayer = (AudioListAdapter.AudioViewHolder) holder;
            MediaPlayer mediaPlayer = adapter.mediaPlayer;
            if (mediaPlayer != null) {
                // Only the row that owns the player toggles it, and the returns keep a second
                // player from being created.
                if (adapter.playingPosition == position) {
                    if (mediaPlayer.isPlaying()) { // playing-> set pause
                        mediaPlayer.pause();
                        itemPlayer.binding.btnPlay.setImageDrawable(AppUtilsKt.getDrawable(adapter.context, R.drawable.ic_play));
                        return;
                    }
                    mediaPlayer.start();
                    itemPlayer.binding.btnPlay.setImageDrawable(AppUtilsKt.getDrawable(adapter.context, R.drawable.ic_pause));
                    return;
                }
                // The previous row gets its "stop" payload while playingPosition still names it,
                // before playingPosition is reassigned below.
                adapter.releasePlayer();
                adapter.notifyItemChanged(adapter.playingPosition, "stop");
            }
            adapter.playingPosition = position;
            adapter.mediaPlayer = new MediaPlayer();
            adapter.mediaPlayer.setDataSource(url);
            adapter.mediaPlayer.setOnCompletionListener(new AudioCompletionListener(adapter));
            adapter.mediaPlayer.setOnPreparedListener(new AudioPreparedListener(itemPlayer, adapter));
            // The clip loads in the background; AudioPreparedListener plays it when ready.
            adapter.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A clip that cannot be opened frees the new player; the row stays on play.
            this.owner.releasePlayer();
        } catch (Throwable thrown) {
            // Other exceptions leave onClick unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
