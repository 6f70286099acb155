// Stand-in for the ads SDK's banner view (play-services-ads is not served here): it takes the size
// set on it, in dp, and shows nothing.
package p3;

import android.content.Context;
import android.view.View;

import app.ads.AdSize;

public class i_2 extends View {
    private AdSize adSize;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /** Loads an ad: with no ad server there is nothing to show. */
    public void b(f_2 request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density));
    }
}
