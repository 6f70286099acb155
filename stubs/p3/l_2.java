// Stand-in for the ads SDK's full-screen content callback (play-services-ads is not served here).
package p3;

public interface l_2 {
    /** The ad was dismissed. */
    void b();

    /** The ad failed to show. */
    void c(a_2 adError);

    /** The ad was shown. */
    void e();
}
