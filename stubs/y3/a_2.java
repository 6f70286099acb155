// Stand-in for the ads SDK's interstitial ad (play-services-ads is not served here): a load
// answers once, on the main thread, with a blank ad; showing it draws nothing.
package y3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    public static void a(Context context, String adUnitId, p3.f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new a_2()));
    }

    public void d(Activity activity) {
    }
}
