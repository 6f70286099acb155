/*
 * Routes RxJava Scheduler creation and use through two optional static handlers. initScheduler
 * builds a scheduler from a Callable, and an init handler can take the place of calling it
 * directly. hookScheduler passes an existing scheduler through the schedule handler, or returns it
 * unchanged when none is set. Each public method reads its volatile handler once into a local, so
 * a concurrent change affects only whole calls.
 */
package app.scheduling;

import io.reactivex.functions.Function;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.Exceptions;

public final class SchedulerHooks {
    private static volatile Function<Callable<Scheduler>, Scheduler> onInitHandler;
    private static volatile Function<Scheduler, Scheduler> onScheduleHandler;

    /**
     * Exceptions.propagate rethrows runtime exceptions and errors unchanged and wraps checked
     * exceptions in a RuntimeException, so callers never need to declare a throws clause.
     */
    static <T, R> R callHandler(Function<T, R> handler, T value) {
        try {
            return handler.apply(value);
        }
        catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    static Scheduler callInitHandler(Function<Callable<Scheduler>, Scheduler> handler,
                                     Callable<Scheduler> value) {
        Scheduler result = callHandler(handler, value);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    /**
     * The NullPointerException thrown for a null result is caught by the same try and rethrown
     * unchanged by propagate.
     */
    static Scheduler callSchedulerCallable(Callable<Scheduler> run) {
        try {
            Scheduler result = run.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        }
        catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }


    public static Scheduler initScheduler(Callable<Scheduler> run) {
        Objects.requireNonNull(run, "scheduler == null");

        Function<Callable<Scheduler>, Scheduler> initHandler = onInitHandler;

        if (initHandler == null) {
            return callSchedulerCallable(run);
        }
        return callInitHandler(initHandler, run);
    }

    public static Scheduler hookScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");

        Function<Scheduler, Scheduler> adapter = onScheduleHandler;
        if (adapter == null) {
            return scheduler;
        }
        return callHandler(adapter, scheduler);
    }

}
