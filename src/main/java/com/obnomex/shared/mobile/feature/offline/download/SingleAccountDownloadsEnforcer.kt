package com.obnomex.shared.mobile.feature.offline.download

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Singleton
import lj0.b_2
import fr.m6.m6replay.feature.offline.download.DownloadManager
import rj0.n0_2
import rj0.z_2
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
    /**
     * The pipeline starts in the constructor, so enforcement begins as soon as the singleton is
     * first created.
     */
    init {
        // Users are compared by profileId only; changes to other fields count as the same user.
        val userChanges = b_2(userStore.observe().k(AndroidSchedulers.mainThread())) { previous, next ->
            previous.profileId == next.profileId
        }
        val otherAccountsContentIds = n0_2(userChanges, { getContentIdsFromOtherAccountsUseCase() }, false)
            .k(AndroidSchedulers.mainThread())
        z_2(
            otherAccountsContentIds,
            { contentIds ->
                if (contentIds.isNotEmpty()) {
                    downloadManager.deleteDownloads(contentIds)
                }
            },
            jj0.c.d,
            jj0.c.c,
            jj0.c.c,
        ).o(jj0.c.d, jj0.c.e, jj0.c.c)
    }
}
