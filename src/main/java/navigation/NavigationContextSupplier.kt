package navigation

import com.obnomex.component.navigation.presentation.NavigationContext

/**
 * Holds the current section and profile the user navigates in.
 */
interface NavigationContextSupplier {
    val navigationContext: NavigationContext

    /**
     * A null argument keeps the current value. Returns true only when the context changed.
     */
    fun updateContext(section: String? = null, profileUid: String? = null): Boolean
}
