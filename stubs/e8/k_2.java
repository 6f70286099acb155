// Stand-in for Firebase Remote Config's settings (firebase-config is not served here).
package e8;

public class k_2 {
    private final long minimumFetchIntervalSeconds;

    k_2(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    /** Builder of settings. */
    public static class b_2 {
        private long minimumFetchIntervalSeconds;

        public b_2 d(long seconds) {
            minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public k_2 c() {
            return new k_2(minimumFetchIntervalSeconds);
        }
    }
}
