/*
 * Splash task whose result comes from a DatabaseCallable built around this task;
 * Single.fromCallable defers that call until subscription and emits whatever it returns or throws.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import app.config.sources.RemoteConfig
import config.Config
import database.DatabaseCallable
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single
import splash.SplashTask
import splash.SplashTaskResult

class AccountTask @Inject constructor(
    val context: Context,
    val config: Config,
    val playerConfig: RemoteConfig
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        return Single.fromCallable(DatabaseCallable(this, 12))
    }

}
