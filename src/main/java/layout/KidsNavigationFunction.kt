/*
 * Checks fetched navigation groups and pushes Unit onto the server's kidsNavigationFound stream
 * when a navigation not named "kids" links to the kids section.
 */
package layout

import com.obnomex.component.layout.model.navigation.NavigationGroup
import fr.m6.m6replay.feature.layout.api.LayoutServer
import fr.m6.m6replay.feature.layout.model.SectionTarget

class KidsNavigationFunction(
    private val server: LayoutServer,
    private val navigationName: String
) : (List<NavigationGroup>) -> Unit {
    override fun invoke(navigationGroups: List<NavigationGroup>) {
        // signals when a non-kids navigation contains an entry targeting the "kids" section
        if (navigationName != "kids" &&
            navigationGroups.flatMap { it.entries }.any { (it.target as? SectionTarget)?.section == "kids" }
        ) {
            // Emitted at most once per call however many entries match, since any stops at the
            // first hit.
            server.kidsNavigationFound.onNext(Unit)
        }
    }
}
