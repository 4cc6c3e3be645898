/*
 * Body with a single code string, read and written by ConsumeCouponBodyJsonAdapter.
 */
package fr.m6.m6replay.feature.freemium.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConsumeCouponBody(val code: String)
