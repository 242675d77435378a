/*
 * Shows a security-question picker with an answer field, and behaves according to the static
 * AppConstants.resetMode flag. In setup mode it saves the chosen question position and the answer,
 * then replaces fragment_container with a new PinSetupFragment. In reset mode it compares the
 * chosen position and typed answer with the stored ones. On a match it clears resetMode and shows
 * the same PIN setup screen. The spinner listener and the button handler share the choice through
 * the static AppConstants.selectedQuestion rather than through a field of this fragment.
 */
package pinauth;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brinedor.idcardswallet.Activities.PinResetActivity;
import com.brinedor.idcardswallet.R;
import com.google.android.gms.common.util.Strings;

import java.util.ArrayList;

import callbacks.HostActivity;
import constants.AppConstants;
import storage.PreferenceStore;

public class SecurityQuestionFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * This is set only by the constructor that takes the reset activity; the no-argument
     * constructor leaves it null.
     */
    public HostActivity host;
    public String answer;
    public Spinner questionSpinner;
    public EditText answerInput;

    public SecurityQuestionFragment(PinResetActivity pinResetActivity) {
        host = pinResetActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

        final View question = inflater.inflate(R.layout.security_question_fragment, group, false);

        questionSpinner = question.findViewById(R.id.spinnerQuestion);
        ArrayList<String> list = new ArrayList<>();
        // Position 0 is a prompt, and the handler treats selectedQuestion 0 as nothing chosen.
        // Only the position is stored, not the question text, so new questions must go at the end
        // and existing ones must keep their places.
        list.add("Please Select Security Question?");
        list.add("What is the country of your ultimate dream vacation?");
        list.add("What is the name of your favorite childhood teacher?");
        list.add("To what city did you go on your honeymoon?");
        list.add("What time of the day were you born?");
        list.add("What was the name of your elementary / primary school?");
        list.add("What is the name of the company of your first job?");
        list.add("What was your favorite place to visit as a child?");
        list.add("What is your spouse's mother's maiden name?");
        list.add("What was your dream job as a child?");
        list.add("What is the street number of the house you grew up in?");
        list.add("What is the license plate (registration) of your dad's first car?");
        list.add("Who was your childhood hero?");
        list.add("What was the first concert you attended?");
        list.add("What are the last 5 digits of your credit card?");
        list.add("What are the last 5 of your Social Security number?");
        list.add("What is your current car registration number?");
        list.add("What are the last 5 digits of your driver's license number?");
        list.add("What month and day is your anniversary? (e.g., January 2)");
        list.add("What is your grandmother's first name?");
        list.add("What is your mother's middle name?");
        list.add("What is the last name of your favorite high school teacher?");
        list.add("What was the make and model of your first car?");
        list.add("Where did you vacation last year?");
        list.add("What is the name of your grandmother's dog?");
        list.add("What is the name, breed, and color of current pet?");
        list.add("What is your preferred musical genre?");
        list.add("In what city and country do you want to retire?");
        list.add("What is the name of the first undergraduate college you attended?");
        list.add("What was your high school mascot?");
        list.add("What year did you graduate from High School?");
        list.add("What is the name of the first school you attended?");

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(requireActivity(),
                android.R.layout.simple_spinner_item, list);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner.setAdapter(spinnerAdapter);
        // The fragment itself receives selection events; see onItemSelected.
        questionSpinner.setOnItemSelectedListener(this);

        answerInput = question.findViewById(R.id.answer);

        View answerButton = question.findViewById(R.id.nextButton);


        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer = String.valueOf(answerInput.getText());
                if (AppConstants.resetMode) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
                    // When no position is stored, this falls back to 0, the prompt position.
                    int questionPosition = prefs != null ? prefs.getInt("QuestionPosition", 0) : 0;
                    // Question and answer must both match. Either mismatch shows the same message,
                    // so the user cannot tell which one was wrong.
                    if (questionPosition == AppConstants.selectedQuestion) {
                        String value = PreferenceStore.getString(requireActivity(), "answer_value");
                        // The comparison is exact and case-sensitive: a stored "Paris" does not
                        // match "paris" or "Paris ".
                        if (value.contentEquals(answer)) {
                            // The flag is static, so clearing it here also makes any later use of
                            // this screen behave as setup mode.
                            AppConstants.resetMode = false;
                            FragmentActivity activity = requireActivity();
                            PinSetupFragment pinSetup = new PinSetupFragment();
                            FragmentManager manager = activity.getSupportFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.fragment_container, pinSetup);
                            transaction.commit();
                        } else {
                            Toast.makeText(requireActivity(), "Your Question or Answer is incorrect!", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(requireActivity(), "Your Question or Answer is incorrect!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Setup mode: a value of 0 means the prompt entry is still selected.
                    if (AppConstants.selectedQuestion == 0) {
                        Toast.makeText(requireActivity(), "Please Select Your Question First!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Blank or whitespace-only answers are refused. Any other answer is stored
                    // exactly as typed, surrounding spaces included, which the reset comparison
                    // must then reproduce.
                    if (Strings.isEmptyOrWhitespace(answer)) {
                        Toast.makeText(requireActivity(), "Please Answer First!", Toast.LENGTH_SHORT).show();
                    } else {
                        // In setup mode onItemSelected has already stored the position; writing it
                        // again here keeps the saved position and answer together at submit time.
                        PreferenceStore.putInt(requireActivity(), "QuestionPosition", AppConstants.selectedQuestion);
                        PreferenceStore.putString(requireActivity(), "answer_value", answer);
                        FragmentActivity activity = requireActivity();
                        PinSetupFragment pinSetup = new PinSetupFragment();
                        FragmentManager manager = activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        transaction.replace(R.id.fragment_container, pinSetup);
                        transaction.commit();
                    }
                }
            }

        });

        return question;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every selection updates the shared static. In reset mode the stored position is left
        // alone, so the button handler compares against the saved value and not the current pick.
        AppConstants.selectedQuestion = position;
        if (!AppConstants.resetMode) {
            PreferenceStore.putInt(requireActivity(), "QuestionPosition", position);
        }
    }

    /**
     * The framework needs this constructor to recreate the fragment, for example after a
     * configuration change. An instance built this way has no host.
     */
    public SecurityQuestionFragment() {}

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
