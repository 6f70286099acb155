// Stand-in for the ads SDK's app-open ad (play-services-ads is not served here): a load answers
// once, on the main thread, with a blank ad; showing it tells its callback shown, then dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private FullScreenContentCallback callback;

    /**
     * All arguments are ignored, and unlike the SDK's, this load never fails.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AppOpenAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }

    /** Load callback. */
    public interface AppOpenAdLoadCallback {
        /** The load failed. */
        void onAdFailedToLoad(LoadAdError loadAdError);

        /** The ad loaded. */
        void onAdLoaded(AppOpenAd ad);
    }
}
