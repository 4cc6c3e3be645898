/*
 * Copies device consent into the Tealium tagging plan's consent flags, writing one flag for each
 * recognised consent type. It then syncs the TCF consent string and marks Tealium consent as
 * consented. These steps run in order: the details loop first, then the string, then the status
 * call.
 */
package app.tracking

import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.analytics.tealium.TealiumTaggingPlan
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData
import fr.m6.m6replay.feature.tcf.model.ConsentString as ConsentRequest
import trackingconsent.TrackingConsent

private class TealiumConsentUpdater(private val plan: TealiumTaggingPlan) : (ConsentData) -> Unit {

    override fun invoke(value: ConsentData) = value.details
        .forEach {
            // Types other than the four handled here are skipped, and any earlier flags for them
            // are left as they were. A later detail of the same type overwrites an earlier one.
            when (it.type) {
                ConsentDetails.ConsentType.AD_TARGETING -> plan.consentFlags["gdpr_consent_adtargeting"] =
                    it.consent.toString()
                ConsentDetails.ConsentType.ANALYTICS -> plan.consentFlags["gdpr_consent_tracking"] =
                    it.consent.toString()
                ConsentDetails.ConsentType.PERSONALIZATION -> plan.consentFlags["gdpr_consent_personalization"] =
                    it.consent.toString()
                ConsentDetails.ConsentType.MULTIDEVICE_MATCHING -> plan.consentFlags["gdpr_consent_multidevice_matching"] =
                    it.consent.toString()
                else -> Unit
            }
        }.also {
            // Only a valid consent string is stored; any other state removes the key, so an old
            // string does not linger.
            when (val consentRequest = value.request.state) {
                is ConsentRequest.ValidConsentString -> plan.consentFlags["tcf_consent_string"] =
                    consentRequest.consentString
                else -> plan.consentFlags.remove("tcf_consent_string")
            }
        }.also {
            // Sets the status to consented on every call, whatever the individual consent values
            // are.
            plan.tealiumInstance.consentManager.setConsentStatus(TrackingConsent.CONSENTED)
        }
}
