/*
 * Drives the logout confirmation dialog through a LiveData ViewState. On creation it checks on an
 * io thread whether downloads exist, builds the dialog texts around the account email and posts
 * Content. A positive click runs the logout use case. Both subscriptions share one
 * CompositeDisposable that is cleared in onCleared, so pending work stops when the ViewModel is
 * discarded.
 */
package fr.m6.m6replay.feature.logout.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import authentication.LogoutUserUseCase
import fr.m6.m6replay.feature.offline.download.HasDownloadsUseCase
import account2.AccountRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.logout.dialog.LogoutClickHandler
import app.logout.dialog.LogoutErrorHandler
import app.logout.dialog.LogoutStringResources

class LogoutDialogViewModel @Inject constructor(
    hasDownloadsUseCase: HasDownloadsUseCase,
    private val logoutUserUseCase: LogoutUserUseCase,
    private val gigyaManager: AccountRepository,
    val resourceManager: LogoutStringResources
) : ViewModel() {

    /**
     * Content carries the dialog texts, Loading shows progress, Empty marks a finished logout and
     * Error carries the failure texts.
     */
    sealed class ViewState {
        data class Content(
            val contentText: String,
            val positiveButtonText: String,
            val negativeButtonText: String
        ) : ViewState()

        object Loading : ViewState()
        object Empty : ViewState()
        data class Error(val errorContentText: String, val errorButtonText: String) :
            ViewState()
    }

    /**
     * Starts as Loading so the dialog shows progress until the downloads check posts Content.
     */
    val state = MutableLiveData<ViewState>(ViewState.Loading)

    private var compositeDisposable = CompositeDisposable()

    init {
        // If the downloads check fails, the error becomes false, so the dialog falls back to the
        // no-downloads message.
        hasDownloadsUseCase.get().subscribeOn(Schedulers.io())
            .onErrorReturnItem(false)
            .subscribe(Consumer { hasDownloads ->
                val viewModel = gigyaManager.account
                // With no account or no profile email, an empty string is formatted into the
                // message.
                val email = viewModel?.getProfile()?.email ?: ""

                // For example, hasDownloads true gives getMessageFor(email), while false gives
                // getLabelFor(email).
                val contentText = if (hasDownloads) {
                    resourceManager.getMessageFor(email)
                } else {
                    resourceManager.getLabelFor(email)
                }

                // The positive button shows cancelLabel and the negative one shows confirmLabel;
                // onPositiveButtonClick is the action that logs out.
                val positiveButtonText =
                    resourceManager.cancelLabel
                val negativeButtonText =
                    resourceManager.confirmLabel

                // Emitted from the background scheduler thread
                state.postValue(
                    ViewState.Content(
                        contentText,
                        positiveButtonText,
                        negativeButtonText
                    )
                )
            }).also {
                compositeDisposable.add(it)
            }
    }

    /**
     * Logs out: Loading while the logout runs, Empty once it completes, Error if it fails.
     */
    fun onPositiveButtonClick() {
        // state.value is set directly here, unlike the postValue in init, and LiveData only allows
        // that on the main thread.
        compositeDisposable.add(
            logoutUserUseCase()
                .doOnSubscribe(LogoutClickHandler(this))
                .subscribe({ state.value = ViewState.Empty }, LogoutErrorHandler(this))
        )
    }

    /**
     * clear disposes both subscriptions, so neither the downloads callback nor the logout
     * callbacks run afterwards.
     */
    override fun onCleared() {
        compositeDisposable.clear()
    }

}
