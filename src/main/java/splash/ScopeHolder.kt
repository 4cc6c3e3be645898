/*
 * Pairs a Toothpick scope with a mutable binding set that keeps insertion order and drops
 * duplicates.
 */
package splash

import java.util.LinkedHashSet
import toothpick.Scope

class ScopeHolder(val scope: Scope) {
    val bindings: LinkedHashSet<Any> = LinkedHashSet()
}
