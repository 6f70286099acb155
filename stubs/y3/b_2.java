// Stand-in for the ads SDK's interstitial load callback (play-services-ads is not served here).
package y3;

public interface b_2 {
    /** The load failed. */
    void a(p3.m_2 loadAdError);

    /** The ad loaded. */
    void b(a_2 interstitialAd);
}
