package helpers;

import android.app.Activity;

/** Layout hooks that the screens call; nothing says what they add, so they add nothing. */
public final class LayoutHelper {
    public static void prepare(Activity activity) {
    }

    public static void apply(Activity activity) {
    }

    public static void prepareWindow(Activity activity) {
    }

    public static void prepareLayout(Activity activity) {
    }
}
