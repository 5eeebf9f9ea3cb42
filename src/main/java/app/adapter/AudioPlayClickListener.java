package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import model.AudioItem;

import us.belbenor.randomchat.livetalk.R;

import ads.AppUtilsKt;

/**
 * Toggles playback for one row. The adapter keeps a single MediaPlayer, and playingPosition tracks
 * the row it belongs to.
 */
public final class AudioPlayClickListener implements View.OnClickListener {
    public final AudioListAdapter owner;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public AudioPlayClickListener(AudioListAdapter adapter, int i, RecyclerView.ViewHolder holder) {
        this.owner = adapter;
        this.position = i;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        try {
            AudioListAdapter adapter = this.owner;
            Intrinsics.checkNotNullParameter((Object) adapter, "this$0");
            RecyclerView.ViewHolder holder = this.holder;
            Intrinsics.checkNotNullParameter((Object) holder, "$holder");
            int i = this.position;
            String url = ((AudioItem) adapter.items.get(i)).url;
            Intrinsics.checkNotNull(url);
            AudioListAdapter.AudioViewHolder itemPlayer = (AudioListAdapter.AudioViewHolder) holder;
            MediaPlayer mediaPlayer = adapter.mediaPlayer;
            if (mediaPlayer != null) {
                // On the row already playing, this pauses or resumes and swaps the icon; no new
                // player is created.
                if (adapter.playingPosition == i) {
                    Boolean isPlaying = mediaPlayer.isPlaying();
                    Intrinsics.checkNotNull(isPlaying);
                    if (isPlaying.booleanValue()) { // playing-> set pause
                        MediaPlayer mediaPlayer2 = adapter.mediaPlayer;
                        if (mediaPlayer2 != null) {
                            mediaPlayer2.pause();
                        }
                        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) itemPlayer.binding.btnPlay;
                        Context context = adapter.context;
                        int i2 = R.drawable.ic_play;
                        Drawable drawable = AppUtilsKt.getDrawable(context, i2);
                        appCompatImageButton.setImageDrawable(drawable);
                        return;
                    }
                    MediaPlayer mediaPlayer3 = adapter.mediaPlayer;
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.start();
                    }
                    AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) itemPlayer.binding.btnPlay;
                    Context context2 = adapter.context;
                    int i3 = R.drawable.ic_pause;
                    Drawable drawable = AppUtilsKt.getDrawable(context2, i3);
                    appCompatImageButton2.setImageDrawable(drawable);
                    return;
                }
                // A different row was playing, so its player is released and its row is sent
                // "stop" before switching.
                adapter.releasePlayer();
                adapter.notifyItemChanged(adapter.playingPosition, "stop");
            }
            // playingPosition is set before the new player is prepared, so its listeners act on
            // this row.
            adapter.playingPosition = i;
            adapter.mediaPlayer = new MediaPlayer();
            MediaPlayer mediaPlayer4 = adapter.mediaPlayer;
            if (mediaPlayer4 != null) {
                mediaPlayer4.setDataSource(url);
            }
            MediaPlayer mediaPlayer5 = adapter.mediaPlayer;
            if (mediaPlayer5 != null) {
                mediaPlayer5.setOnCompletionListener(new AudioCompletionListener(adapter));
            }
            MediaPlayer mediaPlayer6 = adapter.mediaPlayer;
            if (mediaPlayer6 != null) {
                mediaPlayer6.setOnPreparedListener(new AudioPreparedListener(itemPlayer, adapter));
            }
            MediaPlayer mediaPlayer7 = adapter.mediaPlayer;
            if (mediaPlayer7 != null) {
                // The clip loads in the background; AudioPreparedListener plays it when ready.
                mediaPlayer7.prepareAsync();
            }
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
