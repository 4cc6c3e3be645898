package usecase

import io.reactivex.Single

/**
 * Tells whether the current user may reach the app's content.
 */
interface ContentAccessUseCase {
    fun execute(): Single<Boolean>
}
