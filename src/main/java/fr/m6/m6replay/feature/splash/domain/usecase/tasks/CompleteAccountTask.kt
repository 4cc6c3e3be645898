/*
 * Splash task that decides whether the account is complete. It short-circuits to COMPLETE_RESULT
 * when the complete_account_enabled resource is false or no user is connected. Otherwise it runs
 * IsAccountCompleteUseCase, turns its single Boolean into a result through AccountCompleteMapper,
 * and maps errors through ErrorMapper.accountTaskError.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import app.mapping.ErrorMapper
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single
import splash.SplashPayload
import splash.SplashTask
import splash.SplashTaskResult
import fr.m6.m6replay.user.UserManager2
import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase

class CompleteAccountTask @Inject constructor(
    val context: Context,
    val isAccountCompleteUseCase: IsAccountCompleteUseCase,
    val userManager: UserManager2
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        return if (!context.resources.getBoolean(R.bool.complete_account_enabled) || !userManager.isConnected()) {
            Single.just(COMPLETE_RESULT)
        } else {
            Single.fromPublisher(isAccountCompleteUseCase().toFlowable()).map(AccountCompleteMapper)
                .onErrorReturn { ErrorMapper.accountTaskError.apply(it) as SplashTaskResult }
        }
    }

    companion object {

        @JvmField
        val INCOMPLETE_RESULT = SplashTaskResult(false, false, SplashPayload.TogglePayload(false))

        val COMPLETE_RESULT = SplashTaskResult(true, true, SplashPayload.TogglePayload(false))
    }

    object AccountCompleteMapper : (Boolean) -> SplashTaskResult {

        override fun invoke(it: Boolean): SplashTaskResult {
            // For true this gives (true, true, TogglePayload(false)), the same content as
            // COMPLETE_RESULT. For false it gives (false, false, TogglePayload(true)), which
            // differs from INCOMPLETE_RESULT only in the toggle.
            return SplashTaskResult(it, it, SplashPayload.TogglePayload(!it))
        }
    }
}
