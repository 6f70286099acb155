package melronia.englishtopolishdictionary;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AppState {
    public static String pendingWord;
    public static boolean openWordRequested = false;
    public static String lastQuery;
    /**
     * The cycle is 2, 3, 4, 5, then back to 2; a new process starts again at 2.
     */
    public static int interstitialCounter = 2;
    /**
     * The interstitial loaded at 4, kept for whichever screen counts 5.
     */
    public static InterstitialAd interstitialAd;
    public static int textSizeSp;
}
