/*
 * Builds a one-step consent form for the mobile layout. The step's title and description come from
 * the account-consent resource provider, and the item builders the caller passes are added to that
 * step before the form is built.
 */
package com.obnomex.feature.consent.account.presentation.mobile.factory

import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider
import consentform.AccountConsentFormFactory
import form.Form
import form.dsl.FormBuilder
import form.dsl.FormItemBuilder
import javax.inject.Inject

class DefaultMobileAccountConsentFormFactory @Inject constructor(
    private val accountConsentResourceProvider: AccountConsentResourceProvider
) : AccountConsentFormFactory {

    /**
     * A new FormBuilder is made on each call, so forms built by separate calls share no builder
     * state. The form returned holds the single step declared in the block.
     */
    override fun createForm(items: List<FormItemBuilder>): Form {
        val builder = FormBuilder()
        builder.step {
            title = accountConsentResourceProvider.getPrivacyTermsTitle()
            description = accountConsentResourceProvider.getPrivacyTermsMessage()
            addItemList(items)
        }
        return builder.build()
    }
}
