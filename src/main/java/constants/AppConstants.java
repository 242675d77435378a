package constants;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/** What the screens hand each other, and the status bar colour. */
public final class AppConstants {
    /** The category whose cards AllCardsActivity lists and new cards go into. */
    public static int selectedCategoryId;
    /** The card that CardInfoActivity shows and edit mode changes. */
    public static int selectedCardId;
    /** InsertNewCardsActivity changes the selected card instead of adding one. */
    public static boolean isEditMode;
    /** PinResetActivity checks the stored question and answer before a new PIN. */
    public static boolean resetMode;
    /** The position of the security question picked. */
    public static int selectedQuestion;

    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
