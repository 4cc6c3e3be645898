/*
 * Supplies the account-consent texts for the mobile layout. Most calls are forwarded to a
 * DefaultAccountConsentResourceProvider built from the same context and URL provider. The
 * privacy-terms title, the not-authenticated error and the update error are instead read straight
 * from Android string resources through the context.
 */
package com.obnomex.feature.consent.account.presentation.mobile.resource

import android.content.Context
import accountconsent.AccountConsentUrlProvider
import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider
import com.obnomex.feature.consent.account.resource.DefaultAccountConsentResourceProvider
import com.obnomex.feature.consent.common.model.ConsentDetails
import javax.inject.Inject
import app.resources11.StringResourceIds

class DefaultMobileAccountConsentResourceProvider @Inject constructor(
    private val context: Context,
    consentUrlProvider: AccountConsentUrlProvider
) : AccountConsentResourceProvider {

    /**
     * The delegate is built once for each instance from the injected context and URL provider. The
     * URL provider is not kept as a field and is used only inside this delegate.
     */
    private val delegate = DefaultAccountConsentResourceProvider(context, consentUrlProvider)

    override fun getConsentTitle(consentDetails: ConsentDetails): String {
        return delegate.getConsentTitle(consentDetails)
    }

    /**
     * The title reads the string resource directly instead of going through the delegate, while
     * the privacy-terms message shown beside it still comes from the delegate.
     */
    override fun getPrivacyTermsTitle(): String {
        return context.getString(StringResourceIds.accountConsent_privacyTerms_title)
    }

    override fun getPrivacyTermsMessage(): String {
        return delegate.getPrivacyTermsMessage()
    }

    /**
     * The delegate's nullable result is passed through unchanged, so callers must handle null for
     * both the opt-in and the opt-out message.
     */
    override fun getConsentOptInMessage(details: ConsentDetails): String? {
        return delegate.getConsentOptInMessage(details)
    }

    override fun getConsentOptOutMessage(details: ConsentDetails): String? {
        return delegate.getConsentOptOutMessage(details)
    }

    override fun getNotAuthenticatedErrorMessage(): String {
        return context.getString(StringResourceIds.accountConsent_infoNotAuthenticatedError_message)
    }

    override fun getUpdateErrorMessage(): String {
        return context.getString(StringResourceIds.accountConsent_update_error)
    }
}
