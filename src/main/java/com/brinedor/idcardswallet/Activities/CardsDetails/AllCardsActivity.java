/*
 * Lists the cards of one category and leads to the screen for adding a card, with a banner ad and
 * an interstitial ad. The category id is read once from AppConstants.selectedCategoryId when the
 * activity object is built. onCreate observes that category to set the action bar title, and
 * observes its cards to refill CardListAdapter. The add menu item shows a held interstitial ad
 * first and opens InsertNewCardsActivity once the ad is dismissed, or opens it at once when no ad
 * is held.
 */
package com.brinedor.idcardswallet.Activities.CardsDetails;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinedor.idcardswallet.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import base.BaseCompatActivity;

import java.util.List;

import adapters.CardListAdapter;
import model.CardCategoryModel;
import model.CardModel;
import viewmodel.CardViewModel;
import viewmodel.CardListViewModel;
import app.listeners.AllCardsAdLoadCallback;
import constants.AppConstants;
import helpers.LayoutHelper;
import utils.ActivityUtils;

public class AllCardsActivity extends BaseCompatActivity {
    /**
     * Copied when the activity object is constructed, so changing AppConstants.selectedCategoryId
     * later does not affect a screen that is already open.
     */
    public int cardType = AppConstants.selectedCategoryId;
    public CardViewModel cardViewModel;
    public CardListViewModel cardTypeViewModel;
    public CardListAdapter cardAdapter;
    public RecyclerView recyclerView;
    public AdView adView;

    /**
     * Stays null until something outside this class assigns it. While it is null,
     * onOptionsItemSelected opens the insert screen directly, and it is set back to null once an
     * ad has been shown.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_cards);
        LayoutHelper.prepareWindow(this);
        AppConstants.setStatusBarColor(this, R.color.colorPrimaryDark);
        LayoutHelper.prepareLayout(this);
        // Initialises the ads SDK before the two ad requests below use it.
        MobileAds.initialize(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so the ad may still be missing when the add button is first
        // pressed.
        InterstitialAd.load(this, getString(R.string.InterstitialAdId), adRequest, new AllCardsAdLoadCallback(this));
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        cardViewModel = new ViewModelProvider(this).get(CardViewModel.class);
        cardTypeViewModel = new ViewModelProvider(this).get(CardListViewModel.class);
        androidx.appcompat.app.ActionBar actionBar = getCompatActionBar();
        // The lookup returns a list, and only its first entry names the screen.
        cardTypeViewModel.categoryRepository.getCategoryById(cardType).observe(this, new Observer<List<CardCategoryModel>>() {
            @Override
            public void onChanged(List<CardCategoryModel> categories) {
                // An empty list leaves the action bar title unchanged.
                if (categories.size() > 0)
                    actionBar.setTitle(categories.get(0).name);
            }
        });
        // LiveData delivers values to an observer only once this activity is started, so
        // cardAdapter, which is assigned further down in onCreate, is already set when this
        // callback runs.
        cardViewModel.getCardsByCategory(cardType).observe(this, new Observer<List<CardModel>>() {
            @Override
            public void onChanged(List<CardModel> cardData) {
                // The adapter's list is replaced as a whole and notifyDataSetChanged redraws every
                // row, since no per-item change is computed.
                cardAdapter.cardList = cardData;
                cardAdapter.notifyDataSetChanged();
                Log.e("setCardList: ", String.valueOf(cardData.size()));
            }
        });
        // create and set its LayoutManager
        recyclerView = findViewById(R.id.recyclerView);
        // Keeps the list drawn above its sibling views in the layout.
        recyclerView.bringToFront();
        // Vertical and not reversed, so cards appear top to bottom in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ActivityUtils.prepare(this);
        // create an Object for Adapter
        cardAdapter = new CardListAdapter(this);
        // set the adapter object
        recyclerView.setAdapter(cardAdapter);
        cardViewModel.getCardsByCategory(cardType).observe(this, new Observer<List<CardModel>>() {
            @Override
            public void onChanged(List<CardModel> cardData) {
                cardAdapter.cardList = cardData;
                cardAdapter.notifyDataSetChanged();
                Log.e("setCardList: ", String.valueOf(cardData.size()));
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.addBtn) {
            if (interstitialAd != null) {
                // Registered just before show, so the callback belongs to this press. The insert
                // screen opens only from onAdDismissedFullScreenContent, after the user closes the
                // ad.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        startActivity(new Intent(AllCardsActivity.this, InsertNewCardsActivity.class));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });

                interstitialAd.show(this);

            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                // Without a held ad the insert screen opens immediately, with no ad in between.
                startActivity(new Intent(this, InsertNewCardsActivity.class));
            }

        }

        // Every item, addBtn included, is still passed to the superclass, and the superclass
        // result is returned.
        return super.onOptionsItemSelected(item);

    }
}
