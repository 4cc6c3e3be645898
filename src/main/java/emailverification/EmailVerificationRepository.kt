package emailverification

import io.reactivex.Completable

/**
 * Verifies a change of e-mail in two steps: a code is sent to the address, then the code the user
 * types is checked against the pending request.
 */
interface EmailVerificationRepository {

    /**
     * Asks for a verification code to be sent to the given address.
     */
    fun requestCode(email: String?): Completable

    /**
     * Checks the code the user received against the last request.
     */
    fun verifyCode(code: String): Completable
}
