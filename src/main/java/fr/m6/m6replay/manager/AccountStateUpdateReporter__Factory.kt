/*
 * Toothpick factory that builds AccountStateUpdateReporter from an AccountRepository and an
 * AccountTaggingPlan resolved from the requesting scope, and declares no scope, singleton or
 * releasable annotations.
 */
package fr.m6.m6replay.manager

import toothpick.Factory
import toothpick.Scope

class AccountStateUpdateReporter__Factory : Factory<fr.m6.m6replay.manager.AccountStateUpdateReporter> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.manager.AccountStateUpdateReporter {
        val current = this
        val targetScope = current.getTargetScope(scope)
        return fr.m6.m6replay.manager.AccountStateUpdateReporter(
            targetScope.getInstance(account2.AccountRepository::class.java) /* gigyaManager */,
            targetScope.getInstance(fr.m6.m6replay.analytics.feature.AccountTaggingPlan::class.java) /* accountTaggingPlan */
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

}
