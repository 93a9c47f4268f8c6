/*
 * The same identity fields as TelemetryInfo, minus type and name, nested in
 * TelemetryPingInputModel.
 */
package com.pelberix.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryPingInfo(
    val anonId: String,
    val productId: String,
    val version: String,
    val variant: String,
    val sessionId: String,
)
