package navigation

/**
 * Marks the navigation context store that navigation use cases consult when a request leads to
 * another section or profile. The store itself is reached through [NavigationContextSupplier].
 */
interface AccessChecker {

    /**
     * Moves the context to the given profile; true when it was another one.
     */
    fun shouldChangeContext(profileUid: String): Boolean

    /**
     * Leaves the current profile.
     */
    fun clear()
}
