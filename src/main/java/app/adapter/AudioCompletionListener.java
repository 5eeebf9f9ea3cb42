/*
 * When a clip finishes, this frees the owning adapter's player. It then sends a "stop" payload to
 * the row at the adapter's playingPosition.
 */
package app.adapter;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioListAdapter owner;

    public AudioCompletionListener(AudioListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioListAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.releasePlayer();
        adapter.notifyItemChanged(adapter.playingPosition, "stop");
    }
}
