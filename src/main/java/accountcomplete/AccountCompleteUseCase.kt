package accountcomplete

/**
 * Tells whether the account is complete; IsGigyaAccountCompleteUseCase implements it. Its callers call no member of it.
 */
interface AccountCompleteUseCase
