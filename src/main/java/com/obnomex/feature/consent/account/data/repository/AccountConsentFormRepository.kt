package com.obnomex.feature.consent.account.data.repository

import a60.t_2
import com.obnomex.feature.consent.account.domain.usecase.GetAccountConsentUseCase
import com.obnomex.feature.consent.common.model.ConsentDetails
import consentform.AccountConsentFormFactory
import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider
import form.Form
import form.dsl.AccountConsentSwitchFieldBuilder
import app.consent2.FormRepository
import privacy.purpose.ConsentPurpose
import javax.inject.Inject

/**
 * Builds the account consent form with one switch field per consent, in the order the use case
 * returns them.
 */
class AccountConsentFormRepository @Inject constructor(
    private val resourceProvider: AccountConsentResourceProvider,
    private val getAccountConsentUseCase: GetAccountConsentUseCase,
    private val accountConsentFormFactory: AccountConsentFormFactory,
) : FormRepository {

    /**
     * whenForm is ignored. Every call reloads the consents.
     */
    override fun getForms(whenForm: Any?): t_2<Form> = loadConsentForms()

    fun loadConsentForms(): t_2<Form> {
        return getAccountConsentUseCase.getAccountConsent()
            .u {
                // An empty consent list still reaches the factory, as an empty field list.
                it.consents.map { consentDetails ->
                    AccountConsentSwitchFieldBuilder()
                        .setTitle(resourceProvider.getTitle(consentDetails))
                        .setChecked(consentDetails.consent)
                        .setConsentType(
                            when (consentDetails.type) {
                                ConsentDetails.ConsentType.AD_TARGETING -> ConsentPurpose.AD_TARGETING
                                ConsentDetails.ConsentType.AD_TARGETING_DATA_SHARING -> ConsentPurpose.AD_TARGETING_DATA_SHARING
                                ConsentDetails.ConsentType.ANALYTICS -> ConsentPurpose.ANALYTICS
                                ConsentDetails.ConsentType.PERSONALIZATION -> ConsentPurpose.PERSONALIZATION
                                ConsentDetails.ConsentType.PERSONALIZED_COMMUNICATION -> ConsentPurpose.PERSONALIZED_COMMUNICATION
                                ConsentDetails.ConsentType.MULTIDEVICE_MATCHING -> ConsentPurpose.MULTIDEVICE_MATCHING
                            }
                        )
                        .setDescription(resourceProvider.getDescription(consentDetails))
                        .setLinkLabel(resourceProvider.getLinkLabel(consentDetails))
                        .setName(resourceProvider.getName())
                }.let { accountConsentFormFactory.create(it) }
            }
    }
}
