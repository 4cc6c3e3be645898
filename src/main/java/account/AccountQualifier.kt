package account

/**
 * Tells whether the connected account has all that the app asks of it (profile complete, and a
 * subscription where one is required). MobileIsAccountQualifiedUseCase implements it.
 */
interface AccountQualifier {
    operator fun invoke(): Boolean
}
