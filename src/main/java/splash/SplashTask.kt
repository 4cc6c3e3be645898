/*
 * One startup step that runs asynchronously and emits a single SplashTaskResult or an error.
 */
package splash

import io.reactivex.rxjava3.core.Single

interface SplashTask {
    fun execute(): Single<SplashTaskResult>
}
