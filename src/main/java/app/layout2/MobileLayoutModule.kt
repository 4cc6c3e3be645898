/*
 * Declares the Toothpick bindings the mobile layout screens depend on, mapping each injected
 * interface to its mobile implementation. Bindings ending in singleton yield one shared instance
 * for the scope that installs the module; the others construct a new instance at every injection
 * point. The module only records bindings in its init block, so none of the implementations are
 * created until something in that scope asks for them.
 */
package app.layout2

import app.layout3.DestinationFactory
import com.obnomex.component.layout.data.core.EpgRepositoryImpl
import com.obnomex.feature.epg.presentation.resourcemanager.AndroidEpgResourceManager
import repository.EpgRepository
import resourcemanager.EpgResourceManager
import com.obnomex.component.navigation.presentation.AndroidDestinationFactory
import com.obnomex.shared.mobile.feature.layout.presentation.MobileAndroidDestinationFactory
import layouttarget.TargetPredicate
import fr.m6.m6replay.feature.layout.binder.DefaultDownloadStatusContentDescriptionManager
import fr.m6.m6replay.feature.layout.binder.DefaultTemplateDownloadActionFactory
import com.obnomex.feature.offline.presentation.mobile.binder.DownloadActionResourceManagerImpl
import fr.m6.m6replay.feature.layout.inject.MobileTargetFilter
import fr.m6.m6replay.feature.layout.presentation.MobileAndroidDestinationFactoryImpl
import fr.m6.m6replay.feature.rating.domain.helper.AndroidAppRatingPreferencesHelper
import fr.m6.m6replay.feature.rating.domain.helper.AppRatingPreferencesHelper
import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager
import fr.m6.m6replay.feature.rating.presentation.resourcemanager.ConfigAndroidAppRatingResourceManager
import binding.DownloadActionResourceManager
import layoutbinder.DownloadStatusContentDescriptionManager
import layoutbinder.TemplateDownloadActionFactory
import com.obnomex.feature.stories.domain.NoOpStoriesProvider
import stories.StoriesProvider
import toothpick.config.Module

class MobileLayoutModule : Module() {
    init {
        // Target filtering and destination creation are scoped singletons, so every screen
        // injected from this scope shares the same filter and factory.
        bind(TargetPredicate::class.java).to(MobileTargetFilter::class.java).singleton()
        bind(DestinationFactory::class.java).to(MobileAndroidDestinationFactoryImpl::class.java).singleton()
        // Written with fully qualified names; without singleton, each injection receives its own
        // no-op interceptor.
        bind(stories.StoriesLayoutDataInterceptor::class.java).to(com.obnomex.feature.stories.domain.NoOpStoriesLayoutDataInterceptor::class.java)
        // The home activity and the screens it hosts turn navigation destinations into results here.
        bind(AndroidDestinationFactory::class.java).to(MobileAndroidDestinationFactory::class.java).singleton()
        // These two download resource helpers are unscoped, so each consumer gets a separate
        // instance.
        bind(DownloadStatusContentDescriptionManager::class.java).to(DefaultDownloadStatusContentDescriptionManager::class.java)
        bind(DownloadActionResourceManager::class.java).to(DownloadActionResourceManagerImpl::class.java)
        // Unlike the two helpers above, the download action factory is created once per scope and
        // reused.
        bind(TemplateDownloadActionFactory::class.java).to(DefaultTemplateDownloadActionFactory::class.java).singleton()
        // The home screen's app-rating prompt remembers when it last asked.
        bind(AppRatingPreferencesHelper::class.java).to(AndroidAppRatingPreferencesHelper::class.java)
        // and takes its texts from the config, else the app's strings.
        bind(AppRatingResourceManager::class.java).to(ConfigAndroidAppRatingResourceManager::class.java)
        // The navigation screens' stories: none in this app.
        bind(StoriesProvider::class.java).to(NoOpStoriesProvider::class.java)
        // The EPG screen's grid, read from the layout server, and its texts.
        bind(EpgRepository::class.java).to(EpgRepositoryImpl::class.java)
        // Unscoped like the repository above, so each EPG consumer builds its own resource
        // manager.
        bind(EpgResourceManager::class.java).to(AndroidEpgResourceManager::class.java)
    }
}
