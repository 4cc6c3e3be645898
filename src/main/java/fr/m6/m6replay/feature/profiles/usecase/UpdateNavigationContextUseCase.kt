/*
 * Turns profile changes into a Single telling whether the navigation context was touched. An
 * update of the current profile, or having no profile, reloads the profiles gate layout and feeds
 * its locks to a RefreshAuthLockResolver built around this use case; deleting the current profile
 * clears the consumer; changes to any other profile emit false. Both uid checks run at
 * subscription, not when apply is called.
 */
package fr.m6.m6replay.feature.profiles.usecase

import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import javax.inject.Inject
import navigation.AccessChecker as NavigationContextConsumer
import app.profiles.LayoutLockCollector
import app.profiles.RefreshAuthLockResolver
import profilestore.ProfileStoreSupplier
import io.reactivex.Single
import util.function.Transformer

class UpdateNavigationContextUseCase @Inject constructor(
    val getLayoutUseCase: GetLayoutUseCase,
    val profileStoreSupplier: ProfileStoreSupplier,
    val navigationContextConsumer: NavigationContextConsumer
) : Transformer<UpdateNavigationContextUseCase.ProfileChange, Single<Boolean>> {

    // Loads the profiles gate layout and moves the navigation context to the current profile's lock in it
    fun updateFromProfilesGate(): Single<Boolean> {
        // The layout request uses fixed arguments; true is emitted once the resolver's Completable
        // completes, and errors from either step arrive as errors instead.
        return getLayoutUseCase.transform(GetLayoutUseCase.Param("main", "frontspace", "profilesgate", 2))
            .map { layout -> LayoutLockCollector(layout) }
            .flatMapCompletable { locks -> RefreshAuthLockResolver(this)(locks) }
            .toSingleDefault(true)
    }

    override fun apply(param: ProfileChange): Single<Boolean> {
        return when (param) {
            is ProfileChange.ProfileUpdated -> {
                // defer reads the current uid at subscription, so a profile switch between apply
                // and subscribe is still seen.
                Single.defer {
                    if (profileStoreSupplier.currentProfileUid == param.profileUid) {
                        updateFromProfilesGate()
                    } else {
                        Single.just(false)
                    }
                }
            }
            is ProfileChange.ProfileDeleted -> {
                // Returns true only when the deleted uid is the current one, after clearing the
                // context.
                Single.fromCallable {
                    val isCurrentProfile = profileStoreSupplier.currentProfileUid == param.profileUid
                    if (isCurrentProfile) {
                        navigationContextConsumer.clear()
                    }
                    isCurrentProfile
                }
            }
            ProfileChange.NoProfile -> {
                updateFromProfilesGate()
            }
        }
    }

    sealed class ProfileChange {
        data class ProfileUpdated(val profileUid: String) : ProfileChange()
        data class ProfileDeleted(val profileUid: String) : ProfileChange()
        object NoProfile : ProfileChange()
    }
}
