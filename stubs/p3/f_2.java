// Stand-in for the ads SDK's ad request (play-services-ads is not served here).
package p3;

public class f_2 {

    /** Builder of a request. */
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
