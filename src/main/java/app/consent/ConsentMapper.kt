/*
 * Maps each ConsentPurpose to the ConsentType of the same name. The when is used as an expression
 * with no else branch, so it must cover every purpose value to compile.
 */
package app.consent

import com.obnomex.feature.consent.common.model.ConsentDetails.ConsentType
import privacy.purpose.ConsentPurpose

fun ConsentPurpose.toConsentDetails(): ConsentType = when (this) {
    ConsentPurpose.AD_TARGETING -> ConsentType.AD_TARGETING
    ConsentPurpose.AD_TARGETING_DATA_SHARING -> ConsentType.AD_TARGETING_DATA_SHARING
    ConsentPurpose.ANALYTICS -> ConsentType.ANALYTICS
    ConsentPurpose.PERSONALIZATION -> ConsentType.PERSONALIZATION
    ConsentPurpose.MULTIDEVICE_MATCHING -> ConsentType.MULTIDEVICE_MATCHING
    ConsentPurpose.PERSONALIZED_COMMUNICATION -> ConsentType.PERSONALIZED_COMMUNICATION
}
