package app.download

import app.content3.CatalogContent
import fr.m6.m6replay.feature.offline.video.presentation.LocalVideoListFragment

/**
 * Forwards secondary action clicks on an item to the fragment.
 */
class ItemSecondaryActionFunction(fragment: LocalVideoListFragment) : (List<CatalogContent>, CatalogContent, Int) -> Unit by fragment::onItemSecondaryActionClickListener
