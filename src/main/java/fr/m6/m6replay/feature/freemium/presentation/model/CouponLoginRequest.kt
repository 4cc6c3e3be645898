/*
 * Offer code, variant id, PSP code and coupon for a coupon login.
 */
package fr.m6.m6replay.feature.freemium.presentation.model

data class CouponLoginRequest(val offerCode: String, val variantId: String, val pspCode: String, val coupon: String)
