/*
 * Holds the text and identifiers for a pack information dialog. Every field defaults to null, so
 * callers set only what they need.
 */
package fr.m6.m6replay.feature.freemium.presentation.model

data class PremiumPackInformationDialogModel(
    val tag: String? = null,
    val offerCode: String? = null,
    val variantId: String? = null,
    val pspCode: String? = null,
    val title: String? = null,
    val message: String? = null,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null
)
