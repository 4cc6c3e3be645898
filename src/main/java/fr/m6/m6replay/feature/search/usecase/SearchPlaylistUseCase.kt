/*
 * Wraps the playlist search of SearchServer as a SingleUseCase: execute forwards the query string
 * and returns the server's Single of media without mapping it.
 */
package fr.m6.m6replay.feature.search.usecase

import fr.m6.m6replay.common.usecase.SingleUseCase
import fr.m6.m6replay.feature.search.api.SearchServer
import fr.m6.m6replay.model.replay.Media

import io.reactivex.Single

class SearchPlaylistUseCase(private val server: SearchServer) : SingleUseCase<String, List<Media>> {
    override fun execute(query: String): Single<List<Media>> {
        return server.getPlaylistSearchResult(query)
    }
}
