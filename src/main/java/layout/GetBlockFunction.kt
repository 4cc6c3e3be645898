/*
 * Wraps the server's parseResponse as a function value that turns a Retrofit Block response into
 * its Block, with no checks of its own.
 */
package layout

import com.obnomex.component.layout.model.Block
import fr.m6.m6replay.feature.layout.api.LayoutServer
import retrofit2.Response

class GetBlockFunction(private val server: LayoutServer) : (Response<Block>) -> Block {
    override fun invoke(response: Response<Block>): Block {
        return server.parseResponse(response)
    }
}
