package io.nn.neun;

import java.time.LocalDate;

/** A date without a time or zone; hands on to java.time.LocalDate. */
public final class LocalDateValue {
    private final LocalDate date;

    private LocalDateValue(LocalDate date) {
        this.date = date;
    }

    public static LocalDateValue of(int year, int month, int day) {
        return new LocalDateValue(LocalDate.of(year, month, day));
    }

    public int getYear() {
        return date.getYear();
    }

    // 1 to 12.
    public int getMonth() {
        return date.getMonthValue();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }
}
