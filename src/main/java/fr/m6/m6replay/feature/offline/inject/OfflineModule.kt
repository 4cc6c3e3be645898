/*
 * Toothpick module that wires the offline-download feature. It maps feature interfaces to their
 * Android implementations and supplies the storage DAO, WorkManager, image HTTP client and image
 * cache through the nested providers. It also binds two named template id strings. Bindings marked
 * singleton() or providesSingleton() keep one instance in the scope the module is installed in.
 * The OfflineModule$…__Factory classes build the nested providers.
 */
package fr.m6.m6replay.feature.offline.inject

import android.content.Context
import app.action.CallbackRegistry
import app.cache.Cache2
import app.cache.FileCache
import fr.m6.m6replay.concurrent.AndroidMainThreadExecutor
import fr.m6.m6replay.feature.offline.programs.resource.LocalProgramListResourceManager
import app.offline.video.VideoListLabels
import fr.m6.m6replay.manager.AndroidConnectivityChecker
import fr.m6.m6replay.manager.AppManager
import app.policy.ConsentRequester
import app.storage.StorageDao as DownloadApi
import app.tracking2.EventLogger as DownloadDatabaseTaggingPlan
import api.token.TokenRequester
import app.glue.LazyDownloadDatabase
import fr.m6.m6replay.feature.offline.WorkManagerImageDownloader
import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager
import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.feature.offline.expiration.AndroidExpirationTimeResourceManager
import com.obnomex.shared.mobile.feature.offline.presentation.AndroidDownloadStatusDescriptionResourceManager
import fr.m6.m6replay.feature.offline.programs.resource.AndroidLocalProgramListResourceManager
import fr.m6.m6replay.feature.offline.status.DefaultUsersDownloadStatusUpdater
import fr.m6.m6replay.feature.offline.usecase.GetOfflineVideoTitleUseCaseImpl
import fr.m6.m6replay.feature.offline.video.viewmodel.AndroidLocalVideoListResourceManager
import httpclient.normalizeSettings
import okhttp3.OkHttpClient
import com.obnomex.utils.network.useragent.UserAgentInterceptor as AppManagerInterceptor
import expiration.ExpirationTimeResourceManager
import downloader.ImageDownloader
import offline.status.UsersDownloadStatusStore
import ui.DownloadStatusFormatter
import downloadstatus.DownloadStatusDescriptionResourceManager
import binding.DownloadActionResourceManager
import com.obnomex.feature.offline.presentation.mobile.binder.DownloadActionResourceManagerImpl
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import androidx.work.WorkManager
import toothpick.config.Module

class OfflineModule : Module() {
    init {
        bind(LocalProgramListResourceManager::class.java).to(AndroidLocalProgramListResourceManager::class.java)
        bind(VideoListLabels::class.java).to(AndroidLocalVideoListResourceManager::class.java)
        bind(ExpirationTimeResourceManager::class.java).to(AndroidExpirationTimeResourceManager::class.java)
        // providesSingleton() calls DownloadApiProvider.get() once and reuses the result, so the
        // database is reached through a single LazyDownloadDatabase.
        bind(DownloadApi::class.java).toProvider(DownloadApiProvider::class.java).providesSingleton()
        bind(WorkManager::class.java).toProvider(WorkManagerProvider::class.java).providesSingleton()
        // singleton() keeps one WorkManagerImageDownloader for every injection of ImageDownloader.
        bind(ImageDownloader::class.java).to(WorkManagerImageDownloader::class.java).singleton()
        bind(CallbackRegistry::class.java).to(AndroidMainThreadExecutor::class.java)

        // ConsentRequester and UsersDownloadStatusStore each get one shared instance.
        bind(ConsentRequester::class.java).to(AndroidConnectivityChecker::class.java).singleton()
        bind(UsersDownloadStatusStore::class.java).to(DefaultUsersDownloadStatusUpdater::class.java).singleton()

        // The withName qualifiers limit these bindings to injection points marked
        // OfflineImageOkHttpClient or OfflineImageCache. A plain OkHttpClient or Cache2 request
        // does not match them.
        bind(OkHttpClient::class.java).withName(OfflineImageOkHttpClient::class.java).toProvider(OfflineImageOkHttpClientProvider::class.java).providesSingleton()
        bind(Cache2::class.java).withName(OfflineImageCache::class.java).toProvider(OfflineImageCacheProvider::class.java).providesSingleton()

        // One DefaultDownloadManager serves every DownloadManager injection, so its listeners and
        // playerLocalIds are state that all users share.
        bind(DownloadManager::class.java).to(DefaultDownloadManager::class.java).singleton()
        // AndroidDownloadStatusDescriptionResourceManager is bound here to two interfaces, and
        // neither binding uses singleton().
        bind(DownloadStatusFormatter::class.java).to(AndroidDownloadStatusDescriptionResourceManager::class.java)
        // The download sheet's status messages and action labels.
        bind(DownloadStatusDescriptionResourceManager::class.java).to(AndroidDownloadStatusDescriptionResourceManager::class.java)
        bind(DownloadActionResourceManager::class.java).to(DownloadActionResourceManagerImpl::class.java)
        bind(TokenRequester::class.java).to(GetOfflineVideoTitleUseCaseImpl::class.java)
        // These strings can only be injected with the LocalProgramTemplateId or
        // LocalVideoTemplateId qualifier, since this module binds no plain String.
        bind(String::class.java).withName(LocalProgramTemplateId::class.java).toInstance("PosterL")
        bind(String::class.java).withName(LocalVideoTemplateId::class.java).toInstance("HorizontalCard")
    }

    class WorkManagerProvider @Inject constructor(val context: Context) : Provider<WorkManager> {
        override fun get(): WorkManager {
            // applicationContext keeps WorkManager from holding on to a shorter-lived context such
            // as an Activity.
            return WorkManager.getInstance(context.applicationContext)
        }
    }

    /**
     * Uses the same timeouts, interceptor and normalizeSettings call as ImageOkHttpClientProvider,
     * and serves the OfflineImageOkHttpClient binding.
     */
    class OfflineImageOkHttpClientProvider @Inject constructor(
        val appManager: AppManager
    ) : Provider<OkHttpClient> {
        override fun get(): OkHttpClient {
            return OkHttpClient.Builder().apply {
                connectTimeout(10, TimeUnit.SECONDS)
                readTimeout(20, TimeUnit.SECONDS)
                addInterceptor(AppManagerInterceptor(appManager))
                normalizeSettings()
            }.build()
        }
    }

    class OfflineImageCacheProvider @Inject constructor(
        val context: Context
    ) : Provider<Cache2> {
        override fun get(): Cache2 {
            // The cache lives in an offline_images folder under filesDir, which the system does
            // not clear the way it can clear cacheDir.
            return FileCache(File(context.filesDir, "offline_images"), 1)
        }
    }

    class DownloadApiProvider @Inject constructor(
        val context: Context,
        val downloadDatabaseTaggingPlan: DownloadDatabaseTaggingPlan
    ) : javax.inject.Provider<DownloadApi> {
        override fun get(): DownloadApi {
            // Passing this lets DownloadDatabaseFactory read the provider's context.
            // LazyDownloadDatabase receives that factory together with the EventLogger, imported
            // as DownloadDatabaseTaggingPlan.
            return LazyDownloadDatabase(downloadDatabaseTaggingPlan, DownloadDatabaseFactory(this))
        }
    }
}
