/*
 * Decides whether the signed-in account is complete by loading the complete-account form and
 * checking that every value field is valid. Users who are not connected count as complete.
 */
package fr.m6.m6replay.feature.completeaccount.domain.usecase

import io.reactivex.Single
import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase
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

    /**
     * defer moves the connection check to subscription time, so a Single that is subscribed again
     * sees the current login state.
     */
    override fun invoke(): Single<Boolean> = Single.defer<Boolean> {
        if (gigyaUserManager.isConnected()) {
            completeAccountFormRepository.fetchForm()
                .map(AreAllFieldsValid)
        } else {
            Single.fromCallable { true }
        }
    }

    private object AreAllFieldsValid : (Form) -> Boolean {
        /**
         * all returns true when the form has no value fields, so an empty form counts as complete.
         */
        override fun invoke(form: Form): Boolean = form.getAllValueFields().all(ValueField<*>::isValid)
    }
}
