package io.nn.neun

import android.text.format.DateUtils

/** A duration in milliseconds as hours and minutes, e.g. "1h 05m", or minutes alone, e.g. "42m". */
fun formatDuration(millis: Long): String {
    val minutes = millis / DateUtils.MINUTE_IN_MILLIS
    return if (minutes >= 60) "%dh %02dm".format(minutes / 60, minutes % 60) else "${minutes}m"
}

/** The words of this text one per line, for narrow text views. */
fun String.splitWords(): String = trim().split(Regex("\\s+")).joinToString("\n")
