package layouttarget

/**
 * Navigation switches read from the app configuration.
 */
interface NavigationConfig {
    fun isHandlePlayerTargetInCatalogOn(): Boolean
}
