package com.obnomex.feature.splash.domain.usecase

import android.content.Context
import javax.inject.Inject

class GetInstallReferrerUrlUseCase @Inject internal constructor(
    val context: Context
) {

    /**
     * The client's code goes into the message, e.g. code 3 gives "InstallReferrerClient error 3
     * occurred".
     */
    class InstallReferrerException(code: Int) : Exception("InstallReferrerClient error $code occurred")

    companion object {
        internal const val DEFAULT_CODE = 0
    }
}
