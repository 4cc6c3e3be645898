/*
 * Toothpick factory that builds an AutoLoginTask from a UserManager2 and an AccountTaggingPlan,
 * looked up in that order in the scope it is given; getTargetScope returns that scope unchanged.
 * All annotation checks return false, so no scoping or singleton handling applies and each
 * createInstance call constructs a new task.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

class AutoLoginTask__Factory : Factory<AutoLoginTask> {

    override fun createInstance(scope: Scope): AutoLoginTask {
        val scope = getTargetScope(scope)

        return AutoLoginTask(
            scope.getInstance(UserManager2::class.java),
            scope.getInstance(AccountTaggingPlan::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
