package authentication

import io.reactivex.Completable

/**
 * Signs the user out; the Completable finishes once every logout step has run.
 */
interface LogoutUserUseCase {
    operator fun invoke(): Completable
}
