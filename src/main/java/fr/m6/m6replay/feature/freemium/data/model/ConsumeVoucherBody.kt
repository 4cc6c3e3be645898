/*
 * Moshi request body carrying one voucher code for the consume-voucher call.
 */
package fr.m6.m6replay.feature.freemium.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConsumeVoucherBody(val code: String)
