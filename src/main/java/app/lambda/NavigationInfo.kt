/*
 * Pairs a section code with its navigation groups; empty holds a blank code and no groups.
 */
package app.lambda

import com.obnomex.component.layout.model.navigation.NavigationGroup

data class NavigationInfo(
    val sectionCode: String,
    val navigation: List<NavigationGroup>
) {

    companion object {

        val empty = NavigationInfo("", emptyList())
    }
}
