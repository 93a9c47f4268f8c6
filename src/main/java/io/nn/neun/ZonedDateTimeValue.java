package io.nn.neun;

import java.time.ZonedDateTime;

/** A point on the time line seen in a time zone; hands on to java.time.ZonedDateTime. */
public final class ZonedDateTimeValue {
    private final ZonedDateTime dateTime;

    private ZonedDateTimeValue(ZonedDateTime dateTime) {
        this.dateTime = dateTime;
    }

    public static ZonedDateTimeValue of(InstantValue instant, ZoneOffsetValue zone) {
        return new ZonedDateTimeValue(ZonedDateTime.ofInstant(instant.instant, zone.zone));
    }

    public ZoneOffsetValue getZone() {
        return new ZoneOffsetValue(dateTime.getZone());
    }

    public InstantValue getInstant() {
        return new InstantValue(dateTime.toInstant());
    }
}
