/*
 * Registers a new block request's Disposable with the view model, replacing any entry stored
 * earlier under the same block index.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import io.reactivex.disposables.Disposable

internal class BlockItemClickHandler(private val model: EntityLayoutViewModel, private val blockIndex: Int) : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        // cancelBlockRequest is called before put, which then overwrites the stored entry for that
        // index.
        model.cancelBlockRequest(blockIndex)
        model.blockRequests.put(blockIndex, disposable)
        model.compositeDisposable.add(disposable)
    }
}
