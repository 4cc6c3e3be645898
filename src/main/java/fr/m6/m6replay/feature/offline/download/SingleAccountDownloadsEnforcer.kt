package fr.m6.m6replay.feature.offline.download

import app.connection.UserStoreSupplier
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton
import usermodel.UserState

/**
 * Singleton, so the init subscription below is created only once per scope.
 */
@Singleton
class SingleAccountDownloadsEnforcer
@Inject
constructor(
    userStore: UserStoreSupplier,
    private val getContentIdsFromOtherAccountsUseCase: GetContentIdsFromOtherAccountsUseCase,
    private val downloadManager: DownloadManager
) {

    init {
        // For each logged-in account, downloads found for other accounts are deleted;
        // switchMapMaybe drops a lookup still running when the state changes; a failed lookup is skipped.
        userStore
            .observeConnectionState()
            .observeOn(AndroidSchedulers.mainThread())
            .mapOptional(AccountIdMapper::invoke)
            .switchMapMaybe { accountId ->
                getContentIdsFromOtherAccountsUseCase(accountId)
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { contentIds ->
                contentIds.forEach(downloadManager::delete)
            }
            .subscribe()
    }

    // Only Connected with a non-null user id yields a value, so logging out deletes nothing.
    private object AccountIdMapper : (UserState) -> Optional<String> {
        override fun invoke(userState: UserState): Optional<String> =
            when (userState) {
                is UserState.Connected -> userState.user.id
                else -> null
            }.let { Optional.ofNullable(it) }
    }
}
