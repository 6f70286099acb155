// Stand-in for the ads SDK's native ad (play-services-ads is not served here): a blank ad, with an
// empty headline and none of the optional assets.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {

    /** Advertiser. */
    public String a() {
        return null;
    }

    /** Body. */
    public String b() {
        return null;
    }

    /** Call to action. */
    public String c() {
        return null;
    }

    /** Headline. */
    public String d() {
        return "";
    }

    /** Icon. */
    public Image e() {
        return null;
    }

    /** Media content. */
    public Drawable f() {
        return null;
    }

    /** Price. */
    public String g() {
        return null;
    }

    /** Star rating. */
    public Double h() {
        return null;
    }

    /** Store. */
    public String i() {
        return null;
    }

    public interface Image {
        Drawable a();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
