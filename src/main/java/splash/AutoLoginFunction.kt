package splash

import a60.h_2
import account.User
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.AutoLoginTask

/**
 * Records the user in the tagging plan, then reports success and lets child tasks run.
 */
class AutoLoginFunction(private val task: AutoLoginTask) : Function1<User, Any> {

    override fun invoke(user: User): Any {
        task.taggingPlan.setUser(user)
        return h_2.k(SplashTaskResult(succeeded = true, canExecuteChildrenTasks = true))
    }
}
