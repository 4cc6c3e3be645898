/*
 * Keeps a registration token between two steps: resolveAction fetches a token for the email from
 * the AccountRepository and stores it, and resolveLink later passes that token and a code to
 * changePassword. resolveLink must follow a successful resolveAction on the same instance;
 * otherwise it fails with a bare Exception.
 */
package fr.m6.m6replay.feature.accountinformation.data

import account2.AccountRepository
import app.form.ActionSource
import io.reactivex.Completable
import javax.inject.Inject

class DefaultEmailVerificationRepository @Inject constructor(
    private val gigyaManager: AccountRepository
) : ActionSource {

    // Token from resolveAction, sent along with the code in resolveLink
    private var regToken: String? = null

    override fun resolveAction(email: String): Completable {
        return gigyaManager
            .fetchRegToken(email)
            .flatMapCompletable {
                // getOrThrow rethrows a failed result, which fails the Completable and leaves any
                // earlier token in place.
                regToken = it.getOrThrow()
                Completable.complete()
            }
    }

    override fun resolveLink(code: String): Completable {
        val token = regToken
        // ignoreElement drops the changePassword result, so callers see only completion or the
        // error.
        return token?.let { gigyaManager.changePassword(it, code).ignoreElement() } ?: Completable.error(Exception())
    }

}
