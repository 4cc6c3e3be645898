package fr.m6.m6replay.feature.fields.data.repository

import accountinformation.AccountInformationFormFactory
import communications.CommunicationsFormFactory
import form.Form
import fr.m6.m6replay.feature.fields.model.FormFlow
import java.util.concurrent.Callable
import javax.inject.Inject
import offers.OffersFooterFormFactory
import io.reactivex.Single
import registration.RegistrationFormFactory
import repository.FormByFlowNameRepository
import singles.DeferredSingle

class FormByFlowNameRepositoryImpl @Inject
constructor(
        private val registrationFormFactory: RegistrationFormFactory,
        private val accountInformationFormFactory: AccountInformationFormFactory,
        private val communicationsFormFactory: CommunicationsFormFactory,
        private val offersFooterFormFactory: OffersFooterFormFactory
): FormByFlowNameRepository {

    // The form is only built once the returned Single is subscribed to
    override fun getFormByFlowName(flowName: String): Single<Form> = DeferredSingle(Callable {
        when (flowName) {
            FormFlow.REGISTRATION.alias -> registrationFormFactory.getRegistrationForm()
            FormFlow.ACCOUNT_INFORMATION.alias -> accountInformationFormFactory.createForm()
            FormFlow.COMMUNICATION.alias -> communicationsFormFactory.createForm()
            FormFlow.OFFERS.alias -> offersFooterFormFactory.createForm()
            else -> throw IllegalStateException("Form $flowName is unknown!")
        }
    })
}
