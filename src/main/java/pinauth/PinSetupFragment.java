/*
 * Lets the user pick a five-digit PIN and turn biometric unlock on or off, then opens the card
 * dashboard. The biometric switch checks device support both when the view is built and on every
 * tap. Each check shows a status message and writes the outcome to the "biometric" flag in default
 * shared preferences. Two text watchers copy the PIN fields into pin and confirmPin as the user
 * types, and the submit handler reads only those copies. The PIN is saved under "password_value"
 * and the host activity finished only when both copies are five characters, equal, and the terms
 * box is ticked.
 */
package pinauth;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;

import com.brinedor.idcardswallet.Activities.MainDashboard.CardsMainDashboardActivity;
import com.brinedor.idcardswallet.R;
import com.chaos.view.PinView;

import storage.PreferenceStore;

public class PinSetupFragment extends Fragment {
    public PinView pinInput;
    public PinView confirmPinInput;
    /**
     * These start as empty strings, so the submit checks never call methods on null before the
     * user types.
     */
    public String pin = "";
    public String confirmPin = "";
    public CheckBox termsCheckBox;
    public Button submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,
                                       Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.pin_setup, group, false);

        final Switch biometricSwitch = view.findViewById(R.id.switchBiometric);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());

        //Biometric Auth
        final BiometricManager biometricManager = BiometricManager.from(requireActivity());
        // Only the success case keeps the switch's current checked state; every listed error case
        // forces it off and stores false. Any result not listed here changes neither the switch
        // text nor the flag.
        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                biometricSwitch.setText("App can authenticate using biometrics.");
                // When the view is first built nothing has changed the switch yet, so this stores
                // the checked state the layout gives it.
                if (biometricSwitch.isChecked()) {
                    prefs.edit().putBoolean("biometric", true).apply();
                } else {
                    prefs.edit().putBoolean("biometric", false).apply();
                }
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                biometricSwitch.setText("No biometric features available on this device.");
                biometricSwitch.setChecked(false);
                prefs.edit().putBoolean("biometric", false).apply();
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                biometricSwitch.setText("Biometric features are currently unavailable.");
                biometricSwitch.setChecked(false);
                prefs.edit().putBoolean("biometric", false).apply();
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                biometricSwitch.setChecked(false);
                prefs.edit().putBoolean("biometric", false).apply();
                biometricSwitch.setText("Biometric features are available but not enrolled!");
                break;
        }


        biometricSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Support is queried again on each tap, so a change made while the screen is open
                // is picked up, such as the user enrolling a fingerprint in Settings.
                switch (biometricManager.canAuthenticate()) {
                    case BiometricManager.BIOMETRIC_SUCCESS:
                        biometricSwitch.setText("App can authenticate using biometrics.");
                        // By the time the click listener runs the tap has already toggled the
                        // switch, so isChecked gives the new state to store.
                        if (biometricSwitch.isChecked()) {
                            prefs.edit().putBoolean("biometric", true).apply();
                        } else {
                            prefs.edit().putBoolean("biometric", false).apply();
                        }
                        break;
                    case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                        biometricSwitch.setText("No biometric features available on this device.");
                        biometricSwitch.setChecked(false);
                        prefs.edit().putBoolean("biometric", false).apply();
                        break;
                    case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                        biometricSwitch.setText("Biometric features are currently unavailable.");
                        biometricSwitch.setChecked(false);
                        prefs.edit().putBoolean("biometric", false).apply();
                        break;
                    case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                        biometricSwitch.setChecked(false);
                        prefs.edit().putBoolean("biometric", false).apply();
                        biometricSwitch.setText("Biometric features are available but not enrolled!");
                        // Prompts the user to enroll biometrics or a device credential.
                        final Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                        // Enrollment may add either a strong biometric or a device credential.
                        // 1234 is the request code the enrollment result would carry back.
                        enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                DEVICE_CREDENTIAL | BIOMETRIC_STRONG);
                        startActivityForResult(enrollIntent, 1234);
                        break;
                }
            }
        });
        pinInput = view.findViewById(R.id.pinInput);
        confirmPinInput = view.findViewById(R.id.confirmPinInput);
        termsCheckBox = view.findViewById(R.id.checkboxTerms);
        // The terms box starts ticked, so the terms check only fails if the user unticks it.
        termsCheckBox.setChecked(true);
        submitButton = view.findViewById(R.id.submitButton);

        pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text replaces pin on each change. If the callback ever passes
                // null, the previous value is kept.
                pin = s != null ? String.valueOf(s) : pin;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmPinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This mirrors the first watcher, for the confirmation field.
                confirmPin = s != null ? String.valueOf(s) : confirmPin;

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After this prompt, empty fields also reach the length check below, because there
                // is no return here.
                if (pin.equals("") || confirmPin.equals("")) {
                    Toast.makeText(requireActivity(), "Please enter 5 digits pin", Toast.LENGTH_SHORT).show();
                }
                // Both copies must be exactly five characters. For example, "1234" and "1234"
                // match each other but still get the length message.
                if (pin.length() == 5 && confirmPin.length() == 5) {
                    // A mismatch is reported before the terms check, so the user sees at most one
                    // of these two messages per tap.
                    if (!pin.contentEquals(confirmPin)) {
                        Toast.makeText(requireActivity(), "PIN don't match! Must re-enter PIN", Toast.LENGTH_SHORT).show();
                    } else if (!termsCheckBox.isChecked()) {
                        Toast.makeText(requireActivity(), "Please accept terms and conditions.", Toast.LENGTH_SHORT).show();
                    }
                    // Both conditions are tested again, independently of the messages above, so
                    // the PIN is saved only when nothing failed. With "12345" in both fields and
                    // terms ticked, the PIN is stored, the dashboard starts, and finishing the
                    // activity removes this screen.
                    if (pin.contentEquals(confirmPin) && termsCheckBox.isChecked()) {
                        PreferenceStore.putString(requireActivity(), "password_value", pin);
                        startActivity(new Intent(requireActivity(), CardsMainDashboardActivity.class));
                        requireActivity().finish();
                    }


                } else {
                    Toast.makeText(requireActivity(), "PIN must be 5 digits", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }
}
