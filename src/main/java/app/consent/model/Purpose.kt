/*
 * Holds one purpose's id, texts, type and flags for whether consent and legitimate interest are
 * given.
 */
package app.consent.model

import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.model.PurposeType

data class Purpose(
    val id: Int,
    val name: String,
    val description: String,
    val descriptionLegal: String,
    val type: PurposeType,
    val hasConsent: Boolean,
    val hasLegitimateInterest: Boolean
)
