/*
 * Supplies the user-facing texts for the account consent screens by reading Android string
 * resources through the injected Context. Some texts are filled in with the company name or the
 * app display name, and one gets a markdown link to the privacy URL. The per-type methods switch
 * on ConsentDetails.type and throw IllegalArgumentException for ANALYTICS and
 * MULTIDEVICE_MATCHING. The opt-in and opt-out methods return null for AD_TARGETING_DATA_SHARING.
 * No state is kept beyond the two injected dependencies, so the methods can be called in any
 * order.
 */
package com.obnomex.feature.consent.account.resource

import android.content.Context
import accountconsent.AccountConsentUrlProvider
import com.obnomex.feature.consent.common.model.ConsentDetails
import com.obnomex.feature.consent.common.model.ConsentDetails.ConsentType
import app.resources11.StringResourceIds
import text.slug.markdownLink
import javax.inject.Inject

class DefaultAccountConsentResourceProvider @Inject constructor(
    private val context: Context,
    private val consentUrlProvider: AccountConsentUrlProvider
) : AccountConsentResourceProvider {
    /**
     * The when is used as an expression on an enum, so it must cover every ConsentType; adding a
     * new type fails to compile until a branch is added here and in the opt-in and opt-out
     * methods.
     */
    override fun getConsentTitle(consentDetails: ConsentDetails): String =
        when (consentDetails.type) {
            ConsentType.AD_TARGETING -> context.getString(StringResourceIds.accountConsent_ad_title)
            // This title comes from a message resource, not a title resource. getString(id, arg)
            // puts the company name into that resource's single placeholder.
            ConsentType.AD_TARGETING_DATA_SHARING -> context.getString(
                StringResourceIds.accountConsent_adPartnerSharing_message,
                context.getString(StringResourceIds.all_companyNameWithArticle)
            )
            // Callers must filter out these two types before asking for any text. Otherwise the
            // screen fails with an exception whose message names the type.
            ConsentType.ANALYTICS,
            ConsentType.MULTIDEVICE_MATCHING -> throw IllegalArgumentException("The consent ${consentDetails.type} is invalid!")
            ConsentType.PERSONALIZATION -> context.getString(StringResourceIds.accountConsent_personalize_title)
            ConsentType.PERSONALIZED_COMMUNICATION -> context.getString(StringResourceIds.accountConsent_personalizedCommunication_title)
        }

    override fun getPrivacyTermsTitle(): String =
        context.getString(StringResourceIds.accountConsent_privacyTerms_title)

    /**
     * The privacy message is formatted with String.format, with one argument: a markdown link
     * labelled by the action string that points to privacyUrl. The message resource therefore
     * needs a placeholder for that link.
     */
    override fun getPrivacyTermsMessage(): String =

        context.getString(StringResourceIds.accountConsent_privacyTerms_message).format(
            markdownLink(
                context.getString(StringResourceIds.accountConsent_privacyTerms_action),
                consentUrlProvider.privacyUrl
            )
        )

    override fun getConsentOptInMessage(details: ConsentDetails): String? =
        when (details.type) {
            ConsentType.AD_TARGETING -> context.getString(StringResourceIds.accountConsent_adOptIn_message)
            // Null means this type shows no opt-in text, so callers must handle a missing message.
            ConsentType.AD_TARGETING_DATA_SHARING -> null
            ConsentType.ANALYTICS,
            ConsentType.MULTIDEVICE_MATCHING -> throw IllegalArgumentException("The consent ${details.type} is invalid!")
            ConsentType.PERSONALIZATION -> context.getString(StringResourceIds.accountConsent_personalizeOptIn_message)
            // This branch fills the resource's placeholder with the app display name through
            // String.format, not getString arguments.
            ConsentType.PERSONALIZED_COMMUNICATION -> context.getString(StringResourceIds.accountConsent_personalizedCommunicationOptIn_message)
                .format(context.getString(StringResourceIds.all_appDisplayName))
        }

    /**
     * Mirrors getConsentOptInMessage branch for branch, including the null case and the rejected
     * types, so changes should be made to both.
     */
    override fun getConsentOptOutMessage(details: ConsentDetails): String? =
        when (details.type) {
            ConsentType.AD_TARGETING -> context.getString(StringResourceIds.accountConsent_adOptOut_message)
            ConsentType.AD_TARGETING_DATA_SHARING -> null
            ConsentType.ANALYTICS,
            ConsentType.MULTIDEVICE_MATCHING -> throw IllegalArgumentException("The consent ${details.type} is invalid!")
            ConsentType.PERSONALIZATION -> context.getString(StringResourceIds.accountConsent_personalizeOptOut_message)
            ConsentType.PERSONALIZED_COMMUNICATION -> context.getString(StringResourceIds.accountConsent_personalizedCommunicationOptOut_message)
                .format(context.getString(StringResourceIds.all_appDisplayName))
        }

    override fun getNotAuthenticatedErrorMessage(): String =
        context.getString(StringResourceIds.accountConsent_infoNotAuthenticatedError_message)

    override fun getUpdateErrorMessage(): String =
        context.getString(StringResourceIds.accountConsent_update_error)
}
