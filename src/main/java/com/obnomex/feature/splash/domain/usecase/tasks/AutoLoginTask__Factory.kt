package com.obnomex.feature.splash.domain.usecase.tasks

import app.tracking2.ErrorReporter
import com.obnomex.utils.user.UserManager
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import toothpick.Factory
import toothpick.Scope

class AutoLoginTask__Factory : Factory<AutoLoginTask> {

    override fun createInstance(scope: Scope): AutoLoginTask {
        val targetScope = getTargetScope(scope)
        return AutoLoginTask(
            targetScope.getInstance(UserManager::class.java),
            targetScope.getInstance(AccountTaggingPlan::class.java),
            targetScope.getInstance(ErrorReporter::class.java),
        )
    }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false
}
