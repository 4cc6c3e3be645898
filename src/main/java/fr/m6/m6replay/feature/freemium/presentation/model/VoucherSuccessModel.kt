/*
 * Offer code, variant id and PSP code paired with a receipt string.
 */
package fr.m6.m6replay.feature.freemium.presentation.model

data class VoucherSuccessModel(
        val offerCode: String,
        val variantId: String,
        val pspCode: String,
        val receipt: String
)
