/*
 * Wraps a ping with an "@timestamp" key, TelemetryPingInfo identity and an optional data map.
 */
package com.pelberix.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryPingInputModel(
    @param:Json(name = "@timestamp") val timestamp: Long,
    val info: TelemetryPingInfo,
    val data: Map<String, Any?>?,
)
