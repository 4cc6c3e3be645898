package account

/**
 * The user account repository that GetUserAccountUseCase and GetUserAccountSubscriptionTypeUseCase take. Its callers call no member of it.
 */
interface UserAccountRepository
