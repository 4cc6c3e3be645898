/*
 * Reports the user's auto-login success through the task's tagging plan, then returns a Maybe
 * holding a successful result that lets child tasks run.
 */
package splash

import io.reactivex.Maybe
import fr.m6.m6replay.user.User
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.AutoLoginTask

class AutoLoginFunction(private val task: AutoLoginTask) : Function1<User, Any> {

    override fun invoke(user: User): Any {
        task.taggingPlan.reportAutoLoginSuccessEvent(user)
        return Maybe.just(SplashTaskResult(succeeded = true, canExecuteChildrenTasks = true))
    }
}
