/*
 * Drives PinResetActivity through its two steps: a security question fragment, then a PIN setup
 * fragment. The answer, the question position and the PIN are read back through PreferenceStore
 * and the default SharedPreferences. The static AppConstants.resetMode decides whether the
 * question step records a new answer or checks the stored one. The toasts shown for each refused
 * input are checked by their exact text.
 */
package pinauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.brinedor.idcardswallet.Activities.MainDashboard.CardsMainDashboardActivity;
import com.brinedor.idcardswallet.Activities.PinResetActivity;
import com.brinedor.idcardswallet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import constants.AppConstants;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PinResetActivity activity;

    @Before
    public void open() {
        // The flag is static and one test sets it to true, so it is cleared before each screen is
        // built.
        AppConstants.resetMode = false;
        activity = Robolectric.buildActivity(PinResetActivity.class).setup().get();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Idling after the selection lets the spinner's posted selection work run before the answer is
     * typed; idling after the click lets the fragment change finish.
     */
    private void answer(int question, String answer) {
        ((Spinner) activity.findViewById(R.id.spinnerQuestion)).setSelection(question);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.answer)).setText(answer);
        activity.findViewById(R.id.nextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submit(String pin, String confirm, boolean terms) {
        ((EditText) activity.findViewById(R.id.pinInput)).setText(pin);
        ((EditText) activity.findViewById(R.id.confirmPinInput)).setText(confirm);
        ((CheckBox) activity.findViewById(R.id.checkboxTerms)).setChecked(terms);
        activity.findViewById(R.id.submitButton).performClick();
    }

    @Test
    public void questionAndAnswerAreStoredAndLeadToThePinSetup() {
        assertTrue(shown() instanceof SecurityQuestionFragment);
        answer(3, "Paris");
        assertTrue(shown() instanceof PinSetupFragment);
        assertEquals("Paris", PreferenceStore.getString(context, "answer_value"));
        // The position is read from the default SharedPreferences, so the fragment stores it
        // there.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(context).getInt("QuestionPosition", 0));
    }

    @Test
    public void nextStillLeadsToThePinSetupAfterTheScreenIsRecreated() {
        // Recreating the activity checks that the Next button still advances once the fragment has
        // been restored.
        activity = Robolectric.buildActivity(PinResetActivity.class).setup().recreate().get();
        answer(3, "Paris");
        assertTrue(shown() instanceof PinSetupFragment);
    }

    @Test
    public void noQuestionOrNoAnswerIsRefused() {
        // Position 0 counts as no question selected.
        answer(0, "Paris");
        assertEquals("Please Select Your Question First!", ShadowToast.getTextOfLatestToast());
        // An answer of only spaces is refused, so the answer is trimmed before it is checked.
        answer(2, "  ");
        assertEquals("Please Answer First!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof SecurityQuestionFragment);
        // Nothing was saved by either refused attempt; an unset key reads back as an empty string.
        assertEquals("", PreferenceStore.getString(context, "answer_value"));
    }

    @Test
    public void resetModeAcceptsOnlyTheStoredQuestionAndAnswer() {
        // Stores question 4 with the answer "noon", then tries a wrong answer, then a wrong
        // question, and only the matching pair advances.
        PreferenceStore.putInt(context, "QuestionPosition", 4);
        PreferenceStore.putString(context, "answer_value", "noon");
        AppConstants.resetMode = true;
        answer(4, "midnight");
        assertEquals("Your Question or Answer is incorrect!", ShadowToast.getTextOfLatestToast());
        answer(5, "noon");
        assertEquals("Your Question or Answer is incorrect!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof SecurityQuestionFragment);
        answer(4, "noon");
        assertTrue(shown() instanceof PinSetupFragment);
        // A successful check turns reset mode off.
        assertFalse(AppConstants.resetMode);
    }

    @Test
    public void matchingFiveDigitPinWithTermsIsStoredAndOpensTheDashboard() {
        answer(1, "Rome");
        // Checks the label the PIN setup screen gives its biometric switch.
        String text = ((Switch) activity.findViewById(R.id.switchBiometric)).getText().toString();
        assertEquals("App can authenticate using biometrics.", text);
        submit("12345", "12345", true);
        assertEquals("12345", PreferenceStore.getString(context, "password_value"));
        // A correct submission starts the dashboard and finishes this activity.
        assertEquals(CardsMainDashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPinsAreRefusedWithTheirToasts() {
        answer(1, "Rome");
        // An empty PIN shows two toasts; the check reads the latest one and confirms that the
        // other was also shown.
        submit("", "", true);
        assertEquals("PIN must be 5 digits", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Please enter 5 digits pin"));
        submit("12345", "54321", true);
        assertEquals("PIN don't match! Must re-enter PIN", ShadowToast.getTextOfLatestToast());
        // A matching pair of four digits is still too short.
        submit("1234", "1234", true);
        assertEquals("PIN must be 5 digits", ShadowToast.getTextOfLatestToast());
        submit("12345", "12345", false);
        assertEquals("Please accept terms and conditions.", ShadowToast.getTextOfLatestToast());
        // After all the refusals no PIN is stored and no activity has been started.
        assertEquals("", PreferenceStore.getString(context, "password_value"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
