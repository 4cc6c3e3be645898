package account

import io.reactivex.Single

/**
 * The user account repository that GetUserAccountUseCase and GetUserAccountSubscriptionTypeUseCase take.
 */
interface UserAccountRepository {
    fun getSubscriptionType(): Single<String>
}
