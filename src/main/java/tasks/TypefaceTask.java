/*
 * Holds a text view, a typeface and a style so the setTypeface call can run later, on whatever
 * thread executes it. The style is passed through unchanged as Android's Typeface style flags.
 */
package tasks;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Applies a typeface and style to a text view.
 */
public final class TypefaceTask implements Runnable {
    public final TextView textView;
    public final Typeface typeface;
    public final int style;

    public TypefaceTask(TextView textView, Typeface typeface, int i) {
        this.textView = textView;
        this.typeface = typeface;
        this.style = i;
    }

    @Override
    public final void run() {
        this.textView.setTypeface(this.typeface, this.style);
    }
}
