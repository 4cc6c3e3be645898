package app.glue

import fr.m6.m6replay.feature.offline.download.SaveLayoutDownloadException

/**
 * Wraps every error in SaveLayoutDownloadException, which DownloadErrorHandler logs through
 * logError.
 */
object SaveLayoutErrorMapper : Function1<Throwable, a60.t_2<out Any>> {
    override fun invoke(throwable: Throwable): a60.t_2<out Any> = a60.t_2.m(SaveLayoutDownloadException(throwable))
}
