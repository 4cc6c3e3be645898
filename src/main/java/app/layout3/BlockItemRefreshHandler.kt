/*
 * Adds each Disposable it receives to the view model's composite disposable, without keying it by
 * any block index.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import io.reactivex.disposables.Disposable

internal class BlockItemRefreshHandler(private val model: EntityLayoutViewModel) : Function1<Disposable, Unit> {

    override fun invoke(disposable: Disposable) {
        model.compositeDisposable.add(disposable)
    }
}
