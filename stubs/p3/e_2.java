// Stand-in for the ads SDK's native ad loader (play-services-ads is not served here): each load
// answers once, on the main thread, with a blank ad.
package p3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class e_2 {
    private final NativeAd.OnNativeAdLoadedListener listener;

    e_2(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd()));
    }

    /** Builder of a loader for one ad unit. */
    public static class a_2 {
        private NativeAd.OnNativeAdLoadedListener listener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 c(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public e_2 a() {
            return new e_2(listener);
        }
    }
}
