package com.pelberix.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter needs productId and distId in the JSON and fails to parse without
 * them. The other keys may be absent. The untyped workers and feature-flag maps hold JSON numbers
 * as Double.
 */
@JsonClass(generateAdapter = true)
data class RemoteConfig(
    @param:Json(name = "description") val description: String?,
    @param:Json(name = "productId") val productId: String,
    @param:Json(name = "distId") val distId: String,
    @param:Json(name = "logoUrl") val logoUrl: String?,
    @param:Json(name = "clientId") val clientId: String?,
    @param:Json(name = "workers") val workersConfig: Map<String, Any?>?,
    @param:Json(name = "featureFlags") val featureFlags: Map<String, Any?>?,
) {
    // Equality looks only at product, distribution and workers config; a missing workers config
    // on either side matches any. The hash looks at product and distribution alone.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteConfig) return false
        if (productId != other.productId) return false
        if (distId != other.distId) return false
        return workersConfig == null || other.workersConfig == null || workersConfig == other.workersConfig
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + distId.hashCode()
        return result
    }
}
