package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import com.google.firebase.heartbeatinfo.TaskCallable
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single
import splash.SplashTask
import splash.SplashTaskResult

class BundleTask @Inject constructor(
    val context: Context
) : SplashTask {

    /**
     * Work is deferred until subscription; errors from the callable are not caught here.
     */
    override fun execute(): Single<SplashTaskResult> {
        return Single.fromCallable(TaskCallable(this, 9))
    }
}
