/*
 * Holds the products list read from a JSON object's required "products" field.
 */
package com.obnomex.feature.premium.data.subscription.model

import com.obnomex.feature.premium.domain.subscription.model.Product
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Accesses(
    @Json(name = "products") val products: List<Product>
)
