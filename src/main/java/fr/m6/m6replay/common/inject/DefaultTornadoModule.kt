/*
 * Registers the Toothpick bindings for the factories and binders that work on Block and Item
 * models, the icon providers, and the icon colour settings. Nested Provider classes wrap the
 * create…Factory functions, and Toothpick builds them through their __Factory classes, resolving
 * constructor arguments from the scope. Dependencies chain together: the template and selector
 * factory factories feed the block factories, which, together with BlockBinder and TemplateBinder,
 * feed BlockAdapterFactory. Named qualifiers such as OverlayFactory and
 * SearchBlockPagedListFactory let two bindings of one type live side by side.
 */
package fr.m6.m6replay.common.inject

import fr.m6.m6replay.feature.grid.GridItemBinderImpl
import fr.m6.m6replay.feature.layout.binder.BlockBinderImpl
import fr.m6.m6replay.feature.layout.binder.IconsProviderImpl
import fr.m6.m6replay.feature.layout.binder.ItemDiffUtilItemCallback
import fr.m6.m6replay.feature.layout.binder.ServiceIconsProviderImpl
import fr.m6.m6replay.feature.layout.binder.TemplateBinderImpl
import fr.m6.m6replay.feature.layout.configuration.BottomNavigationServiceIconType
import fr.m6.m6replay.feature.layout.inject.GridServiceIconType
import fr.m6.m6replay.feature.layout.configuration.OverlayFactory
import fr.m6.m6replay.feature.layout.configuration.SearchBlockPagedListFactory
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import fr.m6.m6replay.feature.layout.configuration.TemplateServiceIconType
import fr.m6.m6replay.feature.layout.configuration.TopBarServiceIconType
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.paging.AndroidEmptyPagedListFactory
import app.block2.BlockPagedListFactory
import app.block2.DefaultBlockPagedListFactory
import app.block2.PagedListFactory as EmptyPagedListFactory
import fr.m6.m6replay.feature.layout.usecase.DefaultGetBlockItemsUseCase
import fr.m6.m6replay.feature.search.usecase.layout.SearchGetBlockItemsUseCase
import drawable.IconsProvider
import layoutbinder.ServiceIconsProvider
import app.block.recycler.BlockAdapterFactory
import app.blocks2.BlockBinder
import app.blocks.BlockFactory
import fr.m6.tornado.createDefaultMobileBlockAdapterFactory
import fr.m6.tornado.createDefaultMobileBlockFactory
import fr.m6.tornado.createDefaultMobileOverlayBlockFactory
import fr.m6.tornado.createDefaultMobileOverlayTemplateFactoryFactory
import fr.m6.tornado.createDefaultMobileSelectorFactoryFactory
import fr.m6.tornado.createDefaultMobileTemplateFactoryFactory
import com.obnomex.tornado.grid.binder.GridItemBinder
import fr.m6.tornado.selector.factory.SelectorFactoryFactory
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.tornado.template.factory.TemplateFactoryFactory

import javax.inject.Inject
import javax.inject.Provider

import toothpick.config.Module

/**
 * Provide the Tornado dependencies for the Android phones
 */
class DefaultTornadoModule : Module() {

    class TemplateFactoryFactoryProvider : Provider<TemplateFactoryFactory> {
        override fun get(): TemplateFactoryFactory {
            return createDefaultMobileTemplateFactoryFactory()
        }
    }

    class OverlayTemplateFactoryFactoryProvider : Provider<TemplateFactoryFactory> {
        override fun get(): TemplateFactoryFactory {
            return createDefaultMobileOverlayTemplateFactoryFactory()
        }
    }

    class SelectorFactoryFactoryProvider : Provider<SelectorFactoryFactory> {
        override fun get(): SelectorFactoryFactory {
            return createDefaultMobileSelectorFactoryFactory()
        }
    }

    /**
     * Combines the default template factory factory, the selector factory factory and the template
     * binder, and also passes ItemDiffUtilItemCallback.
     */
    class BlockFactoryProvider @Inject constructor(
            private val templateFactoryFactory: TemplateFactoryFactory,
            private val selectorFactoryFactory: SelectorFactoryFactory,
            private val templateBinder: TemplateBinder<in Item>
    ) : Provider<BlockFactory<Item>> {
        override fun get(): BlockFactory<Item> {
            return createDefaultMobileBlockFactory(
                    templateFactoryFactory,
                    selectorFactoryFactory,
                    templateBinder,
                    ItemDiffUtilItemCallback)
        }
    }

    /**
     * Differs from BlockFactoryProvider in two ways: it takes the OverlayFactory-qualified
     * TemplateFactoryFactory, and it passes no ItemDiffUtilItemCallback.
     */
    class OverlayBlockFactoryProvider @Inject constructor(
            @OverlayFactory private val templateFactoryFactory: TemplateFactoryFactory,
            private val selectorFactoryFactory: SelectorFactoryFactory,
            private val templateBinder: TemplateBinder<in Item>
    ) : Provider<BlockFactory<Item>> {
        override fun get(): BlockFactory<Item> {
            return createDefaultMobileOverlayBlockFactory(
                    templateFactoryFactory,
                    selectorFactoryFactory,
                    templateBinder)
        }
    }

    /**
     * Receives the unnamed BlockFactory, so adapters built here use BlockFactoryProvider's factory
     * and never the overlay one.
     */
    class BlockAdapterFactoryProvider @Inject constructor(
            private val blockFactory: BlockFactory<Item>,
            private val blockBinder: BlockBinder<Block, Item>,
            private val templateFactoryFactory: TemplateFactoryFactory,
            private val templateBinder: TemplateBinder<in Item>) : Provider<BlockAdapterFactory> {
        override fun get(): BlockAdapterFactory {
            return createDefaultMobileBlockAdapterFactory(
                    blockFactory,
                    blockBinder,
                    templateFactoryFactory,
                    templateBinder,
                    ItemDiffUtilItemCallback)
        }
    }

    class DefaultBlockPagedListFactoryProvider @Inject constructor(
            private val getBlockItemsUseCase: DefaultGetBlockItemsUseCase)
        : Provider<DefaultBlockPagedListFactory> {
        override fun get(): DefaultBlockPagedListFactory {
            return DefaultBlockPagedListFactory(getBlockItemsUseCase)
        }
    }

    /**
     * Builds the same DefaultBlockPagedListFactory type as the provider above, only with
     * SearchGetBlockItemsUseCase, and is reached through the SearchBlockPagedListFactory name.
     */
    class SearchBlockPagedListFactoryProvider @Inject constructor(
            private val getBlockItemsUseCase: SearchGetBlockItemsUseCase)
        : Provider<DefaultBlockPagedListFactory> {
        override fun get(): DefaultBlockPagedListFactory {
            return DefaultBlockPagedListFactory(getBlockItemsUseCase)
        }
    }

    /**
     * Bindings are registered when the module is constructed, and installing it into a scope makes
     * them resolvable there. Each singletonInScope or providesSingletonInScope caches per that
     * scope.
     */
    init {
        // Images
        bind(IconsProvider::class.java).to(IconsProviderImpl::class.java).singletonInScope()
        bind(ServiceIconsProvider::class.java).to(ServiceIconsProviderImpl::class.java).singletonInScope()

        // Factories
        bind(TemplateBinder::class.java).to(TemplateBinderImpl::class.java).singletonInScope()
        // TemplateBinder and BlockBinder are bound by raw class, which is why the __Factory
        // classes cast what getInstance returns.
        bind(BlockBinder::class.java).to(BlockBinderImpl::class.java).singletonInScope()
        // There is no scope modifier here, so each injection of the unnamed TemplateFactoryFactory
        // creates a fresh provider and calls get() again. Consumers therefore do not share one
        // instance.
        bind(TemplateFactoryFactory::class.java).toProvider(TemplateFactoryFactoryProvider::class.java)
        // This binding has the same type and is told apart by the OverlayFactory qualifier. The
        // OverlayBlockFactoryProvider factory looks it up by that annotation's qualified name
        // written as a string.
        bind(TemplateFactoryFactory::class.java).withName(OverlayFactory::class.java).toProvider(OverlayTemplateFactoryFactoryProvider::class.java)
        // providesSingletonInScope caches both the provider and the object its get() returns, so
        // get() runs once per scope and both block factories share one SelectorFactoryFactory.
        bind(SelectorFactoryFactory::class.java).toProvider(SelectorFactoryFactoryProvider::class.java).providesSingletonInScope()
        bind(BlockFactory::class.java).toProvider(BlockFactoryProvider::class.java).providesSingletonInScope()
        bind(BlockFactory::class.java).withName(OverlayFactory::class.java).toProvider(OverlayBlockFactoryProvider::class.java).providesSingletonInScope()
        // Resolving this builds or reuses the unnamed default BlockFactory first, because its
        // provider requires it.
        bind(BlockAdapterFactory::class.java).toProvider(BlockAdapterFactoryProvider::class.java).providesSingletonInScope()
        // Here singletonInScope applies to the provider only: there is one
        // DefaultBlockPagedListFactoryProvider per scope, but its get() runs on each injection, so
        // each consumer gets its own paged-list factory.
        bind(BlockPagedListFactory::class.java).toProvider(DefaultBlockPagedListFactoryProvider::class.java).singletonInScope()
        // The search variant is reached only through the SearchBlockPagedListFactory name. An
        // unnamed request gets the default one.
        bind(BlockPagedListFactory::class.java).withName(SearchBlockPagedListFactory::class.java).toProvider(SearchBlockPagedListFactoryProvider::class.java).singletonInScope()
        // There is no scope modifier, so every injection gets a new AndroidEmptyPagedListFactory.
        // EmptyPagedListFactory is the import alias for app.block2.PagedListFactory.
        bind(EmptyPagedListFactory::class.java).to(AndroidEmptyPagedListFactory::class.java)
        bind(GridItemBinder::class.java).to(GridItemBinderImpl::class.java).singletonInScope()

        // Tornado configuration
        bind(ServiceIconType::class.java).withName(TemplateServiceIconType::class.java).toInstance(ServiceIconType.COLORED)
        // Each named qualifier fixes the icon colour for one place: template and grid get COLORED,
        // while bottom navigation and top bar get WHITE. These are constant instances, so nothing
        // is built.
        bind(ServiceIconType::class.java).withName(BottomNavigationServiceIconType::class.java).toInstance(ServiceIconType.WHITE)
        bind(ServiceIconType::class.java).withName(GridServiceIconType::class.java).toInstance(ServiceIconType.COLORED)
        bind(ServiceIconType::class.java).withName(TopBarServiceIconType::class.java).toInstance(ServiceIconType.WHITE)
    }
}
