package navigation

import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry

/**
 * Whether opening this entry selects it in the navigation (the tab shows its content). A Url
 * entry opens outside the app, so its tab is not selected.
 */
fun NavigationEntry.isSelectable(): Boolean = target !is Target.Url
