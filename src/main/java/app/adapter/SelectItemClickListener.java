/*
 * Reports a tap on an audio row by passing that row's clip url to the adapter's
 * OnAudioSelectListener.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SelectItemClickListener implements View.OnClickListener {
    public final AudioListAdapter owner;
    public final int position;

    public SelectItemClickListener(AudioListAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AudioListAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        AudioListAdapter.OnAudioSelectListener listener = adapter.selectListener;
        if (listener != null) {
            // The url is read from items at tap time, and a missing listener skips the lookup
            // entirely.
            String url = adapter.items.get(this.position).url;
            Intrinsics.checkNotNull(url);
            listener.onAudioSelected(url);
        }
    }
}
