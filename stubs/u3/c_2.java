// Stand-in for the ads SDK's initialisation listener (play-services-ads is not served here).
package u3;

public interface c_2 {
    void a(b_2 initializationStatus);
}
