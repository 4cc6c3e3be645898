package layout

import com.obnomex.component.layout.model.Block
import fr.m6.m6replay.feature.layout.api.LayoutServer
import m90.x_2

/**
 * Maps a block response to a Block through the server's parseResponse.
 */
class GetBlockFunction(private val server: LayoutServer) : (x_2<Block>) -> Block {
    override fun invoke(response: x_2<Block>): Block {
        return server.parseResponse(response)
    }
}
