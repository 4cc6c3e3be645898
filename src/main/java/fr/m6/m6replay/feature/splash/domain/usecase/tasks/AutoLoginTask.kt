/*
 * Splash task that asks UserManager2 whether to auto-login. If so, it runs autoLogin and maps the
 * value through AutoLoginFunction; otherwise it answers at once. Any error reaching onErrorReturn,
 * from either step, is turned into a result by the ActionHandler given there.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import app.config.sources.ActionHandler
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import bootstrap.StartupTaskSupplier
import javax.inject.Inject
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle
import io.reactivex.Single
import splash.AutoLoginFunction
import splash.SplashTask
import splash.SplashTaskResult
import user.UserManager2

class AutoLoginTask @Inject constructor(
    val userManager: UserManager2,
    val taggingPlan: AccountTaggingPlan
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        return userManager.shouldAutoLogin()
            .flatMap { shouldAutoLogin ->
                if (shouldAutoLogin) {
                    // Falls back to the supplied single when auto-login completes without a value
                    MaybeSwitchIfEmptySingle(
                        userManager.autoLogin().map(AutoLoginFunction(this)),
                        Single.defer(StartupTaskSupplier(this, 3))
                    )
                } else {
                    // When auto-login is not wanted, autoLogin is never called and the task emits
                    // SplashTaskResult(true, true).
                    Single.just(SplashTaskResult(true, true))
                }
            }
            .onErrorReturn(ActionHandler(this, 1))
    }

}
