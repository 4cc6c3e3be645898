package com.obnomex.feature.updater

import android.content.Context
import domain.GetAppVersionCode
import javax.inject.Inject

/**
 * Declares no body of its own; any behaviour comes from GetAppVersionCode.
 */
class DefaultGetAppVersionCodeUseCase @Inject constructor(private val context: Context) : GetAppVersionCode
