/*
 * Logger that records each call as an event on a shared queue instead of writing output. Every
 * level method maps to a number from 1 (trace) to 5 (error) and calls log. log builds an event
 * with that level, the owning logger and the arguments, then adds it to entries. Every level
 * reports as enabled.
 */
package app.logging;

import app.logapi.LevelLogger;
import app.loggers.DeferredLogger;

import java.io.Serializable;
import java.util.concurrent.LinkedBlockingQueue;

public final class QueueLogger implements LevelLogger, Serializable {

    public String tag;

    /**
     * Stored on every event as the logger that produced it.
     */
    public DeferredLogger owner;

    /**
     * Must be set before any logging call, since log adds to it directly.
     */
    public LinkedBlockingQueue entries;

    @Override
    public final void trace(Object arg, String format) {
        this.log(1, new Object[]{arg});
    }

    @Override
    public final void traceWithThrowable(Object arg1, Object arg2,
                                         String format) {
        logWithThrowable(1, format, arg1, arg2);
    }

    @Override
    public final void debug(Object arg, String format) {
        this.log(2, new Object[]{arg});
    }

    @Override
    public final void debugWithThrowable(Object arg1, Object arg2,
                                         String format) {
        logWithThrowable(2, format, arg1, arg2);
    }

    @Override
    public final void info(Object arg, String format) {
        this.log(3, new Object[]{arg});
    }

    @Override
    public final void infoWithThrowable(Object arg1, Object arg2,
                                        String format) {
        logWithThrowable(3, format, arg1, arg2);
    }

    @Override
    public final void warn(String message) {
        // No arguments are recorded, so the event's argument array is null.
        this.log(4, null);
    }

    @Override
    public final void warnWithArgs(Object arg, String format) {
        this.log(4, new Object[]{arg});
    }

    @Override
    public final void warnWithThrowable(Object arg1, Object arg2,
                                        String format) {
        logWithThrowable(4, format, arg1, arg2);
    }

    @Override
    public final void error(Object arg, String format) {
        this.log(5, new Object[]{arg});
    }

    @Override
    public final void errorWithThrowable(Object arg1, Object arg2,
                                         String format) {
        logWithThrowable(5, format, arg1, arg2);
    }

    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final boolean isLoggable(int loggable) {
        switch (loggable) {
            case 1: return isTraceEnabled();
            case 2: return isDebugEnabled();
            case 3: return isInfoEnabled();
            case 4: return isWarnEnabled();
            case 5: return isErrorEnabled();
            // Only levels 1 to 5 are valid; any other number throws instead of returning false.
            default: throw new IllegalArgumentException("Level [" + loggable + "] not recognized.");
        }
    }

    @Override
    public final String getName() {
        return this.tag;
    }

    // A throwable second argument is left out of the recorded arguments.
    public final void logWithThrowable(int level, String pattern, Object arg1,
                                       Object arg2) {
        // Example: warnWithThrowable("id", exception, ...) records ["id"]; with a non-throwable
        // second value both are recorded.
        if (arg2 instanceof Throwable) {
            this.log(level, new Object[]{arg1});
            return;
        }
        this.log(level, new Object[]{arg1, arg2});
    }

    // Queues an event with the given level and arguments.
    public final void log(int level, Object[] args) {
        // The event records only the level, owner and arguments; the format string is not passed
        // here.
        EnrichmentEvent event = new EnrichmentEvent();

        event.level = level;
        event.logger = this.owner;

        System.currentTimeMillis();
        Thread.currentThread().getName();

        event.arguments = args;
        this.entries.add(event);
    }
}
