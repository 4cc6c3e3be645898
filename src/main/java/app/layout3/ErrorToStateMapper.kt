/*
 * Maps a failed bookmark click to a ChangeMyList for the same source, index and item, with myList
 * set to the opposite of the click's value.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

internal class ErrorToStateMapper(private val state: EntityLayoutViewModel.LayoutMessage.BookmarkClick) : Function1<Throwable, EntityLayoutViewModel.LayoutChange.ChangeMyList> {
    override fun invoke(e1: Throwable): EntityLayoutViewModel.LayoutChange.ChangeMyList {
        return EntityLayoutViewModel.LayoutChange.ChangeMyList(state.source, state.index, state.item, !state.myList)
    }
}
