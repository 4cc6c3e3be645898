package splash

import io.reactivex.rxjava3.core.Single

/**
 * A splash task that does nothing: it succeeds at once and lets its children run. Tasks with work
 * override execute.
 */
open class BaseSplashTask : SplashTask {
    override fun execute(): Single<SplashTaskResult> = Single.just(SplashTaskResult(true, true))
}
