/*
 * Supplies the account consent screen's texts from Android string resources: a title and optional
 * opt-in and opt-out messages per ConsentDetails.Type, plus privacy-terms and error texts. The
 * three type-keyed methods switch on details.type with no else branch, so a new Type needs a
 * branch in each. config supplies only the privacy URL.
 */
package fr.m6.m6replay.feature.consent.account.resource

import android.content.Context
import config.Config as ProfileDataService
import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import links.linkify
import hu.welnovik.android.rtlmost.R

class DefaultAccountConsentResourceProvider(
    private val context: Context,
    private val config: ProfileDataService
) : AccountConsentResourceProvider {

    override fun getTitle(details: ConsentDetails): String = when (details.type) {
        ConsentDetails.Type.PERSONALIZATION -> context.getString(R.string.accountConsent_personalize_title)
        ConsentDetails.Type.AD_TARGETING -> context.getString(R.string.accountConsent_ad_title)
        // The title for this type comes from a message string, filled with the
        // company-name-with-article string as its argument.
        ConsentDetails.Type.AD_TARGETING_DATA_SHARING ->
            context.getString(R.string.accountConsent_adPartnerSharing_message, context.getString(R.string.all_companyNameWithArticle))
        ConsentDetails.Type.PERSONALIZED_COMMUNICATION -> context.getString(R.string.accountConsent_personalizedCommunication_title)
        // These two types have no text here. Passing either throws IllegalArgumentException, so
        // callers must exclude them before asking for titles or messages.
        ConsentDetails.Type.ANALYTICS, ConsentDetails.Type.MULTIDEVICE_MATCHING -> throw IllegalArgumentException("The consent ${details.type} is invalid!")
    }

    /**
     * Returns null for AD_TARGETING_DATA_SHARING, so callers must handle a missing opt-in line.
     */
    override fun getOptInMessage(details: ConsentDetails): String? = when (details.type) {
        ConsentDetails.Type.PERSONALIZATION -> context.getString(R.string.accountConsent_personalizeOptIn_message)
        ConsentDetails.Type.AD_TARGETING -> context.getString(R.string.accountConsent_adOptIn_message)
        // Filled with String.format rather than getString arguments; for example, a template "from
        // %s" with app name "X" gives "from X".
        ConsentDetails.Type.PERSONALIZED_COMMUNICATION -> context.getString(R.string.accountConsent_personalizedCommunicationOptIn_message)
            .format(context.getString(R.string.all_appDisplayName))
        ConsentDetails.Type.AD_TARGETING_DATA_SHARING -> null
        ConsentDetails.Type.ANALYTICS, ConsentDetails.Type.MULTIDEVICE_MATCHING -> throw IllegalArgumentException("The consent ${details.type} is invalid!")
    }

    /**
     * Mirrors getOptInMessage branch for branch, including the null for AD_TARGETING_DATA_SHARING
     * and the throw for ANALYTICS and MULTIDEVICE_MATCHING.
     */
    override fun getOptOutMessage(details: ConsentDetails): String? = when (details.type) {
        ConsentDetails.Type.PERSONALIZATION -> context.getString(R.string.accountConsent_personalizeOptOut_message)
        ConsentDetails.Type.AD_TARGETING -> context.getString(R.string.accountConsent_adOptOut_message)
        ConsentDetails.Type.PERSONALIZED_COMMUNICATION -> context.getString(R.string.accountConsent_personalizedCommunicationOptOut_message)
            .format(context.getString(R.string.all_appDisplayName))
        ConsentDetails.Type.AD_TARGETING_DATA_SHARING -> null
        ConsentDetails.Type.ANALYTICS, ConsentDetails.Type.MULTIDEVICE_MATCHING -> throw IllegalArgumentException("The consent ${details.type} is invalid!")
    }

    override fun getPrivacyTermsTitle(): String = context
        .getString(R.string.accountConsent_privacyTerms_title)

    /**
     * The action label is passed through linkify with the config value under accountPrivacyUrl,
     * and that result fills the message's format placeholder.
     */
    override fun getPrivacyTermsMessage(): String = context
        .getString(R.string.accountConsent_privacyTerms_message)
        .format(
            context.getString(R.string.accountConsent_privacyTerms_action)
                .linkify(config.get("accountPrivacyUrl"))
        )

    /**
     * AccountConsentViewModel shows this text as its Error state when no user is connected.
     */
    override fun getNotAuthenticatedErrorMessage(): String = context
        .getString(R.string.accountConsent_infoNotAuthenticatedError_message)

    override fun getInfoEditErrorMessage(): String = context
        .getString(R.string.all_infoEditError_message)
}
