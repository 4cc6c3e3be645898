package app.profiles

import a60.a_2
import fr.m6.m6replay.feature.profiles.data.exception.AddProfileMaxProfileException
import m90.x_2
import retrofit2.HttpException

internal object AddProfileErrorMapper : (x_2<Void>) -> a_2 {

    /**
     * Both failure branches throw instead of returning a value.
     */
    override fun invoke(response: x_2<Void>): a_2 {
        return if (response.a()) {
            a_2.k()
        } else {
            when (response.a.s) {
                // Code 423 has its own exception; any other failure code becomes an HttpException.
                423 -> throw AddProfileMaxProfileException
                else -> throw HttpException(response)
            }
        }
    }
}
