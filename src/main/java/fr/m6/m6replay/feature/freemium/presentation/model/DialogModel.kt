/*
 * Dialog content identified by tag for one offer, variant and PSP code; the title, message and
 * both button texts may be null.
 */
package fr.m6.m6replay.feature.freemium.presentation.model

data class DialogModel(
        val tag: String,
        val offerCode: String,
        val variantId: String,
        val pspCode: String,
        val title: String?,
        val message: String?,
        val positiveButtonText: String?,
        val negativeButtonText: String?
)
