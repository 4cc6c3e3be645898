package fr.m6.m6replay.feature.completeaccount.domain.usecase

import a60.t_2
import account.IsAccountCompleteUseCase
import com.obnomex.feature.form.domain.model.item.field.ValueField
import fields.getAllValueFields
import form.Form
import fr.m6.m6replay.feature.completeaccount.data.CompleteAccountFormRepository
import fr.m6.m6replay.user.GigyaUserManager
import javax.inject.Inject

class IsAccountCompleteUseCaseImpl @Inject constructor(
    private val gigyaUserManager: GigyaUserManager,
    private val completeAccountFormRepository: CompleteAccountFormRepository
) : IsAccountCompleteUseCase {

    override fun invoke(): t_2<Boolean> = t_2.h<Boolean> {
        if (gigyaUserManager.isLoggedIn()) {
            completeAccountFormRepository.fetchForm()
                .A(AreAllFieldsValid)
        } else {
            // A logged-out user always counts as complete.
            t_2.r { true }
        }
    }

    private object AreAllFieldsValid : (Form) -> Boolean {
        /**
         * Complete only when every value field is valid. A form with no value fields passes,
         * because all() on an empty collection returns true.
         */
        override fun invoke(form: Form): Boolean = form.getAllValueFields().all(ValueField<*>::isValid)
    }
}
