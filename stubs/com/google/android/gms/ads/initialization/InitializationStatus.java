// Stand-in for the ads SDK's initialisation status (play-services-ads is not served here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * A class here; in the SDK an interface.
 */
public class InitializationStatus {
    private final Map<String, AdapterStatus> adapterStatus;

    public InitializationStatus(Map<String, AdapterStatus> adapterStatus) {
        this.adapterStatus = adapterStatus;
    }

    /** Status of each mediation adapter, by its class name. */
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatus;
    }
}
