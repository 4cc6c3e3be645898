/*
 * Wires the navigation layer into a Toothpick scope: request launching, layout and navigation
 * stores, the logout-aware context store, label providers, bookmark actions and layout side
 * effects. Several interfaces are bound through toProviderInstance with a ScopeProvider built from
 * the constructor's scope and a concrete store class, and that class is itself bound as a
 * singleton just before, so all of those interfaces are meant to resolve to that scope's single
 * store. The one side-effect repository is created eagerly in init and given out directly for both
 * its consumer and supplier roles.
 */
package app.layout2

import app.lambda.NavigationInfoCallback
import app.lambda.NavigationInfoSource
import app.layout3.LabeledItem
import layouttarget.NavigationConfig
import navigation.AccessChecker
import navigation.NavigationContextSupplier
import navigation.NavigationHandler
import navigation.NavigationStoreConsumer
import navigation.NavigationStoreProducer
import navigation.ValueSource
import app.viewmodel.ScopeProvider
import com.obnomex.component.layout.data.navigation.NavigationStore as LayoutNavigationStore
import fr.m6.m6replay.component.deeplink.MobileNavigationRequestLauncher
import fr.m6.m6replay.component.navigation.LogoutAwareNavigationContextStore
import fr.m6.m6replay.component.navigation.NavigationStore
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import fr.m6.m6replay.feature.layout.configuration.DefaultNavigationConfig
import fr.m6.m6replay.feature.layout.configuration.LayoutConfig
import fr.m6.m6replay.feature.layout.presentation.DefaultOptionalLabelResourceProvider
import fr.m6.m6replay.feature.entry.AndroidNavigationEntryListResourceManager
import entrylist.NavigationEntryListResourceManager
import labelprovider.OptionalLabelResourceProvider
import com.obnomex.component.layout.presentation.provider.DefaultOptionalLabelResourceProvider as DefaultLabelProvider
import app.action2.ActionFactory
import app.action2.ItemActionFactory
import fr.m6.m6replay.feature.bookmark.usecase.MobileAddBookmarkUseCase
import fr.m6.m6replay.feature.bookmark.usecase.MobileDeleteBookmarkUseCase
import com.obnomex.component.layout.data.LayoutSideEffectRepository
import sideeffect.LayoutSideEffectConsumer
import sideeffect.LayoutSideEffectSupplier
import toothpick.Scope
import toothpick.config.Module

/**
 * The scope argument is used only to build the ScopeProvider instances below.
 */
class NavigationModule(scope: Scope) : Module() {

    init {
        bind(NavigationConfig::class.java).to(DefaultNavigationConfig::class.java)
        bind(NavigationRequestLauncher::class.java).to(MobileNavigationRequestLauncher::class.java)
        // Both launcher interfaces map to the same class, but without singleton each injection
        // constructs a separate MobileNavigationRequestLauncher.
        bind(NavigationHandler::class.java).to(MobileNavigationRequestLauncher::class.java)
        // Binding a class to itself with singleton makes Toothpick build it once and reuse it
        // within this scope.
        bind(LayoutConfig::class.java).singleton()
        bind(NavigationStore::class.java).singleton()
        // toProviderInstance makes Toothpick ask this provider object for a value on every
        // injection, instead of constructing the type itself.
        bind(NavigationInfoSource::class.java).toProviderInstance(
            ScopeProvider(
                scope,
                NavigationStore::class.java
            )
        )
        // A second ScopeProvider over the same store class, so the callback side is served from
        // the same NavigationStore binding as the source side.
        bind(NavigationInfoCallback::class.java).toProviderInstance(
            ScopeProvider(
                scope,
                NavigationStore::class.java
            )
        )
        // The layout server hands each loaded navigation to the one store its readers observe.
        bind(LayoutNavigationStore::class.java).singleton()
        // Consumer and producer each get their own ScopeProvider, both pointing at the
        // LayoutNavigationStore singleton bound just above.
        bind(NavigationStoreConsumer::class.java).toProviderInstance(ScopeProvider(scope, LayoutNavigationStore::class.java))
        bind(NavigationStoreProducer::class.java).toProviderInstance(ScopeProvider(scope, LayoutNavigationStore::class.java))
        // Four interfaces below, from the context supplier to the profile store supplier, are
        // served through ScopeProvider from this one singleton.
        bind(LogoutAwareNavigationContextStore::class.java).singleton()
        bind(NavigationContextSupplier::class.java).toProviderInstance(
            ScopeProvider(scope, LogoutAwareNavigationContextStore::class.java)
        )
        bind(AccessChecker::class.java).toProviderInstance(
            ScopeProvider(scope, LogoutAwareNavigationContextStore::class.java)
        )
        bind(ValueSource::class.java).toProviderInstance(
            ScopeProvider(scope, LogoutAwareNavigationContextStore::class.java)
        )
        bind(profilestore.ProfileStoreSupplier::class.java).toProviderInstance(
            ScopeProvider(scope, LogoutAwareNavigationContextStore::class.java)
        )
        // Bound as a singleton, so every LabeledItem request in the scope shares one
        // DefaultOptionalLabelResourceProvider.
        bind(LabeledItem::class.java).to(DefaultOptionalLabelResourceProvider::class.java).singleton()
        // The texts of the navigation entry lists (settings footer, empty and retry).
        bind(NavigationEntryListResourceManager::class.java).to(AndroidNavigationEntryListResourceManager::class.java)
        // The titles the destination factory falls back to when a destination has no label.
        bind(OptionalLabelResourceProvider::class.java).to(DefaultLabelProvider::class.java).singleton()
        // A layout item's bookmark action adds or removes the bookmark for the signed-in user.
        bind(ItemActionFactory::class.java).to(MobileAddBookmarkUseCase::class.java)
        // Unscoped, so each injection constructs a new delete use case, as with the add case
        // above.
        bind(ActionFactory::class.java).to(MobileDeleteBookmarkUseCase::class.java)
        // One store for the layout side effects: use cases hand effects in, the shown layouts observe them.
        val layoutSideEffects = LayoutSideEffectRepository()
        // toInstance returns this exact object on every request, and it is built when the module
        // is constructed rather than on first use.
        bind(LayoutSideEffectConsumer::class.java).toInstance(layoutSideEffects)
        bind(LayoutSideEffectSupplier::class.java).toInstance(layoutSideEffects)
    }
}
