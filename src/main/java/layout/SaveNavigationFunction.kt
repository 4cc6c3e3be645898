/*
 * Publishes each received list of navigation groups on the server's navigationUpdates stream,
 * wrapped in a NavigationInfo with the navigationKey given at construction.
 */
package layout

import com.obnomex.component.layout.model.navigation.NavigationGroup
import fr.m6.m6replay.feature.layout.api.LayoutServer
import app.lambda.NavigationInfo

class SaveNavigationFunction(
    private val server: LayoutServer,
    private val navigationKey: String
) : (List<NavigationGroup>) -> Unit {
    override fun invoke(navigationGroups: List<NavigationGroup>) {
        server.navigationUpdates.onNext(NavigationInfo(navigationKey, navigationGroups))
    }
}
