// Stand-in for Firebase Remote Config's settings (firebase-config is not served here).
package e8;

public class k_2 {

    /** Builder of settings. */
    public static class b_2 {
        /** The minimum fetch interval: with no server here, there are no fetches for it to pace. */
        public b_2 d(long seconds) {
            return this;
        }

        public k_2 c() {
            return new k_2();
        }
    }
}
