// Stand-in for the ads SDK's media view (play-services-ads is not served here): it shows the media
// content it is given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a Drawable here; the SDK takes a MediaContent.
     */
    public void setMediaContent(Drawable mediaContent) {
        setBackground(mediaContent);
    }
}
