package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import ads.AppUtilsKt;
import ui.binding.RateUsBinding;
import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.InfoActivity;

/**
 * A tap on a star of the rating sheet: the rating becomes that star's place (1..5), the stars up to
 * it are filled and the others emptied, and the Rate button takes the rating (ActionClickListener
 * kind 0).
 */
public final class StarClickListener implements View.OnClickListener {
    public final InfoActivity activity;
    public final RateUsBinding binding;

    public StarClickListener(InfoActivity activity, RateUsBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        ImageView[] stars = this.activity.starViews;
        int rating = 0;
        for (int i = 0; i < stars.length; i++) {
            if (stars[i] == view) {
                rating = i + 1;
            }
        }
        this.activity.ratingValue = rating;
        for (int i = 0; i < stars.length; i++) {
            int star = i < rating ? R.drawable.star_filled : R.drawable.star_unfilled;
            stars[i].setImageDrawable(AppUtilsKt.getDrawable(this.activity, star));
        }
        this.binding.actionButton.setOnClickListener(new ActionClickListener(this.activity, 0));
    }
}
