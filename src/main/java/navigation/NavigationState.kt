package navigation

import com.obnomex.component.layout.model.navigation.NavigationGroup

/**
 * The latest navigation the layout server loaded, with the section code it was loaded for.
 * EMPTY holds no section code and no group, until a navigation is consumed.
 */
data class NavigationState(
    val sectionCode: String?,
    val navigation: List<NavigationGroup>,
) {
    companion object {
        val EMPTY = NavigationState(null, emptyList())
    }
}
