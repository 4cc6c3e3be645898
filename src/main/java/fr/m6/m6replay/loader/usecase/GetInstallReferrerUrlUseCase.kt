package fr.m6.m6replay.loader.usecase

import android.content.Context

import util.function.Task2

import javax.inject.Inject

class GetInstallReferrerUrlUseCase @Inject constructor(
        private val context: Context
) : Task2 {
    companion object {

        const val  DEFAULT_CODE = 0
    }

    /**
     * The message embeds the given code: errorCode 3 reads "InstallReferrerClient error 3
     * occurred".
     */
    class InstallReferrerException(errorCode: Int) : Exception("InstallReferrerClient error $errorCode occurred")


}
