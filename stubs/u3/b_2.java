// Stand-in for the ads SDK's initialisation status (play-services-ads is not served here).
package u3;

import java.util.Map;

public class b_2 {
    private final Map<String, a_2> adapterStatus;

    public b_2(Map<String, a_2> adapterStatus) {
        this.adapterStatus = adapterStatus;
    }

    /** Status of each mediation adapter, by its class name. */
    public Map<String, a_2> a() {
        return adapterStatus;
    }
}
