/*
 * Wraps one event with its info; the timestamp goes to JSON under the "@timestamp" key.
 */
package com.pelberix.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryInputModel(
    @param:Json(name = "@timestamp") val timestamp: Long,
    val info: TelemetryInfo,
    val data: Map<String, Any?>?,
)
