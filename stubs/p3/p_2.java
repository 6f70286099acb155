// Stand-in for the ads SDK's entry point (play-services-ads is not served here): initialising
// reports, on the main thread, that no mediation adapter is present.
package p3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class p_2 {
    public static void a(Context context, u3.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new u3.b_2(Collections.emptyMap())));
    }
}
