/*
 * Pins down SchedulerHooks behaviour. initScheduler returns what its Callable yields and rejects a
 * null Callable or a null result with the stated NullPointerException messages. It passes
 * unchecked exceptions through unchanged and wraps checked ones in a RuntimeException as the
 * cause. hookScheduler returns its argument.
 */
package app.scheduling;

import java.io.IOException;

import org.junit.Test;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.*;

public class SchedulerHooksTest {
    @Test
    public void initSchedulerReturnsWhatTheCallableGivesOrFails() {
        // Any existing Scheduler will do; assertSame checks that the very same instance comes
        // back.
        Scheduler scheduler = Schedulers.trampoline();
        assertSame(scheduler, SchedulerHooks.initScheduler(() -> scheduler));
        assertEquals("Scheduler Callable returned null",
                assertThrows(NullPointerException.class, () -> SchedulerHooks.initScheduler(() -> null)).getMessage());
        assertEquals("scheduler == null",
                assertThrows(NullPointerException.class, () -> SchedulerHooks.initScheduler(null)).getMessage());
        IOException checked = new IOException();
        assertSame(checked, assertThrows(RuntimeException.class,
                () -> SchedulerHooks.initScheduler(() -> { throw checked; })).getCause());
        IllegalStateException unchecked = new IllegalStateException();
        assertSame(unchecked, assertThrows(IllegalStateException.class,
                () -> SchedulerHooks.initScheduler(() -> { throw unchecked; })));
    }

    @Test
    public void hookSchedulerReturnsTheSchedulerItIsGiven() {
        Scheduler scheduler = Schedulers.trampoline();
        assertSame(scheduler, SchedulerHooks.hookScheduler(scheduler));
    }
}
