package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbClickListener implements View.OnClickListener {
    public final PhotoThumbAdapter owner;
    public final int position;

    public ThumbClickListener(PhotoThumbAdapter photoThumbAdapter, int position) {
        this.owner = photoThumbAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PhotoThumbAdapter photoThumbAdapter = this.owner;
        Intrinsics.checkNotNullParameter(photoThumbAdapter, "this$0");
        PhotoThumbAdapter.OnThumbSelectListener thumbSelectListener = photoThumbAdapter.thumbSelectListener;
        int position = this.position;
        if (thumbSelectListener != null) {
            thumbSelectListener.onThumbSelected(position);
        }
        // The old position gets "unselect" before selectedPosition moves, then the new one gets
        // "select"; these strings are the payloads that onBindViewHolder matches. Clicking the
        // selected thumb sends both to the same position.
        int selectedPosition = photoThumbAdapter.selectedPosition;
        photoThumbAdapter.notifyItemChanged(selectedPosition, "unselect");
        photoThumbAdapter.selectedPosition = position;
        photoThumbAdapter.notifyItemChanged(position, "select");
    }
}
