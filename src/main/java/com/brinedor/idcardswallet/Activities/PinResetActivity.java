package com.brinedor.idcardswallet.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinedor.idcardswallet.R;

import callbacks.HostActivity;
import pinauth.SecurityQuestionFragment;

/** The security question, then the PIN setup, in one fragment container. */
public class PinResetActivity extends AppCompatActivity implements HostActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_reset);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new SecurityQuestionFragment(this))
                    .commit();
        }
    }
}
