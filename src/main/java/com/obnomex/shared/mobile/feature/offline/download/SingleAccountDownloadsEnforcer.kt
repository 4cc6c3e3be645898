/*
 * Deletes the downloads of other accounts whenever the active profile changes. The init block
 * subscribes to the user store and asks for content ids that belong to other accounts on each
 * change. Each non-empty result is passed to the download manager for deletion on the main thread.
 * The subscription is started at construction and never disposed, so it runs for the life of this
 * singleton.
 */
package com.obnomex.shared.mobile.feature.offline.download

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.rxjava3.internal.functions.Functions
import fr.m6.m6replay.feature.offline.download.DownloadManager
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import app.connection.UserStoreSupplier

/**
 * Ensure a single account per device has downloads.
 *
 * Downloads are removed when another account has been logged in.
 */
@Singleton
class SingleAccountDownloadsEnforcer @Inject internal constructor(
    userStore: UserStoreSupplier,
    private val getContentIdsFromOtherAccountsUseCase: GetContentIdsFromOtherAccountsUseCase,
    private val downloadManager: DownloadManager,
) {
    init {
        // Compares only profileId, so updates that change other user fields but keep the profile
        // do not start a new check; the first emission always passes.
        val userChanges = userStore.observe().observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged { previous, next ->
            previous.profileId == next.profileId
        }
        // With delayErrors set to false, an error from any lookup ends the whole stream and stops
        // all later checks.
        val otherAccountsContentIds = ObservableFlatMapSingle(userChanges, { getContentIdsFromOtherAccountsUseCase() }, false)
            .observeOn(AndroidSchedulers.mainThread())
        ObservableDoOnEach(
            otherAccountsContentIds,
            { contentIds ->
                if (contentIds.isNotEmpty()) {
                    // An empty id list skips the delete call.
                    downloadManager.deleteDownloads(contentIds)
                }
            },
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION,
        ).subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }
}
