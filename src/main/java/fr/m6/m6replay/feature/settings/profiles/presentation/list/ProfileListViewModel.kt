/*
 * Loads the profile list once, when the view model is created, and exposes it as LiveData for the
 * list screen. The init block sets Empty and then subscribes to the use case on the main thread.
 * On success it keeps the raw profiles for click lookups and publishes mapped display models; on
 * error it publishes Failure. The fragment both writes and observes navigationEvents. The
 * subscription is held in disposables until onCleared.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.click.ProfileListItem
import app.click.ProfileListModel
import event.Event
import app.platform.Result
import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.profiles.domain.GetProfileListUseCase
import fr.m6.m6replay.feature.profiles.presentation.list.ProfileListResourceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ProfileListViewModel @Inject constructor(getProfileListUseCase: GetProfileListUseCase, private val resourceManager: ProfileListResourceManager,  val taggingPlan: ProfileTaggingPlan) : ViewModel() {
    val navigationEvents = MutableLiveData<Event<ProfileListItem>>()
    internal val listState = MutableLiveData<app.platform.Result<List<ProfileListModel>>>()
    private val disposables = CompositeDisposable()
    /**
     * Same order as the models in listState, so a list position maps to a profile; null until the
     * first emission.
     */
    var profiles: List<Profile>? = null

    init {
        listState.value = Result.Empty
        // observeOn the main thread is required because LiveData.value may only be set on the main
        // thread.
        disposables.add(getProfileListUseCase.getProfileList().observeOn(AndroidSchedulers.mainThread()).subscribe(
                { profiles: List<Profile> ->
                    this.profiles = profiles
                    // A profile without an avatar gives a model with a null key and a null name.
                    listState.value = Result.Success(profiles.map { ProfileListModel(it.username, it.avatar?.imageExternalKey, it.avatar?.name) })
                },
                { error: Throwable -> listState.value = Result.Failure(error) }))
    }

    override fun onCleared() {
        // Stops a pending load from writing to the LiveData after the view model is cleared.
        disposables.dispose()
    }

}
