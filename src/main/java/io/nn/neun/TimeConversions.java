/*
 * Converts between the program's date-time values and java.sql and java.util types. The SQL date,
 * time and timestamp conversions go field by field through the deprecated constructors and
 * getters, which count years from 1900 and months from zero. Instant conversions go through epoch
 * milliseconds, or epoch seconds plus nanoseconds. Zone offsets reach TimeZone through toTimeZone,
 * and an ArithmeticException from epoch arithmetic is rethrown as IllegalArgumentException.
 */
package io.nn.neun;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class TimeConversions {
   public static java.sql.Date toSqlDate(LocalDateValue date) {
      // Year Y and month M become Y - 1900 and M - 1, so month 12 is passed as 11; fromSqlDate
      // reverses both shifts.
      return new java.sql.Date(date.getYear() - 1900, date.getMonth() - 1, date.getDay());
   }

   public static LocalDateValue fromSqlDate(java.sql.Date date) {
      return LocalDateValue.of(date.getYear() + 1900, date.getMonth() + 1, date.getDate());
   }

   public static java.sql.Time toSqlTime(LocalTimeValue time) {
      // The deprecated Time constructor reads the fields in the JVM's default time zone, as
      // fromSqlTime does when reading them back.
      return new java.sql.Time(time.getHour(), time.getMinute(), time.getSecond());
   }

   public static LocalTimeValue fromSqlTime(java.sql.Time time) {
      return LocalTimeValue.of(time.getHours(), time.getMinutes(), time.getSeconds());
   }

   public static java.sql.Timestamp toSqlTimestamp(LocalDateTimeValue dateTime) {
      // The nanosecond field goes straight into the constructor, so precision finer than
      // milliseconds survives.
      return new java.sql.Timestamp(dateTime.getYear() - 1900, dateTime.getMonth() - 1, dateTime.getDay(), dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond(), dateTime.getNano());
   }

   public static LocalDateTimeValue fromSqlTimestamp(java.sql.Timestamp timestamp) {
      return LocalDateTimeValue.of(timestamp.getYear() + 1900, timestamp.getMonth() + 1, timestamp.getDate(), timestamp.getHours(), timestamp.getMinutes(), timestamp.getSeconds(), timestamp.getNanos());
   }

   public static Date toJavaDate(InstantValue instant) {
      try {
         return new Date(instant.getEpochMillis());
      } catch (ArithmeticException e) {
         throw new IllegalArgumentException(e);
      }
   }

   public static InstantValue fromJavaDate(Date date) {
      return InstantValue.ofEpochMillis(date.getTime());
   }

   public static ZoneOffsetValue fromTimeZone(TimeZone timeZone) {
      return ZoneOffsetValue.of(timeZone.getID(), ZoneOffsetValue.SHORT_IDS);
   }

   public static InstantValue fromCalendar(Calendar calendar) {
      return InstantValue.ofEpochMillis(calendar.getTimeInMillis());
   }

   public static ZonedDateTimeValue fromGregorianCalendar(Calendar calendar) {
      return ZonedDateTimeValue.of(InstantValue.ofEpochMillis(calendar.getTimeInMillis()), fromTimeZone(calendar.getTimeZone()));
   }

   public static Timestamp toTimestamp(InstantValue instant) {

      try {
         // Whole seconds set the millisecond base with no fraction, then setNanos supplies the
         // full fraction, so sub-millisecond digits are kept.
         Timestamp timestamp = new Timestamp(instant.getEpochSecond() * 1000L);
         timestamp.setNanos(instant.getNano());
         return timestamp;
      }
      catch (ArithmeticException e) {
         throw new IllegalArgumentException(e);
      }
   }


   public static InstantValue fromTimestamp(Timestamp timestamp) {
      // Floor division drops the millisecond part, also before 1970, and getNanos supplies the
      // whole fraction instead.
      return InstantValue.ofEpochSecond(Math.floorDiv(timestamp.getTime(), 1000L), timestamp.getNanos());
   }

   // Offset ids such as "+02:00" become "GMT+02:00", and "Z" becomes "UTC".
   public static TimeZone toTimeZone(ZoneOffsetValue zone) {
      String s = zone.getId();
      if (s.startsWith("+") || s.startsWith("-")) {
         s = "GMT" + s;
      } else if (s.equals("Z")) {
         s = "UTC";
      }

      return TimeZone.getTimeZone(s);
   }
    public static GregorianCalendar toGregorianCalendar(ZonedDateTimeValue dateTime) {
        TimeZone tz = toTimeZone(dateTime.getZone());
        GregorianCalendar cal = new GregorianCalendar(tz);
        // A change date of Long.MIN_VALUE means the Julian calendar is never used, so every date
        // is counted as Gregorian.
        cal.setGregorianChange(new Date(Long.MIN_VALUE));
        // Weeks starting Monday with at least four days in the first week match ISO-8601 week
        // numbering.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setMinimalDaysInFirstWeek(4);
        try {
            cal.setTimeInMillis(dateTime.getInstant().getEpochMillis());
            return cal;
        } catch (ArithmeticException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
