/*
 * Minimal lock contract with a shared factory reachable as CREATOR. The factory builds an
 * InterruptibleLock when it is given both a runnable and an interruption handler.
 */
package io.nn.neun;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Lock {
    @NotNull
    Lock.LockFactory CREATOR = LockFactory.INSTANCE;

    void lock();

    void unlock();

    public static final class LockFactory {
        public static final Lock.LockFactory INSTANCE = new Lock.LockFactory();

        // Falls back to a plain LockWrapper unless both arguments are given.
        @NotNull
        public final LockWrapper create(@Nullable Runnable runnable, @Nullable Function1<? super InterruptedException, Unit> onThrowable) {
            return runnable != null && onThrowable != null ? new InterruptibleLock(runnable, onThrowable) : new LockWrapper(null, 1, null);
        }
    }
}
