/*
 * Shows an app-open ad each time the whole app comes to the foreground, using the last started
 * activity as its host. onCreate starts the Mobile Ads SDK and registers for activity callbacks so
 * onActivityStarted can record the current activity. It also observes the process lifecycle so
 * that ON_START calls onMoveToForeground. The inner manager holds one loaded ad and shows it if it
 * is under 4 hours old; otherwise it starts a load so the next foreground event can show it.
 */
package melronia.englishtopolishdictionary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;
import java.util.Map;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks,
        androidx.lifecycle.LifecycleObserver {
    /**
     * Host for the next app-open ad; null until the first activity starts.
     */
    private Activity currentActivity;
    private AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);

                }
            }
        });
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activities started while an ad is on screen are ignored, so currentActivity stays the
        // one the ad covers.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // A failure while showing or loading is printed and does not propagate into the lifecycle
        // dispatch.
        try {
            appOpenAdManager.showAdIfAvailable(currentActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Signals the end of an ad attempt, whether it was skipped, dismissed or failed to show; the
     * only listener created here does nothing.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }private class AppOpenAdManager {
        /**
         * Null until a load succeeds, and reset to null after dismissal or a failed show.
         */
        private AppOpenAd appOpenAd = null;
        private boolean isShowingAd = false;
        /**
         * Wall-clock millis of the last successful load; the starting 0 never matters because
         * appOpenAd stays null until a load sets both.
         */
        private long loadTime = 0;
        public AppOpenAdManager() {
        }
        private void loadAdInternal(Context ctx){
            // Skips a new request while a fresh ad is held; an ad older than 4 hours falls through
            // and is replaced.
            if (isAdAvailable()) {
                return;
            }
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(ctx,
                    getResources().getString(R.string.admob_appopen),
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            loadTime = (new Date()).getTime();
                        }
                        // Failure leaves the fields as they were, so the next foreground event
                        // simply tries again.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                        }
                    });
        }
        private boolean isAdAvailable() {
            // Available means loaded and younger than 4 hours, that is, under 4 times 3,600,000 =
            // 14,400,000 ms.
            return appOpenAd != null && wasLoadedWithinHours(4);
        }
        private void showAdIfAvailable(final Activity activity) {
            showAdIfAvailableInternal(
                    activity,
                    new OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                        }
                    });
        }
        private boolean wasLoadedWithinHours(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long millisecondsPerHour = 3600000;
            return (dateDifference < (millisecondsPerHour * numHours));
        }
        private void showAdIfAvailableInternal(
                final Activity activity,
                final OnShowAdCompleteListener onShowAdCompleteListener) {
            if (isShowingAd) {
                return;
            }
            // With no usable ad, the listener hears completion at once and a load starts, so the
            // next foreground event may show one.
            if (!isAdAvailable()) {
                onShowAdCompleteListener.onShowAdComplete();
                loadAdInternal(activity);
                return;
            }
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dismissal and show failure reset the same state, then preload the
                            // next ad with the activity the ad was shown on.
                            appOpenAd = null;
                            isShowingAd = false;
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAdInternal(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAdInternal(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });
            // Set before show() so another foreground event during the ad returns early and
            // activity tracking pauses.
            isShowingAd = true;
            appOpenAd.show(activity);
        }}
}
