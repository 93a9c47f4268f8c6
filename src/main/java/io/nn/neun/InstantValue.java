package io.nn.neun;

import java.time.Instant;

/** A point on the time line; hands on to java.time.Instant. */
public final class InstantValue {
    final Instant instant;

    InstantValue(Instant instant) {
        this.instant = instant;
    }

    public static InstantValue ofEpochMillis(long epochMillis) {
        return new InstantValue(Instant.ofEpochMilli(epochMillis));
    }

    public static InstantValue ofEpochSecond(long epochSecond, int nanoAdjustment) {
        return new InstantValue(Instant.ofEpochSecond(epochSecond, nanoAdjustment));
    }

    // Throws ArithmeticException when the instant is too far from 1970 for a long of milliseconds.
    public long getEpochMillis() {
        return instant.toEpochMilli();
    }

    public long getEpochSecond() {
        return instant.getEpochSecond();
    }

    public int getNano() {
        return instant.getNano();
    }
}
