package headers

import toothpick.Scope

/**
 * Holds the application scope, set once at start.
 */
object HeadersMerger {
    @JvmField
    var scope: Scope? = null
}
