// Stand-in for the ads SDK's adapter status (play-services-ads is not served here).
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
}
