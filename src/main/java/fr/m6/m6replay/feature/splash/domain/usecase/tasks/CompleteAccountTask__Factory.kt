/*
 * Toothpick factory that builds a CompleteAccountTask from a Context, an IsAccountCompleteUseCase
 * and a UserManager2, looked up in that constructor order in the scope passed in. getTargetScope
 * returns that scope unchanged. All five annotation checks return false, so no scope, singleton or
 * releasable handling applies and every createInstance call produces a new task.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2
import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase

class CompleteAccountTask__Factory : Factory<CompleteAccountTask> {

    override fun createInstance(scope: Scope): CompleteAccountTask {
        val scope = getTargetScope(scope)

        return CompleteAccountTask(
            scope.getInstance(Context::class.java),
            scope.getInstance(IsAccountCompleteUseCase::class.java),
            scope.getInstance(UserManager2::class.java)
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
