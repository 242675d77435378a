/*
 * Shows the card-category dashboard. onCreate inflates the layout, starts a banner ad and an
 * interstitial ad load, gets the database, a single-thread executor and three activity-scoped view
 * models, and sets up a one-column list whose adapter is fed by two LiveData observers. The
 * add-card menu item shows the interstitial if one is held, then opens the add-category dialog
 * once the ad is dismissed or fails to show, or right away when no ad is held. onResume and
 * onDestroy keep the static MainActivity.dashboardClosed flag in step with this screen.
 */
package com.brinedor.idcardswallet.Activities.MainDashboard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brinedor.idcardswallet.Activities.MainActivity;
import com.brinedor.idcardswallet.Activities.SettingsActivity;
import com.brinedor.idcardswallet.Database.AppDatabase;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.brinedor.idcardswallet.R;

import base.BaseCompatActivity;

import bindings.ActivityCardsMainDashboardBinding;

import callbacks.AddClickListener;
import callbacks.AddDialogClickListener;
import callbacks.DashboardObserver;
import callbacks.InterstitialLoadCallback;

import db.DatabaseProvider;

import helpers.LayoutHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapters.CategoryAdapter;
import adapters.SpinnerAdapter;

import constants.AppConstants;

public class CardsMainDashboardActivity extends BaseCompatActivity {
    /**
     * Replaced on every showAddDialog call. The cardImages observer reads this field when it
     * fires, so it updates whichever adapter the newest dialog is using.
     */
    public SpinnerAdapter spinnerAdapter;
    public viewmodel.CardViewModel cardViewModel;
    public ActivityCardsMainDashboardBinding binding;

    public ExecutorService executor;
    public viewmodel.CardListViewModel imageViewModel;
    public AdView adView;

    public viewmodel.CategoryViewModel categoryViewModel;
    /**
     * This class only ever sets this to null; the add flow treats null as "no ad ready".
     */
    public InterstitialAd interstitialAd;

    public CategoryAdapter categoryAdapter;

    public AppDatabase database;
    public static final int DEFAULT_POSITION = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCardsMainDashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        AppConstants.setStatusBarColor(this, R.color.material_grey_900);
        MobileAds.initialize(this);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        // The ad loads in the background; its result goes to InterstitialLoadCallback, which is
        // given this activity.
        InterstitialAd.load(this, getString(R.string.admob_cat_interstitial_ad_unit_id), adRequest1, new InterstitialLoadCallback(this));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        LayoutHelper.prepare(this);
        database = DatabaseProvider.getDatabase(this);
        // Runs submitted tasks one at a time, in the order they were submitted, on a single
        // background thread.
        executor = Executors.newSingleThreadExecutor();
        // Providers tied to this activity return the same view model instances across
        // configuration changes, so observed data survives a rotation.
        imageViewModel = new ViewModelProvider(this).get(viewmodel.CardListViewModel.class);
        categoryViewModel = new ViewModelProvider(this).get(viewmodel.CategoryViewModel.class);
        cardViewModel = new ViewModelProvider(this).get(viewmodel.CardViewModel.class);
        getCompatActionBar().setTitle("Cards Categories");
        LayoutHelper.apply(this);
        categoryAdapter = new CategoryAdapter(this);
        binding.recyclerView.bringToFront();
        binding.recyclerView.setAdapter(categoryAdapter);
        // A span count of 1 makes the grid a single column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // the second argument selects which of the two lists the observer handles
        cardViewModel.cardCategories.observe(this, new DashboardObserver(this, 0));
        imageViewModel.cardCategoryImages.observe(this, new DashboardObserver(this, 1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.card_category_menu, menu);
        super.onCreateOptionsMenu(menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set back to false in onResume. Pausing alone leaves it false, so it is true only after
        // this activity is destroyed.
        MainActivity.dashboardClosed = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.add_card) {
            // Every path ends in showAddDialog: after the ad is dismissed, after it fails to show,
            // or at once when no ad is held. When the ad shows, the dialog waits until the user
            // closes it.
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        showAddDialog();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the reference once the ad is shown keeps it from being shown
                        // twice. Later adds take the else branch until interstitialAd is set
                        // again.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        showAddDialog();
                    }
                });
                interstitialAd.show(CardsMainDashboardActivity.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                showAddDialog();
            }
        }
        // Returns the superclass result for every item, whether or not it was handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.dashboardClosed = false;
    }

    /**
     * Builds and shows the add-category dialog. Each call creates a new SpinnerAdapter and
     * replaces the earlier dialog's observer on cardImages with one for the new adapter.
     */
    public final void showAddDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(CardsMainDashboardActivity.this);
        // With a null root, the parent comes later through setView, so the root layout parameters
        // in the XML are not applied at inflation.
        View dialogView = getLayoutInflater().inflate(R.layout.card_category_item_add, null);

        final EditText editText = dialogView.findViewById(R.id.editTextDialogUserInput);
        final Spinner spinner = dialogView.findViewById(R.id.position);
        spinnerAdapter = new SpinnerAdapter(this);
        spinner.setAdapter(spinnerAdapter);
        // removeObservers drops every observer this activity registered on cardImages. Since the
        // lambda reads the field, any observer left over from an earlier dialog would repeat the
        // same update on the newest adapter.
        categoryViewModel.cardImages.removeObservers(CardsMainDashboardActivity.this);
        categoryViewModel.cardImages.observe(CardsMainDashboardActivity.this, cardImages -> {
            spinnerAdapter.images = cardImages;
            spinnerAdapter.notifyDataSetChanged();
        });

        final Button add = dialogView.findViewById(R.id.add);
        // replaced below once the dialog has been created
        add.setOnClickListener(new AddClickListener(this, editText, spinner));
        final Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        // sets the dialog's custom content view
        builder.setView(dialogView);
        final Dialog dialog = builder.create();
        // AddDialogClickListener needs the Dialog, which exists only after create(), so it is
        // attached here.
        add.setOnClickListener(new AddDialogClickListener(this, spinner, editText, dialog));
        // Cancel only dismisses the dialog; nothing the user typed is kept.
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

}
