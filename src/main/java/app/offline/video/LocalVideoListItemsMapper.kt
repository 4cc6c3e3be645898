package app.offline.video

import app.content3.Program2 as Program
import app.content3.CatalogContent
import fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel

/**
 * Wraps the pair into a content change without altering it.
 */
object LocalVideoListItemsMapper {
    fun map(pair: Pair<Program, List<CatalogContent>>): LocalVideoListViewModel.Action.ChangeContent {
        return LocalVideoListViewModel.Action.ChangeContent(pair.first, pair.second)
    }
}
