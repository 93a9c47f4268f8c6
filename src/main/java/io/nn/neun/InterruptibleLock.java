package io.nn.neun;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A lock whose wait can be cut short: while the lock is busy, checkCancelled runs every 50 ms (it
 * cancels by throwing), and an interrupt of the waiting thread goes to onInterrupted.
 */
public class InterruptibleLock extends LockWrapper {
    private final Runnable checkCancelled;
    private final Function1<? super InterruptedException, Unit> onInterrupted;

    public InterruptibleLock(Runnable checkCancelled, Function1<? super InterruptedException, Unit> onInterrupted) {
        super(new ReentrantLock());
        this.checkCancelled = checkCancelled;
        this.onInterrupted = onInterrupted;
    }

    @Override
    public void lock() {
        try {
            while (!lock.tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run();
            }
        } catch (InterruptedException e) {
            onInterrupted.invoke(e);
        }
    }
}
