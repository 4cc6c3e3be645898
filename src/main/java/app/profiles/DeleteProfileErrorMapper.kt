/*
 * Maps a delete-profile HTTP response to a Completable: it completes on success, and otherwise
 * gives an error Completable whose exception depends on the status code.
 */
package app.profiles

import io.reactivex.Completable
import com.obnomex.shared.common.feature.profiles.data.exception.CannotDeleteLastProfileException
import retrofit2.Response
import retrofit2.HttpException

internal object DeleteProfileErrorMapper : (Response<Void>) -> Completable {

    override fun invoke(response: Response<Void>): Completable {
        // Failures are returned through Completable.error instead of thrown.
        if (!response.isSuccessful) {
            return when (response.code()) {
                // A 403 becomes CannotDeleteLastProfileException; any other failing code keeps the
                // response inside HttpException.
                403 -> Completable.error(CannotDeleteLastProfileException())
                else -> Completable.error(HttpException(response))
            }
        }

        return Completable.complete()
    }
}
