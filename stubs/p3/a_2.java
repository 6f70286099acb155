// Stand-in for the ads SDK's ad error (play-services-ads is not served here).
package p3;

public class a_2 {
}
