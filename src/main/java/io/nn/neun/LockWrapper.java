package io.nn.neun;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A {@link Lock} that hands on to a java.util.concurrent lock. */
public class LockWrapper implements Lock {
    protected final java.util.concurrent.locks.Lock lock;

    public LockWrapper(java.util.concurrent.locks.Lock lock) {
        this.lock = lock;
    }

    // Bit 0x1 of the mask marks lock as omitted, which then defaults to a new ReentrantLock.
    public LockWrapper(java.util.concurrent.locks.Lock lock, int mask, DefaultConstructorMarker marker) {
        this((mask & 0x1) != 0 ? new ReentrantLock() : lock);
    }

    @Override
    public void lock() {
        lock.lock();
    }

    @Override
    public void unlock() {
        lock.unlock();
    }
}
