package domain

/**
 * The outcome of LinkAccountUseCase.linkAccount: Done once the account is linked and the form's
 * fields are saved.
 */
sealed class LinkAccountResult {
    object Done : LinkAccountResult()
}
