/*
 * Turns the account's consents into a form of switches. It loads the consents through the use case
 * and maps each one, in list order, to a switch field that carries a title, a checked state, a
 * purpose, a description and a name. It then hands the list of fields to the form factory. Nothing
 * is loaded until the returned Single is subscribed.
 */
package com.obnomex.feature.consent.account.data.repository

import com.obnomex.feature.consent.account.domain.usecase.GetAccountConsentUseCase
import com.obnomex.feature.consent.common.model.ConsentDetails
import consentform.AccountConsentFormFactory
import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider
import form.Form
import form.dsl.AccountConsentSwitchFieldBuilder
import app.consent2.FormRepository
import io.reactivex.Single
import privacy.purpose.ConsentPurpose
import javax.inject.Inject

class AccountConsentFormRepository @Inject constructor(
    private val resourceProvider: AccountConsentResourceProvider,
    private val getAccountConsentUseCase: GetAccountConsentUseCase,
    private val accountConsentFormFactory: AccountConsentFormFactory,
) : FormRepository {

    /**
     * params is ignored. Every call reloads the consents.
     */
    override fun getForm(params: Any?): Single<Form> = loadConsentForms()

    fun loadConsentForms(): Single<Form> {
        return getAccountConsentUseCase.getAccountConsent()
            .map {
                it.consentDetails.map { details ->
                    val consentDetails = ConsentDetails(ConsentDetails.ConsentType.valueOf(details.type.name), details.consent, ConsentDetails.ConsentForm.valueOf(details.form.name))
                    AccountConsentSwitchFieldBuilder().apply {
                        title = resourceProvider.getConsentTitle(consentDetails)
                        checked = consentDetails.consent
                        // This when is used as a value without an else branch, so it must cover
                        // every ConsentType. Adding a constant stops compilation until a matching
                        // ConsentPurpose branch is added here.
                        consentType = when (consentDetails.type) {
                            ConsentDetails.ConsentType.AD_TARGETING -> ConsentPurpose.AD_TARGETING
                            ConsentDetails.ConsentType.AD_TARGETING_DATA_SHARING -> ConsentPurpose.AD_TARGETING_DATA_SHARING
                            ConsentDetails.ConsentType.ANALYTICS -> ConsentPurpose.ANALYTICS
                            ConsentDetails.ConsentType.PERSONALIZATION -> ConsentPurpose.PERSONALIZATION
                            ConsentDetails.ConsentType.PERSONALIZED_COMMUNICATION -> ConsentPurpose.PERSONALIZED_COMMUNICATION
                            ConsentDetails.ConsentType.MULTIDEVICE_MATCHING -> ConsentPurpose.MULTIDEVICE_MATCHING
                        }
                        description = resourceProvider.getConsentOptInMessage(consentDetails)
                        // The field name is the type's value string, not its enum constant name.
                        name = consentDetails.type.value
                    }
                }.let { accountConsentFormFactory.createForm(it) }
            }
    }
}
