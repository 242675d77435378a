package callbacks;

import android.util.Log;

import com.brinedor.idcardswallet.Activities.MainDashboard.CardsMainDashboardActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Keeps the loaded interstitial on the dashboard, or null after a failed load. */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final CardsMainDashboardActivity activity;

    public InterstitialLoadCallback(CardsMainDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError e) {
        Log.i("TAG", e.getMessage());
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        Log.i("TAG", "onAdLoaded");
    }
}
