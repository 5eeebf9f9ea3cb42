/*
 * Resets every non-null star view on InfoActivity to the unfilled star icon.
 */
package app.callbacks;

import android.widget.ImageView;

import ads.AppUtilsKt;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.InfoActivity;

public final class StarResetRunnable implements Runnable {
    public final InfoActivity activity;

    public StarResetRunnable(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        for (ImageView imageView : this.activity.starViews) {
            // Null slots are skipped, so a partly filled array still works; the drawable is looked
            // up again for each star.
            if (imageView != null) {
                imageView.setImageDrawable(AppUtilsKt.getDrawable(this.activity, R.drawable.star_unfilled));
            }
        }
    }
}
