/*
 * Supplies the texts for a consent prompt that needs an explicit accept or reject: a title that is
 * always null, a message that depends on the consent type, and fixed accept and reject labels. For
 * AD_TARGETING_DATA_SHARING it builds a message with three markdown links to the data processing
 * URL plus the app name. Every other type falls back to the consent title from the injected
 * AccountConsentResourceProvider, so ANALYTICS and MULTIDEVICE_MATCHING throw there. The two
 * labels are read once at construction and keep the strings resolved at that time.
 */
package com.obnomex.feature.consent.account.resource

import android.content.Context
import accountconsent.AccountConsentUrlProvider
import com.obnomex.feature.consent.common.model.ConsentDetails
import com.obnomex.feature.consent.common.model.ConsentDetails.ConsentType
import app.resources11.StringResourceIds
import text.slug.markdownLink
import javax.inject.Inject

class DefaultMandatorilyExplicitAccountConsentResourceProvider @Inject constructor(
    private val context: Context,
    private val consentUrlProvider: AccountConsentUrlProvider,
    private val accountConsentResourceProvider: AccountConsentResourceProvider
) : MandatorilyExplicitAccountConsentResourceProvider {

    /**
     * Always null, so no title is shown and the whole explanation must come from
     * getConsentMessage.
     */
    override val title: String? = null

    /**
     * A null details value yields a null message instead of an exception. Only the data sharing
     * type gets its own wording here.
     */
    override fun getConsentMessage(details: ConsentDetails?): String? =
        if (details != null) {
            when (details.type) {
                // The arguments are positional and must follow the placeholder order of the
                // resource. All three links point to the same data processing page.
                ConsentType.AD_TARGETING_DATA_SHARING -> context.getString(
                    StringResourceIds.mandatorilyExplicitAccountConsent_adPartnerSharing_message,
                    markdownLink(
                        context.getString(StringResourceIds.all_companyNameWithArticle), consentUrlProvider.dataProcessingUrl
                    ),
                    markdownLink(
                        context.getString(StringResourceIds.mandatorilyExplicitAccountConsent_selectedPartners_message), consentUrlProvider.dataProcessingUrl
                    ),
                    context.getString(StringResourceIds.all_appDisplayName),
                    markdownLink(
                        context.getString(StringResourceIds.mandatorilyExplicitAccountConsent_learnMore_message), consentUrlProvider.dataProcessingUrl
                    )
                )
                else -> accountConsentResourceProvider.getConsentTitle(details)
            }
        } else {
            null
        }

    /**
     * Resolved once when the object is built. A later configuration change does not update this
     * label or rejectAction.
     */
    override val acceptAction: String =
        context.getString(StringResourceIds.mandatorilyExplicitAccountConsent_accept_action)

    override val rejectAction: String =
        context.getString(StringResourceIds.mandatorilyExplicitAccountConsent_reject_action)
}
