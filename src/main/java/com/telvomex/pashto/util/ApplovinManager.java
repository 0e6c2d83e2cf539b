package com.telvomex.pashto.util;

import android.app.Activity;

import admost.sdk.AdMostInterstitial;

/** Shows an interstitial ad before an action. */
public class ApplovinManager {

    private static ApplovinManager instance;

    private AdMostInterstitial interstitial;
    private Runnable onClosed;

    ApplovinManager() {
    }

    public static ApplovinManager getInstance() {
        if (instance == null) {
            instance = new ApplovinManager();
        }
        return instance;
    }

    /** Runs the callback once a ready ad is dismissed, or at once, loading an ad, when none is ready. */
    public void showInterstitialAd(Activity activity, Runnable callback) {
        if (interstitial != null && interstitial.isLoaded()) {
            onClosed = callback;
            interstitial.show();
            return;
        }
        callback.run();
        if (interstitial == null) {
            interstitial = new AdMostInterstitial(activity, "YOUR_ADMOST_ZONE_ID", message -> {
                interstitial.refreshAd(false);
                onClosed.run();
            });
        }
        interstitial.refreshAd(false);
    }
}
