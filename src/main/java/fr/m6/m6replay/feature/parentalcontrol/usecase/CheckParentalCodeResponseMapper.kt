/*
 * Turns the HTTP response of a parental code check into a Completable: a 2xx status or 412
 * completes, and known failure codes become typed exceptions.
 */
package fr.m6.m6replay.feature.parentalcontrol.usecase

import fr.m6.m6replay.feature.parentalcontrol.data.exception.InvalidParentalCodeException
import fr.m6.m6replay.feature.parentalcontrol.data.exception.ParentalCodeRetryLimitException
import retrofit2.HttpException
import retrofit2.Response
import io.reactivex.Completable

object CheckParentalCodeResponseMapper : Function1<Response<*>, Completable> {

    /**
     * For example, 404 falls to the else branch and fails with an HttpException that wraps the
     * response.
     */
    override fun invoke(response: Response<*>): Completable = when (response.code()) {
        in 200..299, 412 -> Completable.complete() // Ok
        400 -> Completable.error(InvalidParentalCodeException())
        403 -> Completable.error(ParentalCodeRetryLimitException())
        else -> Completable.error(HttpException(response))
    }

}
