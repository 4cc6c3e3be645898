package com.obnomex.feature.accountmanagement.data.deleteaccount.form

import com.obnomex.component.account.domain.user.domain.usecases.GetUserAccountSubscriptionTypeUseCase
import com.obnomex.feature.accountmanagement.domain.analytics.AccountDeletionTaggingPlan
import app.consent2.FormRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleDefer
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import javax.inject.Inject

class DeleteAccountFormRepository @Inject constructor(
    private val deleteAccountFormFactory: DeleteAccountFormFactory,
    private val getSubscriptionTypeUseCase: GetUserAccountSubscriptionTypeUseCase,
    private val taggingPlan: AccountDeletionTaggingPlan
) : FormRepository {
    /**
     * The parameter is ignored. The form depends only on the user's subscription type.
     */
    override fun loadForm(parameter: Any?): Single<*> {
        // The form depends on the user's subscription, resolved only on subscription
        return SingleDefer {
            getSubscriptionTypeUseCase()
                .flatMap { subscriptionType ->
                    SingleFromCallable {
                        // The factory receives the resolved subscription type, so different
                        // subscriptions can get different delete-account forms.
                        deleteAccountFormFactory.getForm(subscriptionType)
                    }
                }
        }
    }
}
