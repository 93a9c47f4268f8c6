/*
 * Wraps an immutable java.time.LocalDateTime that is built from seven fields by of and read back
 * one field per getter.
 */
package io.nn.neun;

import java.time.LocalDateTime;

/** A date and time without a zone; hands on to java.time.LocalDateTime. */
public final class LocalDateTimeValue {
    private final LocalDateTime dateTime;

    private LocalDateTimeValue(LocalDateTime dateTime) {
        this.dateTime = dateTime;
    }

    public static LocalDateTimeValue of(int year, int month, int day, int hour, int minute, int second, int nano) {
        // LocalDateTime.of throws DateTimeException for an out-of-range field or an impossible
        // date, such as month 13 or 30 February, so no such value is wrapped.
        return new LocalDateTimeValue(LocalDateTime.of(year, month, day, hour, minute, second, nano));
    }

    public int getYear() {
        return dateTime.getYear();
    }

    // 1 to 12.
    public int getMonth() {
        return dateTime.getMonthValue();
    }

    public int getDay() {
        return dateTime.getDayOfMonth();
    }

    public int getHour() {
        return dateTime.getHour();
    }

    public int getMinute() {
        return dateTime.getMinute();
    }

    public int getSecond() {
        return dateTime.getSecond();
    }

    public int getNano() {
        // Nanosecond within the second, from 0 to 999,999,999.
        return dateTime.getNano();
    }
}
