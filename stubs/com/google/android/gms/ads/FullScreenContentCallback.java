// Stand-in for the ads SDK's full-screen content callback (play-services-ads is not served here).
package com.google.android.gms.ads;

/**
 * An interface here; in the SDK an abstract class.
 */
public interface FullScreenContentCallback {
    /** The ad was dismissed. */
    void onAdDismissedFullScreenContent();

    /** The ad failed to show. */
    void onAdFailedToShowFullScreenContent(AdError adError);

    /** The ad was shown. */
    void onAdShowedFullScreenContent();
}
