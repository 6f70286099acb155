package melronia.englishtopolishdictionary;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
  final MyApplication receiver;

  MyApplication_LifecycleAdapter(MyApplication receiver) {
    this.receiver = receiver;
  }

  @Override
  public void callMethods(androidx.lifecycle.LifecycleOwner owner, Lifecycle.Event event, boolean isAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (isAny) return;
    // Only ON_START is dispatched; when a logger is present, the call happens only if logger.approveCall
    // accepts this method name.
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        receiver.onMoveToForeground();
      }
    }
  }
}
