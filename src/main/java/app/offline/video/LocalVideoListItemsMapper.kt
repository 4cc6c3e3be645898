package app.offline.video

import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel

/**
 * Wraps the pair into a content change without altering it; a null Program is passed on as null.
 */
object LocalVideoListItemsMapper: (Pair<Program?, List<MediaFileInfoModel>>) -> LocalVideoListViewModel.Action.ChangeContentAction{
    override fun invoke(pair: Pair<Program?, List<MediaFileInfoModel>>): LocalVideoListViewModel.Action.ChangeContentAction {
        return LocalVideoListViewModel.Action.ChangeContentAction(pair.first, pair.second)
    }
}
