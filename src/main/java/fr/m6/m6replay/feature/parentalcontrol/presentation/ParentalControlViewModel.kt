/*
 * Exposes the parental control screen's state as LiveData and loads it once, when the view model
 * is built. The init block asks the server for the logged-in account's parental restriction and
 * turns it into content ratings through ParentalRestrictionContentRatingMapper. On the main thread
 * it maps each rating to a Locked or Unlocked state, with texts from the resource provider. Any
 * failure sets an Error state, including having no logged-in account, and onCleared releases the
 * subscription.
 */
package fr.m6.m6replay.feature.parentalcontrol.presentation

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import fr.m6.m6replay.common.exception.UserNotLoggedException
import fr.m6.m6replay.feature.parentalcontrol.usecase.GetParentalControlContentRatingUseCase
import fr.m6.m6replay.model.replay.rating.ContentRating
import javax.inject.Inject
import app.parentalcontrol.rating.ParentalRestrictionContentRatingMapper
import parentalcontrol.ParentalControlResourceProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import hu.welnovik.android.rtlmost.R

class ParentalControlViewModel @Inject constructor(
        getParentalControlContentRatingUseCase: GetParentalControlContentRatingUseCase,
        private val resourceProvider: ParentalControlResourceProvider
) : ViewModel() {

    /**
     * Holds the init subscription so that onCleared can stop it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays Initial if the mapper emits no rating; otherwise it holds the latest state set on the
     * main thread by the init subscription.
     */
    val state: MutableLiveData<ViewState> = MutableLiveData(ViewState.Initial)

    init {
        val getParentalControlUseCase = getParentalControlContentRatingUseCase.getParentalControlUseCase
        // If there is no account or no id, no request is sent and the Single fails with
        // UserNotLoggedException, which ends in the Error state.
        val parentalControl = getParentalControlUseCase.userManager.getAccount()
                ?.id
                ?.let { userId ->
                    val server = getParentalControlUseCase.parentalControlServer
                    server.api.getParentalRestriction(server.platformCode, userId)
                }
                ?: Single.error(UserNotLoggedException())
        // Adds the subscription to the disposables
        parentalControl
                .flatMapObservable(ParentalRestrictionContentRatingMapper(getParentalControlContentRatingUseCase))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rating: ContentRating ->
                    if (rating.sortOrder > 0) {
                        // A sortOrder above 0 selects Locked: for example, sortOrder 3 gives
                        // Locked with getProtectedContentMessage(3), while 0 or a negative value
                        // takes the Unlocked branch.
                        state.setValue(ViewState.Content2.Locked(
                                iconRes = R.drawable.ic_lock,
                                title = resourceProvider.getActiveTitle(),
                                message = resourceProvider.getProtectedContentMessage(rating.sortOrder),
                                description = resourceProvider.getConfigurationInfoMessage()
                        ))
                    } else {
                        state.setValue(ViewState.Content2.Unlocked(
                                iconRes = R.drawable.ic_lock,
                                title = resourceProvider.getInactiveTitle(),
                                message = resourceProvider.getProtectedContentAuthorizedMessage(),
                                description = resourceProvider.getConfigurationInfoMessage()
                        ))
                    }
                }, {
                    // An error from the account check, the request or the mapper replaces the
                    // state with the loading error text; completion leaves the last state as it
                    // is.
                    state.setValue(ViewState.Error(resourceProvider.getRestrictionLoadingError()))
                }, {
                }).addTo(disposables)
    }

    override fun onCleared() {
        // Disposing stops the pending request and its callbacks, so no state is set after the view
        // model is cleared.
        disposables.dispose()
    }

    sealed class ViewState {
        object Initial : ViewState()

        sealed class Content2 : ViewState() {
            class Locked(
                    @DrawableRes val iconRes: Int,
                    val title: String,
                    val message: String,
                    val description: String
            ) : Content2()

            class Unlocked(
                    @DrawableRes val iconRes: Int,
                    val title: String,
                    val message: String,
                    val description: String
            ) : Content2()

            class Info(
                    @DrawableRes val iconRes: Int, val title: String, val description: String
            ) : Content2()
        }

        data class Error(val errorMessage: String) : ViewState()
    }
}
