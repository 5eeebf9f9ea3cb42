/*
 * Static helpers used around the app: resource lookups, text comparison, a private preferences
 * file, view visibility, Glide image loading, opening a store listing, toasts and a duration
 * formatter. The class has no fields, so no helper keeps state between calls.
 */
package ads;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Calendar;
import java.util.Locale;

public final class AppUtilsKt {
    /**
     * No number is converted here: id is a dimension resource, and getDimension returns that
     * resource already scaled to pixels.
     */
    public static final float dpToPx(@NonNull Context context, int id) {
        return context.getResources().getDimension(id);
    }

    @Nullable
    public static final Drawable getDrawable(@NonNull Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * Null never matches; otherwise the comparison ignores case, so "Off" equals "off".
     */
    public static final boolean isSameText(@Nullable String str, @NonNull String other) {
        return str == null ? false : str.equalsIgnoreCase(other);
    }

    @NonNull
    public static final String currentTimeText() {return DateFormat.format("hh:mm a", Calendar.getInstance(Locale.ENGLISH)).toString();}

    @NonNull
    public static final SharedPreferences getAppPrefs(@NonNull Context context) {
        // The file is named after the package plus "_myprefs".
        return context.getSharedPreferences(context.getPackageName() + "_myprefs", Context.MODE_PRIVATE);
    }


    public static final void setViewHidden(@NonNull View view, boolean hide) {
        // Hidden views are GONE, so they take up no layout space.
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlike setViewHidden, each passed view is set to GONE; an empty argument list does nothing.
     */
    public static final void hideViews(@NonNull View... views) {
        for (View view : views)
            view.setVisibility(View.GONE);
    }

    public static final void loadImage(@NonNull AppCompatImageView imageView, @NonNull String path) {
        Context context = imageView.getContext();
        // Glide needs a context to find its request manager, so a view without one fails at once
        // with this message.
        if (context == null)
            throw new NullPointerException(
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManager manager = Glide.get(context).getRequestManagerRetriever().get(context);

        RequestBuilder<Drawable> builder =
                manager
                    .asDrawable()
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

        builder.into(imageView);
    }

    public static final <T> void assertValid(@NonNull T value, @NonNull String message) {
        // Does nothing.
    }

    public static final void openPlayStore(@Nullable Context context, @NonNull String pkgName) {
        if (context == null)
            return;

        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName)));
        }
    }

    public static void showToast(AppCompatActivity activity, String text) { Toast.makeText(activity, text, Toast.LENGTH_SHORT).show(); }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Treats the text as a millisecond count and formats the whole seconds as mm:ss, or as
     * hh:mm:ss from one hour up; text that is not a valid int yields an empty string. For example,
     * "3725000" gives 3725 seconds, which is 1 hour, 2 minutes and 5 seconds, so the result is
     * "01:02:05".
     */
    @SuppressLint("DefaultLocale")
    @NonNull
    public static final String formatDurationText(@NonNull String duration) {
        // Parse the text as a decimal int, leaving null when it is not one.
        @Nullable Integer millis = null;
        int length = duration.length();
        if (length != 0) {
            char first = duration.charAt(0);
            int index = 0;
            boolean negative = false;
            int limit = -Integer.MAX_VALUE;
            boolean signValid = true;
            // A first character below '0' can only be a sign; a lone sign, or any other such
            // character, makes the text invalid.
            if (first < '0') {
                if (length == 1)
                    signValid = false;
                else if (first == '-') {
                    negative = true;
                    // A negative value may reach Integer.MIN_VALUE, one step past the positive
                    // limit.
                    limit = Integer.MIN_VALUE;
                    index = 1;
                } else if (first == '+')
                    index = 1;
                else
                    signValid = false;
            }
            if (signValid) {
                // Accumulate negatively so that Integer.MIN_VALUE fits.
                int result = 0;
                // Checking against limit/10 before the multiply, and against limit+digit before
                // the subtract, ends the loop before the int overflows. So "2147483648" stops at
                // its last digit, because -2147483640 is below -2147483639, while "-2147483648" is
                // accepted.
                int limitBeforeMultiply = limit / 10;
                for (; index < length; index++) {
                    int digit = Character.digit(duration.charAt(index), 10);
                    if (digit < 0 || result < limitBeforeMultiply)
                        break;
                    result *= 10;
                    if (result < limit + digit)
                        break;
                    result -= digit;
                }
                // Any break leaves index short of length, which keeps millis null; the sign is
                // applied only after a full parse.
                if (index == length)
                    millis = negative ? result : -result;
            }
        }
        if (millis == null)
            return "";

        // Integer division drops the leftover milliseconds, so 1999 becomes 1 second.
        int seconds = millis / 1000;

        long hours   = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;

        @NonNull String formatted;

        // Durations under an hour keep the two-field form, for example 59000 gives "00:59".
        if (hours > 0)
            formatted = String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
        else
            formatted = String.format("%02d:%02d", minutes, remainingSeconds);

        return formatted;
    }
}
