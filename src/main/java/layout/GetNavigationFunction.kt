package layout

import com.obnomex.component.layout.model.navigation.NavigationGroup
import fr.m6.m6replay.feature.layout.api.LayoutServer
import m90.x_2

/**
 * Maps a navigation response to its groups through the server's parseResponse.
 */
class GetNavigationFunction(private val server: LayoutServer) : (x_2<List<NavigationGroup>>) -> List<NavigationGroup> {
    override fun invoke(response: x_2<List<NavigationGroup>>): List<NavigationGroup> {
        return server.parseResponse(response)
    }
}
