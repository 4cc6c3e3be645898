package navigationgroup

import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup

/** The type of the group whose entries are actions of a screen's toolbar. */
private const val TOOLBAR_GROUP_TYPE = "toolbar"

/** The entries of the toolbar groups, in order. */
fun List<NavigationGroup>.toToolbarEntries(): List<NavigationEntry> =
    filter { it.type == TOOLBAR_GROUP_TYPE }.flatMap { it.entries }

/** The entries of every other group (a screen's tabs), in order. */
fun List<NavigationGroup>.toContentEntries(): List<NavigationEntry> =
    filter { it.type != TOOLBAR_GROUP_TYPE }.flatMap { it.entries }
