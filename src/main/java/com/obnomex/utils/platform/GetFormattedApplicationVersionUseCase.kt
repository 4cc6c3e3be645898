package com.obnomex.utils.platform

import android.content.Context
import fr.m6.m6replay.common.inject.annotation.BedrockVersionName
import fr.m6.m6replay.common.inject.annotation.VersionCode
import fr.m6.m6replay.common.inject.annotation.VersionName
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
