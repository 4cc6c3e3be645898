/*
 * Chooses which app rating flow the injector hands out. On each get() call it reads the
 * "appRatingSolution" setting and matches it to an AppRatingSolution constant by exact name. It
 * then returns the already-injected flow for that constant.
 */
package com.obnomex.shared.mobile.common.inject

import com.obnomex.feature.apprating.presentation.AppRatingConfig
import com.obnomex.feature.apprating.presentation.AppRatingSolution
import com.obnomex.plugin.apprating.bedrock.presentation.DefaultAppRatingFlow
import com.obnomex.plugin.apprating.google.GoogleAppRatingFlow

import javax.inject.Inject
import javax.inject.Provider

import com.obnomex.plugin.apprating.presentation.AppRatingFlow

class `MobileApplicationModule$AppRatingFlowProvider` @Inject constructor(
    private val appRatingConfig: AppRatingConfig,
    private val defaultAppRatingFlow: DefaultAppRatingFlow,
    private val googleAppRatingFlow: GoogleAppRatingFlow
) : Provider<AppRatingFlow> {

    override fun get(): AppRatingFlow {
        // The name BEDROCK is passed as the second argument to findValue. Matching below is
        // case-sensitive, so a setting of "google" finds no constant and ends as BEDROCK.
        val configuredSolution = appRatingConfig.config.findValue("appRatingSolution", AppRatingSolution.BEDROCK.name)
        // An unknown configured value falls back to the Bedrock flow
        val solution = AppRatingSolution.values()
            .find { it.name == configuredSolution }
            ?: AppRatingSolution.BEDROCK

        // The when has no else branch, so a new AppRatingSolution constant stops compilation until
        // it is mapped here.
        return when (solution) {
            AppRatingSolution.BEDROCK -> defaultAppRatingFlow
            AppRatingSolution.GOOGLE -> googleAppRatingFlow
        }
    }
}
