/*
 * Replaces any error with a failing Single carrying SaveLayoutDownloadException, which
 * DownloadErrorHandler logs separately.
 */
package app.glue

import fr.m6.m6replay.feature.offline.download.SaveLayoutDownloadException

object SaveLayoutErrorMapper : Function1<Throwable, io.reactivex.Single<out Any>> {
    override fun invoke(throwable: Throwable): io.reactivex.Single<out Any> = io.reactivex.Single.error(SaveLayoutDownloadException(throwable))
}
