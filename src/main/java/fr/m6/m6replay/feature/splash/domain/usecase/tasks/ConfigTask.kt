/*
 * Splash task that runs ConfigLoader.load(). On completion it emits the value supplied by
 * LoadCallables.CONFIG_LOADED; on error it emits whatever ThrowableMapper2.CONFIG_ERROR maps the
 * error to.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import app.config.sources.ConfigLoader
import javax.inject.Inject
import loading.LoadCallables
import io.reactivex.Single
import search.results.ThrowableMapper2
import splash.SplashTask
import splash.SplashTaskResult

class ConfigTask @Inject constructor(
    val configLoader: ConfigLoader
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        return configLoader.load()
            .toSingle(LoadCallables.CONFIG_LOADED)
            .onErrorReturn(ThrowableMapper2.CONFIG_ERROR)
    }
}
