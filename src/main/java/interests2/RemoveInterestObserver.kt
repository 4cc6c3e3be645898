/*
 * Handles one remove-interest request. On subscribe it disposes any earlier request stored under
 * the same interest id, stores its own Disposable there and marks the cell as loading. Success
 * moves the selected tab back by one and unchecks the cell; failure restores it to checked.
 */
package interests2

import app.widget2.CellState
import fr.m6.m6replay.feature.interests.presentation.InterestsViewModel
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

internal class RemoveInterestObserver(private val viewModel: InterestsViewModel, private val position: Int, private val interest: InterestUi) : CompletableObserver {

    override fun onComplete() {
        val tab = viewModel.currentTab
        viewModel.selectTab(tab - 1)

        viewModel.updateInterest(position, interest.id, CellState.UNCHECKED)
    }

    override fun onError(e: Throwable) {
        viewModel.updateInterest(position, interest.id, CellState.CHECKED)
    }

    override fun onSubscribe(d: Disposable) {
        val interestId = interest.id

        viewModel.disposables[interestId]?.dispose()
        viewModel.disposables.put(interestId, d)

        viewModel.updateInterest(position, interestId, CellState.LOADING)
    }
}
