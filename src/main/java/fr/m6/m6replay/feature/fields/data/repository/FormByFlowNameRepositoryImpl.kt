/*
 * Resolves a flow name to a Form built by one of four injected factories and returns it as a
 * Single. The name is compared with FormFlow aliases, and the matching factory is called inside
 * Single.fromCallable. A factory error or an unknown name therefore reaches the subscriber as
 * onError instead of being thrown when the method is called.
 */
package fr.m6.m6replay.feature.fields.data.repository

import app.form.FormProvider as AccountInformationFormFactory
import app.form.dsl.FormDslProvider as OffersFooterFormFactory
import form.Form
import fr.m6.m6replay.feature.fields.model.FormFlow
import java.util.concurrent.Callable
import javax.inject.Inject
import io.reactivex.Single
import registration.RegistrationFormFactory
import profile.ProfileViewModelFactory as CommunicationsFormFactory
import repository.FormByFlowNameRepository

class FormByFlowNameRepositoryImpl @Inject
constructor(
        private val registrationFormFactory: RegistrationFormFactory,
        private val accountInformationFormFactory: AccountInformationFormFactory,
        private val communicationsFormFactory: CommunicationsFormFactory,
        private val offersFooterFormFactory: OffersFooterFormFactory
): FormByFlowNameRepository {

    // The form is only built once the returned Single is subscribed to
    override fun getFormByFlowName(flowName: String): Single<Form> = Single.fromCallable(Callable {
        // Only four aliases are matched, so names such as "offer_change" or "account_consent" fail
        // with IllegalStateException. Matching uses the alias, so "registration" selects the
        // registration factory but REGISTRATION's JSON name "register" does not.
        when (flowName) {
            FormFlow.REGISTRATION.alias -> registrationFormFactory.createRegistrationForm(emptyList(), null)
            FormFlow.ACCOUNT_INFORMATION.alias -> accountInformationFormFactory.load()
            FormFlow.COMMUNICATION.alias -> communicationsFormFactory.createCommunicationsForm()
            FormFlow.OFFERS.alias -> offersFooterFormFactory.getFormDsl()
            else -> throw IllegalStateException("Form $flowName is unknown!")
        }
    })
}
