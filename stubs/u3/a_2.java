// Stand-in for the ads SDK's adapter status (play-services-ads is not served here).
package u3;

public class a_2 {
}
