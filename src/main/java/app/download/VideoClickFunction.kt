package app.download

import app.content3.CatalogContent
import fr.m6.m6replay.feature.offline.video.viewmodel.LocalVideoListViewModel

/**
 * Dispatches item clicks: a downloaded item opens the local media,
 * any other item opens its contextual download actions.
 */
class VideoClickFunction(viewModel: LocalVideoListViewModel) : (List<CatalogContent>, CatalogContent) -> Unit by viewModel::onVideoClick
