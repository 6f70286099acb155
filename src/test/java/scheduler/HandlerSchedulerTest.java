/*
 * Checks HandlerScheduler, an RxJava Scheduler that runs tasks through an Android Handler, on
 * Robolectric's main looper, whose clock moves only through advance(). Each task appends its name
 * to ran, so each check compares exactly which tasks ran and in what order.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandlerSchedulerTest {
    private final HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    private final List<String> ran = new ArrayList<>();

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void tasksRunOnTheHandlerLooperAfterTheirDelay() {
        scheduler.scheduleDirect(() -> ran.add("direct"), 100, MILLISECONDS);
        scheduler.createWorker().schedule(() -> ran.add("worker"), 200, MILLISECONDS);
        advance(99);
        assertEquals(List.of(), ran);
        // The direct task is due at exactly 100 ms: 99 ms ran nothing, and this last millisecond
        // runs it.
        advance(1);
        assertEquals(List.of("direct"), ran);
        // The clock is now at 200 ms, so the worker task's delay is reached.
        advance(100);
        assertEquals(List.of("direct", "worker"), ran);
    }

    @Test
    public void disposingStopsWhatHasNotRun() {
        Disposable direct = scheduler.scheduleDirect(() -> ran.add("direct"), 100, MILLISECONDS);
        Scheduler.Worker worker = scheduler.createWorker();
        worker.schedule(() -> ran.add("worker"), 100, MILLISECONDS);
        Scheduler.Worker other = scheduler.createWorker();
        Disposable task = other.schedule(() -> ran.add("task"), 100, MILLISECONDS);
        other.schedule(() -> ran.add("kept"), 100, MILLISECONDS);
        direct.dispose();
        // Disposing a worker drops all its pending tasks, while disposing one task of another
        // worker leaves that worker's other tasks, so only kept survives.
        worker.dispose();
        task.dispose();
        assertTrue(direct.isDisposed() && worker.isDisposed() && task.isDisposed());
        // A disposed worker takes no new work: schedule hands back a Disposable that is already
        // disposed.
        assertTrue(worker.schedule(() -> ran.add("late")).isDisposed());
        advance(200);
        assertEquals(List.of("kept"), ran);
    }

    @Test
    public void aThrowingTaskGoesToTheErrorHandler() {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            IllegalStateException failure = new IllegalStateException();
            // Both tasks are due at once; next still running shows that the exception went to the
            // handler without stopping later tasks.
            scheduler.scheduleDirect(() -> { throw failure; });
            scheduler.scheduleDirect(() -> ran.add("next"));
            advance(0);
            assertEquals(List.of(failure), errors);
            assertEquals(List.of("next"), ran);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
