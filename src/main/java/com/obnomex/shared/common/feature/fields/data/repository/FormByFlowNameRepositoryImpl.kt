/*
 * Repository implementation whose only content is four form factories received through its
 * constructor and exposed as public vals. CommunicationsFormFactory and OffersFooterFormFactory
 * are import aliases for ProfileViewModelFactory and FormDslProvider, so those are the types that
 * injection must resolve.
 */
package com.obnomex.shared.common.feature.fields.data.repository

import registration.RegistrationFormFactory
import com.obnomex.feature.accountmanagement.data.editaccountinformation.EditAccountInformationFormFactory
import profile.ProfileViewModelFactory as CommunicationsFormFactory
import app.form.dsl.FormDslProvider as OffersFooterFormFactory
import repository.FormByFlowNameRepository
import javax.inject.Inject

class FormByFlowNameRepositoryImpl @Inject constructor(
        val registrationFormFactory: RegistrationFormFactory,
        val editAccountInformationFormFactory: EditAccountInformationFormFactory,
        val communicationsFormFactory: CommunicationsFormFactory,
        val offersFooterFormFactory: OffersFooterFormFactory
) : FormByFlowNameRepository
