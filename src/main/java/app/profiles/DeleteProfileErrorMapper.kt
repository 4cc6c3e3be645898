package app.profiles

import a60.a_2
import fr.m6.m6replay.feature.profiles.data.exception.CannotDeleteLastProfileException
import m90.x_2
import retrofit2.HttpException

internal object DeleteProfileErrorMapper : (x_2<Void>) -> a_2 {

    override fun invoke(response: x_2<Void>): a_2 {
        // Failures are returned through a_2.q instead of thrown.
        if (!response.a()) {
            return when (response.a.s) {
                // Code 403 becomes CannotDeleteLastProfileException; others become HttpException.
                403 -> a_2.q(CannotDeleteLastProfileException())
                else -> a_2.q(HttpException(response))
            }
        }

        return a_2.k()
    }
}
