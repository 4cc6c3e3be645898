/*
 * Given a title, calls the view model's openDownloadDestination with the layout, block and page
 * ids fixed at construction.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

class ShowTitleAction(
    private val model: EntityLayoutViewModel,
    private val layoutId: String,
    private val blockId: String,
    private val pageId: String
) : (String) -> Unit {
    override fun invoke(title: String) =
        model.openDownloadDestination(layoutId, blockId, pageId, title)
}
