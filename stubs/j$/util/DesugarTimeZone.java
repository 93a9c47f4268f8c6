// Stand-in for j$.util.DesugarTimeZone, the desugared-library class that D8 puts in place of
// java.util.TimeZone.getTimeZone on old Android; a JVM has the real TimeZone, so this hands on to it.
package j$.util;

import java.util.TimeZone;

public final class DesugarTimeZone {
    private DesugarTimeZone() {
    }

    public static TimeZone getTimeZone(String id) {
        return TimeZone.getTimeZone(id);
    }
}
