package scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Scheduler of work to be executed on a particular {@link android.os.Handler Handler}.
 */
final class HandlerScheduler extends Scheduler {
  /**
   * Every task posted through this scheduler, directly or through a worker from createWorker(), runs on this
   * handler's thread.
   */
  private final Handler handler;

  HandlerScheduler(Handler handler) {
    this.handler = handler;
  }

  @Override public Scheduler.Worker createWorker() {
    return new HandlerWorker(handler);
  }

  /**
   * Posts directly with no token, so tasks scheduled here are not removed when a worker is
   * disposed; each is cancelled only through its returned object.
   */
  @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    if (run == null) throw new NullPointerException("run == null");
    if (unit == null) throw new NullPointerException("unit == null");

    run = RxJavaPlugins.onSchedule(run);
    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
    // Delays below one millisecond become 0, e.g. 500 microseconds is posted to run at once.
    handler.postDelayed(scheduled, unit.toMillis(delay));

    return scheduled;
  }

  private static final class HandlerWorker extends Scheduler.Worker {
    private final Handler handler;

    private volatile boolean disposed;

    HandlerWorker(Handler handler) {
      this.handler = handler;
    }

    @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      if (run == null) throw new NullPointerException("run == null");
      if (unit == null) throw new NullPointerException("unit == null");

      // A disposed worker posts nothing and returns Disposables.disposed() instead.
      if (disposed) {
        return Disposables.disposed();
      }

      run = RxJavaPlugins.onSchedule(run);

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
      Message message = Message.obtain(handler, scheduled);
      message.obj = this; // Used as token for batch disposal of this worker's runnables.
      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing with a call to dispose().
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return Disposables.disposed();
      }

      return scheduled;
    }

    @Override public boolean isDisposed() {
      return disposed;
    }

    /**
     * The flag is set before the removal, so a concurrent schedule() either sees it on entry or on its
     * re-check after sending.
     */
    @Override public void dispose() {
      disposed = true;
      handler.removeCallbacksAndMessages(this /* token */);
    }
  }

  private static final class ScheduledRunnable implements Runnable, Disposable {
    private final Handler handler;
    private final Runnable runnable;

    private volatile boolean disposed;

    ScheduledRunnable(Handler handler, Runnable runnable) {
      this.handler = handler;
      this.runnable = runnable;
    }

    @Override public boolean isDisposed() {
      return disposed;
    }

    @Override public void dispose() {
      disposed = true;
      // This also removes a worker's message whose callback is this runnable, whatever its token.
      handler.removeCallbacks(this);
    }

    @Override public void run() {
      // A throwing task goes to RxJavaPlugins.onError instead of escaping the handler's message dispatch.
      try {
        runnable.run();
      } catch (Throwable t) {
        RxJavaPlugins.onError(t);
      }
    }
  }
}
