/*
 * Builds the default search screen from three streams: recommended videos, most viewed programs
 * and top videos of the day. It exposes their combined latest values as LiveData. The first two
 * restart whenever the premium authentication state changes and load only for an authenticated
 * user; recommendations also need the config value searchRecommendedVideosOn to equal 1. Each
 * stream first emits five null placeholders, then the loaded list, and falls back to an empty list
 * on error so the combination keeps emitting.
 */
package fr.m6.m6replay.feature.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth3.AuthenticatedUserInfo
import config.Config
import fr.m6.m6replay.feature.search.api.LeaderboardsServer
import fr.m6.m6replay.feature.search.api.UserRecommendationsServer
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.model.replay.rating.ContentRating
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import livedata.LiveDataUtils
import fr.m6.m6replay.manager.ContentRatingManager
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import result.SearchResults
import fr.m6.m6replay.feature.search.usecase.SearchMostViewedProgramsUseCase
import fr.m6.m6replay.feature.search.usecase.SearchRecommendationsUseCase
import fr.m6.m6replay.feature.search.usecase.SearchTopDayVideosUseCase
import javax.inject.Inject

class DefaultSearchViewModel @Inject internal constructor(
    val config: Config,
    private val userRecommendationsServer: UserRecommendationsServer,
    leaderboardsServer: LeaderboardsServer,
    premiumAuthenticationStrategy: PremiumAuthenticationStrategy,
    private val contentRatingManager: ContentRatingManager<ContentRating>
) : ViewModel() {
    private val disposables = CompositeDisposable()

    //region Recommendations

    private val searchRecommendations: Observable<List<Media?>> =
        premiumAuthenticationStrategy.stateStream.switchMap { authenticationInfo ->
            (if (config.getInt("searchRecommendedVideosOn") == 1 && authenticationInfo is AuthenticatedUserInfo) {
                // switchMap drops the request made for a previous authentication state as soon as
                // a new state arrives.
                SearchRecommendationsUseCase(userRecommendationsServer, authenticationInfo, contentRatingManager)
                    .execute().toObservableWithPlaceholders(5)
            } else {
                // When the user is not signed in or the feature is off, a single empty list is
                // emitted so combineLatest still gets a value for this section.
                Observable.just(emptyList<Media?>())
            }).subscribeOn(Schedulers.io()).onErrorReturn { emptyList() }
        }

    /**
     * Example: at start combineLatest has one placeholder list from each stream, so results first
     * holds 5 + 5 + 5 nulls, and each section is then replaced as its data loads.
     */
    private val mostViewedPrograms: Observable<List<Program?>> =
        premiumAuthenticationStrategy.stateStream.switchMap { authenticationInfo ->
            (if (authenticationInfo is AuthenticatedUserInfo) {
                SearchMostViewedProgramsUseCase(userRecommendationsServer, authenticationInfo, contentRatingManager)
                    .execute().toObservableWithPlaceholders(5)
            } else {
                Observable.just(emptyList<Program?>())
            }).subscribeOn(Schedulers.io()).onErrorReturn { emptyList() }
        }

    /**
     * Unlike the two streams above, this one is not tied to the authentication state.
     */
    private val topVideos: Observable<List<Media?>> =
        SearchTopDayVideosUseCase(leaderboardsServer, contentRatingManager)
            .execute().toObservableWithPlaceholders(5)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { emptyList() }

    //endregion

    //region Results

    /**
     * Exposes all the search results.
     *
     * The default search results contains, sequentially:
     * - search recommendations
     * - most viewed programs
     * - top videos
     */
    val results: MutableLiveData<SearchResults> = LiveDataUtils.toLiveData(
        Observable.combineLatest(
            searchRecommendations,
            mostViewedPrograms,
            topVideos,
            Function3 { searchRecommendations: List<Media?>, mostViewedPrograms: List<Program?>, topVideos: List<Media?> ->
                SearchResults(searchRecommendations, mostViewedPrograms, topVideos)
            }
        ),
        disposables,
        true
    )

    //endregion

    //region Lifecycle

    override fun onCleared() {
        // clear() ends every subscription held in disposables but, unlike dispose(), leaves the
        // container usable.
        disposables.clear()
    }

    //endregion

    /**
     * Emits [size] null placeholders first, then the loaded items.
     */
    private inline fun <reified T> Single<List<T>>.toObservableWithPlaceholders(size: Int): Observable<List<T?>> =
        toObservable()
            .map<List<T?>> { it }
            .startWith(arrayOfNulls<T>(size).toList())

    companion object {
        const val INITIAL_INDEX = 0
    }
}
