/*
 * Supplies BellaVioDataCollector to Toothpick, building it in the scope chosen by getTargetScope
 * and pulling the operator detector, account session and status use case from that scope.
 */
package fr.m6.m6replay.feature.bellavio

import account2.AccountSession
import fr.m6.m6replay.feature.bellavio.domain.usecase.BellaVioStatusUseCase
import fr.m6.m6replay.feature.operator.OperatorDetector
import scopes.ScopeHelper
import toothpick.Factory
import toothpick.Scope

class BellaVioDataCollector__Factory : Factory<BellaVioDataCollector> {
    override fun getTargetScope(scope: Scope): Scope {
        // The instance is created in the scope returned by ScopeHelper.rootScopeOf, not the caller's
        // scope. All three dependencies must be reachable from that scope.
        return ScopeHelper.rootScopeOf(scope, "scope", "scope.rootScope")
    }

    override fun createInstance(scope: Scope): BellaVioDataCollector {
        // createInstance calls getTargetScope itself, so the root-scope rule also holds when it is
        // called directly.
        val targetScope = getTargetScope(scope)
        val bellaVioDataCollector = BellaVioDataCollector(
            operatorDetector = targetScope.getInstance(OperatorDetector::class.java) as OperatorDetector,
            accountProvider = targetScope.getInstance(AccountSession::class.java) as AccountSession,
            bellaVioStatusUseCase = targetScope.getInstance(BellaVioStatusUseCase::class.java) as BellaVioStatusUseCase
        )

        return bellaVioDataCollector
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
        // The scope and singleton flags are both true, matching the class's @Singleton, so
        // Toothpick keeps one collector in the target scope. Later lookups reuse it instead of
        // starting another account and operator subscription.
        return true
    }

    override fun hasSingletonAnnotation(): Boolean {
        return true
    }

}
