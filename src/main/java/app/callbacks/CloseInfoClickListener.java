/*
 * Click handler that closes the info screen by calling finish on the InfoActivity given to the
 * constructor; it ignores the clicked view.
 */
package app.callbacks;

import android.view.View;

import us.belbenor.randomchat.livetalk.activities.InfoActivity;

public final class CloseInfoClickListener implements View.OnClickListener {
    public final InfoActivity activity;

    public CloseInfoClickListener(InfoActivity infoActivity) {
        this.activity = infoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
