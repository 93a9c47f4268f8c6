package io.nn.neun;

import java.time.LocalTime;

/** A time of day without a date or zone; hands on to java.time.LocalTime. */
public final class LocalTimeValue {
    private final LocalTime time;

    private LocalTimeValue(LocalTime time) {
        this.time = time;
    }

    public static LocalTimeValue of(int hour, int minute, int second) {
        return new LocalTimeValue(LocalTime.of(hour, minute, second));
    }

    public int getHour() {
        return time.getHour();
    }

    public int getMinute() {
        return time.getMinute();
    }

    public int getSecond() {
        return time.getSecond();
    }
}
