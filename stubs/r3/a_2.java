// Stand-in for the ads SDK's app-open ad (play-services-ads is not served here): a load answers
// once, on the main thread, with a blank ad; showing it tells its callback shown, then dismissed.
package r3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private p3.l_2 callback;

    public static void a(Context context, String adUnitId, p3.f_2 request, int orientation, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void b(p3.l_2 callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        callback.e();
        new Handler(Looper.getMainLooper()).post(callback::b);
    }

    /** Load callback. */
    public interface a_3 {
        /** The load failed. */
        void a(p3.m_2 loadAdError);

        /** The ad loaded. */
        void b(a_2 ad);
    }
}
