/*
 * Supplies the delete-account form as an RxJava Single: it first fetches the user's subscription
 * type, then asks DeleteAccountFormFactory to build the form for it.
 */
package com.obnomex.feature.accountmanagement.data.deleteaccount.form

import com.obnomex.component.account.domain.user.domain.usecases.GetUserAccountSubscriptionTypeUseCase
import com.obnomex.feature.accountmanagement.domain.analytics.AccountDeletionTaggingPlan
import app.consent2.FormRepository
import form.Form
import io.reactivex.Single
import javax.inject.Inject

class DeleteAccountFormRepository @Inject constructor(
    private val deleteAccountFormFactory: DeleteAccountFormFactory,
    private val getSubscriptionTypeUseCase: GetUserAccountSubscriptionTypeUseCase,
    private val taggingPlan: AccountDeletionTaggingPlan
) : FormRepository {
    override fun getForm(parameter: Any?): Single<Form> {
        // The form depends on the user's subscription, resolved only on subscription
        return Single.defer {
            getSubscriptionTypeUseCase()
                .flatMap { subscriptionType ->
                    Single.fromCallable {
                        // Building inside fromCallable keeps the factory call lazy and delivers
                        // any thrown exception as the Single's error; an error from the
                        // subscription lookup skips this step entirely.
                        deleteAccountFormFactory.getForm(subscriptionType)
                    }
                }
        }
    }
}
