// Stand-in for the ads SDK's ad request (play-services-ads is not served here).
package com.google.android.gms.ads;

public class AdRequest {

    /** Builder of a request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
