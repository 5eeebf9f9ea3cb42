package listener;

import android.view.View;

import app.adapter.PhotoSliderAdapter;

/**
 * Click handler whose kind decides how the target is cast. Kind 2: a slider page was tapped, which
 * is reported to the PhotoSliderAdapter's listener.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            PhotoSliderAdapter adapter = (PhotoSliderAdapter) target;
            if (adapter.sliderListener != null) {
                adapter.sliderListener.onItemClick();
            }
        }
    }
}
