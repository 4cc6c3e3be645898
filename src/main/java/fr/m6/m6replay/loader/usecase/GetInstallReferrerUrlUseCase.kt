/*
 * Holds an injected Context and declares InstallReferrerException, whose message embeds the
 * numeric error code it is given.
 */
package fr.m6.m6replay.loader.usecase

import android.content.Context

import javax.inject.Inject

class GetInstallReferrerUrlUseCase @Inject constructor(
        val context: Context
) {
    companion object {

        const val  DEFAULT_CODE = 0
    }

    class InstallReferrerException(errorCode: Int) : Exception("InstallReferrerClient error $errorCode occurred")


}
