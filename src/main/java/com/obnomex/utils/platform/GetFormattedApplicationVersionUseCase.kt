package com.obnomex.utils.platform

import android.content.Context
import com.obnomex.utils.platform.inject.BedrockVersionName
import com.obnomex.utils.platform.inject.VersionCode
import com.obnomex.utils.platform.inject.VersionName
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Exposes application and Bedrock versions.
 */
@Singleton
class GetFormattedApplicationVersionUseCase @Inject constructor(
        private val context: Context,
        @VersionName private val versionName: String,
        @VersionCode private val versionCode: Long,
        @BedrockVersionName private val bedrockVersionName: String
)
