package utils;

import android.app.Activity;

/** A screen hook that AllCardsActivity calls; nothing says what it adds, so it adds nothing. */
public final class ActivityUtils {
    /**
     * The activity is never read, so passing null here has no effect.
     */
    public static void prepare(Activity activity) {
    }
}
