package com.brinedor.idcardswallet.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinedor.idcardswallet.Activities.MainDashboard.CardsMainDashboardActivity;

import storage.PreferenceStore;

/** The launcher: the PIN setup while no PIN is saved, else the dashboard. */
public class MainActivity extends AppCompatActivity {
    /** Set by the dashboard when it is destroyed; MainActivity then finishes too. */
    public static boolean dashboardClosed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean noPin = PreferenceStore.getString(this, "password_value").isEmpty();
        startActivity(new Intent(this, noPin ? PinResetActivity.class : CardsMainDashboardActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dashboardClosed) {
            finish();
        }
    }
}
