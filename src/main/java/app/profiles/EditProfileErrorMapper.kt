/*
 * Maps an edit-profile HTTP response to a Completable that completes on success; on failure,
 * invoke throws at once instead of returning an error Completable.
 */
package app.profiles

import io.reactivex.Completable
import fr.m6.m6replay.feature.profiles.data.exception.EditProfileLastProfileException
import retrofit2.Response
import retrofit2.HttpException

internal object EditProfileErrorMapper : (Response<Void>) -> Completable {

    override fun invoke(response: Response<Void>): Completable {
        return if (response.isSuccessful) {
            Completable.complete()
        } else {
            when (response.code()) {
                // 403 is the only code with its own exception.
                403 -> throw EditProfileLastProfileException
                else -> throw HttpException(response)
            }
        }
    }
}
