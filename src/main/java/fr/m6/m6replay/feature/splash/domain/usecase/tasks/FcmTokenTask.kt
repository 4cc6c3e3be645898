/*
 * Fetches the Firebase messaging token, stores it in the push manager and turns the token's
 * presence into a splash task result. A failed fetch stores null rather than failing the Single.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.push.PushManager
import io.reactivex.rxjava3.core.Single
import splash.SplashTask
import splash.SplashTaskResult

class FcmTokenTask(
    private val appManager: AppManager,
    private val pushManager: PushManager,
    private val context: Context
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        return Single.fromCallable {
            try {
                // Tasks.await blocks until the token task finishes, so the Single has to be
                // subscribed off the main thread.
                Tasks.await(FirebaseMessaging.getInstance().token)
            } catch (err: Exception) {
                null
            }.also {
                pushManager.setPushToken(it)
            }

            var succeeded = true
            var canExecuteChildrenTasks = true

            // A missing token blocks the children only when Play Services are mandatory.
            if (appManager.isPlayServicesMandatory && !pushManager.hasToken()) {
                canExecuteChildrenTasks = false
            }
            // All four conditions must hold for failure, so having a token keeps succeeded true.
            if (context.run { pushNotification } && !pushManager.hasToken() && pushManager.hasPushSolution() && appManager.isPlayServicesMandatory) {
                succeeded = false
            }

            SplashTaskResult(succeeded, canExecuteChildrenTasks)
        }
    }
}
