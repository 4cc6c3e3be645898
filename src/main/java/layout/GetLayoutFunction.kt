/*
 * Wraps the server's parseResponse as a function value that turns a Retrofit Layout response into
 * its Layout, with no checks of its own.
 */
package layout

import com.obnomex.component.layout.model.Layout
import fr.m6.m6replay.feature.layout.api.LayoutServer
import retrofit2.Response

class GetLayoutFunction(private val server: LayoutServer) : (Response<Layout>) -> Layout {
    override fun invoke(response: Response<Layout>): Layout {
        return server.parseResponse(response)
    }
}
