package melronia.englishtopolishdictionary;

import androidx.lifecycle.f_2;
import androidx.lifecycle.g_2;
import androidx.lifecycle.p_2;

public class MyApplication_LifecycleAdapter implements f_2 {
  final MyApplication receiver;

  MyApplication_LifecycleAdapter(MyApplication receiver) {
    this.receiver = receiver;
  }

  @Override
  public void a(androidx.lifecycle.k_2 owner, g_2.b_2 event, boolean isAny,
      p_2 logger) {
    boolean hasLogger = logger != null;
    if (isAny) return;
    // Only ON_START is dispatched; when a logger is present, the call happens only if logger.a
    // accepts this method name.
    if (event == g_2.b_2.ON_START) {
      if (!hasLogger || logger.a("onMoveToForeground", 1)) {
        receiver.onMoveToForeground();
      }
    }
  }
}
