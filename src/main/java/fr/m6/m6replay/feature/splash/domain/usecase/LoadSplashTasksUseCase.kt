/*
 * Declares a Transformer from Param to Update, built by injection around a SplashTasksRunner.
 * Param says whether the update check and the interstitial are already done, and Update carries
 * progress plus the outcomes of the individual splash tasks.
 */
package fr.m6.m6replay.feature.splash.domain.usecase

import fr.m6.m6replay.helper.UpdateCheckResult

import javax.inject.Inject

import tasks.InterstitialTask
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.SplashTasksRunner

import util.function.Transformer

class LoadSplashTasksUseCase @Inject constructor(
    private val splashTasksRunner: SplashTasksRunner)
    : Transformer<LoadSplashTasksUseCase.Param, LoadSplashTasksUseCase.Update> {

    data class Param(
        val isUpdateChecked: Boolean,
        val isInterstitialCompleted: Boolean)

    /**
     * progress and playServicesStatusCode are plain Ints and must always be supplied, while the
     * other outcome fields are nullable.
     */
    data class Update(
        val progress: Int,
        val playServicesStatusCode: Int,
        val isConsentSet: Boolean?,
        val shouldAskMandatorilyExplicitAccountConsent: Boolean?,
        val shouldCompleteAccount: Boolean?,
        val updaterContent: UpdateCheckResult.UpdaterContent?,
        val interstitialContent: InterstitialTask.Result.InterstitialContent?,
        val errorCode: String?
    )
}
