/*
 * Wraps the server's parseResponse as a function value that turns a Retrofit response for
 * navigation groups into the parsed list, without any checks of its own.
 */
package layout

import com.obnomex.component.layout.model.navigation.NavigationGroup
import fr.m6.m6replay.feature.layout.api.LayoutServer
import retrofit2.Response

class GetNavigationFunction(private val server: LayoutServer) : (Response<List<NavigationGroup>>) -> List<NavigationGroup> {
    override fun invoke(response: Response<List<NavigationGroup>>): List<NavigationGroup> {
        return server.parseResponse(response)
    }
}
