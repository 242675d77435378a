package com.brinedor.idcardswallet.Activities;

import android.content.Intent;
import android.os.Bundle;

import com.brinedor.idcardswallet.R;

import base.BaseCompatActivity;
import constants.AppConstants;

/** Settings: resetting the PIN, after the security question. */
public class SettingsActivity extends BaseCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.resetPinButton).setOnClickListener(v -> {
            AppConstants.resetMode = true;
            startActivity(new Intent(this, PinResetActivity.class));
        });
    }
}
