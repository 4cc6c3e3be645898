package layout

import com.obnomex.component.layout.model.Layout
import fr.m6.m6replay.feature.layout.api.LayoutServer
import m90.x_2

/**
 * Maps a layout response to a Layout through the server's parseResponse.
 */
class GetLayoutFunction(private val server: LayoutServer) : (x_2<Layout>) -> Layout {
    override fun invoke(response: x_2<Layout>): Layout {
        return server.parseResponse(response)
    }
}
