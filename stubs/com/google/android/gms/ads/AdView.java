// Stand-in for the ads SDK's banner view (play-services-ads is not served here): it takes the size
// set on it, in dp, and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import app.ads.AdSize;

public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The unit id is dropped, since nothing is ever requested.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /** Loads an ad: with no ad server there is nothing to show. */
    public void loadAd(AdRequest request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density));
    }
}
