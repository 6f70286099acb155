// Stand-in for the ads SDK's interstitial load callback (play-services-ads is not served here).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * An abstract class in the SDK.
 */
public interface InterstitialAdLoadCallback {
    /** The load failed. */
    void onAdFailedToLoad(LoadAdError loadAdError);

    /** The ad loaded. */
    void onAdLoaded(InterstitialAd interstitialAd);
}
