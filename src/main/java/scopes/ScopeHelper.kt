package scopes

import toothpick.Scope

/**
 * Scope lookups of the generated Toothpick factories.
 */
object ScopeHelper {
    /**
     * The root scope of [scope]. [scopeName] and [expression] name the argument and the looked-up
     * value in the error thrown when either is missing.
     */
    @JvmStatic
    fun rootScopeOf(scope: Scope?, scopeName: String, expression: String): Scope {
        requireNotNull(scope) { "Parameter specified as non-null is null: $scopeName" }
        return checkNotNull(scope.rootScope) { "$expression must not be null" }
    }
}
