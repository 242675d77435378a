package app.listeners;

import android.util.Log;

import com.brinedor.idcardswallet.Activities.CardsDetails.AllCardsActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Stores the outcome of each interstitial load on the activity, so its interstitialAd field holds
 * the loaded ad after success and null after a failure.
 */
public class AllCardsAdLoadCallback extends InterstitialAdLoadCallback {
    public final AllCardsActivity activity;

    /**
     * Constructor
     *
     * @param activity the activity calling
     */
    public AllCardsAdLoadCallback( final AllCardsActivity activity ) { this.activity = activity; }

    /**
     * Called when the ad failed to load
     *
     * @param e the load error
     */
    @Override
    public void onAdFailedToLoad( LoadAdError e ) { Log.i( "TAG",e.getMessage() ); activity.interstitialAd = null; }

    /**
     * Called when the ad has loaded
     *
     * @param interstitialAd the ad
     */
    @Override
    public void onAdLoaded( InterstitialAd interstitialAd ) { activity.interstitialAd = interstitialAd; Log.i( "TAG","onAdLoaded" );}
}
