package app.profiles

import a60.a_2
import fr.m6.m6replay.feature.profiles.data.exception.EditProfileLastProfileException
import m90.x_2
import retrofit2.HttpException

internal object EditProfileErrorMapper : (x_2<Void>) -> a_2 {

    /**
     * Both failure branches throw rather than return a value.
     */
    override fun invoke(response: x_2<Void>): a_2 {
        return if (response.a()) {
            a_2.k()
        } else {
            when (response.a.s) {
                // Code 403 maps to EditProfileLastProfileException; any other failure becomes
                // HttpException.
                403 -> throw EditProfileLastProfileException
                else -> throw HttpException(response)
            }
        }
    }
}
