/*
 * Extension helpers that set the consent and legitimate-interest flags on purposes. Each path goes
 * through updatePurposeFlags, so every purpose type keeps its own rule. Lists are mapped into new
 * lists rather than changed in place.
 */
package app.consent.tcf

import app.consent.model.Purpose
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.model.PurposeType

internal fun List<Purpose>.enableAll(): List<Purpose> =
    map { purpose -> purpose.updatePurposeFlags(newLegimitateFlag = true, newConsentFlag = true) }

internal fun List<Purpose>.disableAll(): List<Purpose> =
    map { purpose -> purpose.updatePurposeFlags(newLegimitateFlag = false, newConsentFlag = false) }

/**
 * - Special Purposes have no purpose flags so they're simply ignored.
 * - Mandatory can only be consented to and can't show legitimate interest.
 */
internal fun Purpose.updatePurposeFlags(newLegimitateFlag: Boolean, newConsentFlag: Boolean) = when (type) {
    PurposeType.MANDATORY -> copy(
        hasConsent = newConsentFlag,
        hasLegitimateInterest = false
    )

    PurposeType.SPECIAL -> this
    PurposeType.LEGITIMATE -> copy(
        hasConsent = newConsentFlag,
        hasLegitimateInterest = newLegimitateFlag
    )
}

/**
 * Only purposes whose id matches are changed, and each keeps its current legitimate-interest flag.
 * An unknown id yields an unchanged copy, and duplicate ids are all updated.
 */
internal fun List<Purpose>.updatePurposeConsent(id: Int, hasConsent: Boolean) = map { purpose ->
    if (purpose.id == id) {
        purpose.updatePurposeFlags(
            newLegimitateFlag = purpose.hasLegitimateInterest,
            newConsentFlag = hasConsent
        )
    } else {
        purpose
    }
}
