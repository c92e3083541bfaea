/*
 * Loads a banner into the activity's banner_ads view and keeps one interstitial ad preloaded,
 * loading a new one each time the user closes one, so showInterstitialAds only has to check
 * readiness. init must run before showInterstitialAds, since the interstitial field is null until
 * then. The test_ads boolean resource is read once in init and decides whether every request also
 * registers a test device.
 */
package com.ixreto.beatcreator;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsManager {
    /**
     * Static, so the interstitial built by the last init call is the one every showInterstitialAds
     * call uses.
     */
    static InterstitialAd mInterstitialAd;
    private static boolean isTesting = false;

    public static void init(Activity activity) {
        AdView mAdView = (AdView) activity.findViewById(R.id.banner_ads);
        AdRequest.Builder adRequest = new AdRequest.Builder();

        isTesting = activity.getResources().getBoolean(R.bool.test_ads);
        if (isTesting) {
            adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
        }
        mAdView.loadAd(adRequest.build());

        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getApplicationContext().getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    /**
     * Does nothing when no ad has finished loading yet, and the show request is not kept for
     * later.
     */
    public static void showInterstitialAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private static void requestNewInterstitial() {
        AdRequest.Builder adRequest = new AdRequest.Builder();

        if (isTesting) {
            adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
        }
        mInterstitialAd.loadAd(adRequest.build());
    }
}
