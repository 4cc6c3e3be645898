/*
 * Builds an EntityLayoutViewModel for Toothpick on demand. createInstance asks the scope returned
 * by getTargetScope for twenty dependencies, with one getInstance call per class key, and passes
 * them to the constructor by position. Each call runs the constructor again, so every request gets
 * a new view model. Every has…Annotation method returns false, so Toothpick does not mark the
 * instance as singleton, releasable or scope-bound.
 */
package fr.m6.m6replay.feature.layout.presentation

import app.tracking2.LayoutListener
import app.auth3.AuthenticationStateSource
import app.action2.ItemActionFactory
import app.action2.ActionFactory
import fr.m6.m6replay.component.refresh.CheckAutoRefreshUseCase
import fr.m6.m6replay.feature.layout.configuration.LayoutConfig
import fr.m6.m6replay.feature.layout.domain.HandleLayoutRedirectionActionUseCase
import fr.m6.m6replay.feature.layout.usecase.GetBlockUseCase
import fr.m6.m6replay.feature.layout.usecase.GetLayoutAutoRefreshStrategyUseCase
import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import fr.m6.m6replay.feature.offline.IsDownloadToGoEnabledUseCase
import fr.m6.m6replay.feature.offline.download.DownloadManager
import sideeffect.LayoutSideEffectSupplier
import api.token.TokenRequester as GetOfflineVideoTitleUseCase
import app.block2.BlockPagedListFactory
import app.block2.PagedListFactory
import expiry.Clock
import fr.m6.m6replay.feature.bookmark.presentation.EntityLayoutResourceManager
import app.timing.TimestampSource
import toothpick.Factory
import toothpick.Scope

class EntityLayoutViewModel__Factory : Factory<EntityLayoutViewModel> {
    override fun createInstance(scope: Scope): EntityLayoutViewModel {
        // Every lookup goes through this scope, and getTargetScope returns its argument unchanged,
        // so the dependencies come from whichever scope asked for the view model.
        val targetScope = getTargetScope(scope)
        val authenticationStrategy: AuthenticationStateSource = targetScope.getInstance(AuthenticationStateSource::class.java)
        val getLayoutUseCase: GetLayoutUseCase = targetScope.getInstance(GetLayoutUseCase::class.java)
        val getBlockUseCase: GetBlockUseCase = targetScope.getInstance(GetBlockUseCase::class.java)
        // Only the class key decides which binding is fetched. Local names such as
        // addBookmarkUseCase for an ItemActionFactory play no part in resolution.
        val addBookmarkUseCase: ItemActionFactory = targetScope.getInstance(ItemActionFactory::class.java)
        val deleteBookmarkUseCase: ActionFactory = targetScope.getInstance(ActionFactory::class.java)
        val elapsedRealtime: TimestampSource = targetScope.getInstance(TimestampSource::class.java)
        val getLayoutAutoRefreshStrategyUseCase: GetLayoutAutoRefreshStrategyUseCase = targetScope.getInstance(GetLayoutAutoRefreshStrategyUseCase::class.java)
        val checkAutoRefreshUseCase: CheckAutoRefreshUseCase = targetScope.getInstance(CheckAutoRefreshUseCase::class.java)
        val layoutInvalidationTimeSupplier: Clock = targetScope.getInstance(Clock::class.java)
        val blockPagedListFactory: BlockPagedListFactory = targetScope.getInstance(BlockPagedListFactory::class.java)
        val emptyPagedListFactory: PagedListFactory = targetScope.getInstance(PagedListFactory::class.java)
        val entityLayoutResourceManager: EntityLayoutResourceManager = targetScope.getInstance(EntityLayoutResourceManager::class.java)
        val alertModelFactory: AlertModelFactory = targetScope.getInstance(AlertModelFactory::class.java)
        val layoutTaggingPlan: LayoutListener = targetScope.getInstance(LayoutListener::class.java)
        val isDownloadToGoEnabledUseCase: IsDownloadToGoEnabledUseCase = targetScope.getInstance(IsDownloadToGoEnabledUseCase::class.java)
        val downloadManager: DownloadManager = targetScope.getInstance(DownloadManager::class.java)
        val layoutConfig: LayoutConfig = targetScope.getInstance(LayoutConfig::class.java)
        val handleLayoutRedirectionActionUseCase: HandleLayoutRedirectionActionUseCase = targetScope.getInstance(HandleLayoutRedirectionActionUseCase::class.java)
        // The key here is the class behind the import alias at the top of the file, so rebinding
        // that class changes what the view model receives.
        val getOfflineVideoTitleUseCase: GetOfflineVideoTitleUseCase = targetScope.getInstance(GetOfflineVideoTitleUseCase::class.java)
        val layoutSideEffectSupplier: LayoutSideEffectSupplier = targetScope.getInstance(LayoutSideEffectSupplier::class.java)
        // Arguments are matched by position, not by name, so this order must follow the
        // constructor's parameter order exactly. If two parameters shared a type, swapping them
        // here would still compile.
        return EntityLayoutViewModel(
            authenticationStrategy,
            getLayoutUseCase,
            getBlockUseCase,
            addBookmarkUseCase,
            deleteBookmarkUseCase,
            elapsedRealtime,
            getLayoutAutoRefreshStrategyUseCase,
            checkAutoRefreshUseCase,
            layoutInvalidationTimeSupplier,
            blockPagedListFactory,
            emptyPagedListFactory,
            entityLayoutResourceManager,
            alertModelFactory,
            layoutTaggingPlan,
            isDownloadToGoEnabledUseCase,
            downloadManager,
            layoutConfig,
            handleLayoutRedirectionActionUseCase,
            getOfflineVideoTitleUseCase,
            layoutSideEffectSupplier
        )
    }

    /**
     * Returning the argument keeps resolution in the caller's scope rather than in a named one.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five flags report false, which tells Toothpick not to cache the instance or release it
     * through a scope.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
