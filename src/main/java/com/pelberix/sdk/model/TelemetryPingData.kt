/*
 * Holds a single interval value, serialized by a Moshi-generated adapter as "interval".
 */
package com.pelberix.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryPingData(
    val interval: Long,
)
