/*
 * Turns an add-profile HTTP response into a Completable that completes on a successful status; on
 * failure, invoke throws at once instead of returning an error Completable.
 */
package app.profiles

import io.reactivex.Completable
import fr.m6.m6replay.feature.profiles.data.exception.AddProfileMaxProfileException
import retrofit2.Response
import retrofit2.HttpException

internal object AddProfileErrorMapper : (Response<Void>) -> Completable {

    override fun invoke(response: Response<Void>): Completable {
        return if (response.isSuccessful) {
            Completable.complete()
        } else {
            when (response.code()) {
                // Status 423 gets its own exception; any other failing code wraps the response.
                423 -> throw AddProfileMaxProfileException
                else -> throw HttpException(response)
            }
        }
    }
}
