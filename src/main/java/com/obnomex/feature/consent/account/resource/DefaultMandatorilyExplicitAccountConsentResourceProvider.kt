package com.obnomex.feature.consent.account.resource

import android.content.Context
import accountconsent.AccountConsentUrlProvider
import com.obnomex.feature.consent.common.model.ConsentDetails
import com.obnomex.feature.consent.common.model.ConsentDetails.ConsentType
import app.resources11.StringResourceIds
import text.slug.markdownLink
import javax.inject.Inject

/**
 * Texts for the mandatorily explicit consent prompt. title is always null. Types other than data
 * sharing reuse the account consent titles.
 */
class DefaultMandatorilyExplicitAccountConsentResourceProvider @Inject constructor(
    private val context: Context,
    private val consentUrlProvider: AccountConsentUrlProvider,
    private val accountConsentResourceProvider: AccountConsentResourceProvider
) : MandatorilyExplicitAccountConsentResourceProvider {

    override val title: String? = null

    /**
     * Null details give a null message. For non-data-sharing types, the fallback throws for
     * ANALYTICS and MULTIDEVICE_MATCHING.
     */
    override fun getConsentMessage(details: ConsentDetails?): String? =
        if (details != null) {
            when (details.type) {
                // The arguments are positional and must follow the placeholder order of the
                // resource. All three links point to the same consentUrl.
                ConsentType.AD_TARGETING_DATA_SHARING -> context.getString(
                    StringResourceIds.mandatorilyExplicitAccountConsent_adPartnerSharing_message,
                    context.getString(StringResourceIds.all_companyNameWithArticle)
                        .markdownLink(consentUrlProvider.consentUrl),
                    context.getString(StringResourceIds.mandatorilyExplicitAccountConsent_selectedPartners_message)
                        .markdownLink(consentUrlProvider.consentUrl),
                    context.getString(StringResourceIds.all_appDisplayName),
                    context.getString(StringResourceIds.mandatorilyExplicitAccountConsent_learnMore_message)
                        .markdownLink(consentUrlProvider.consentUrl)
                )
                else -> accountConsentResourceProvider.getConsentTitle(details)
            }
        } else {
            null
        }

    /**
     * Both actions are read once, when the instance is constructed.
     */
    override val acceptAction: String =
        context.getString(StringResourceIds.mandatorilyExplicitAccountConsent_accept_action)

    override val rejectAction: String =
        context.getString(StringResourceIds.mandatorilyExplicitAccountConsent_reject_action)
}
