package mapper

import app.consent.model.Purpose
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.model.PurposeType
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GvlPurpose

/** The consent screen's purpose for a GVL purpose; written from InitialTcfStateFactory's calls. */
fun GvlPurpose.toConsentPurpose(type: PurposeType, consentRequired: Boolean, userConsent: Boolean) =
    Purpose(id, name, description, descriptionLegal, type, hasConsent = userConsent, hasLegitimateInterest = consentRequired)
