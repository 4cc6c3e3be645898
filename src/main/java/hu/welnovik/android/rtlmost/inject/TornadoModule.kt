/*
 * Configures a Toothpick module that wires the layout system: template and selector registries
 * keyed by strings, the factory that turns blocks into views, the paged-list factories behind
 * them, and the ServiceIconType used in each named context. The init block records the bindings,
 * and the nested Provider classes build objects when Toothpick asks for them. Data flows from the
 * template locator and selector registry into BlockFactoryProvider; its BlockFactory, with the
 * BlockBinder and template binder, feeds BlockAdapterFactoryProvider. An overlay template locator
 * and block factory are bound separately under the OverlayFactory name.
 */
package hu.welnovik.android.rtlmost.inject

import android.view.LayoutInflater
import android.view.ViewGroup
import app.block.BlockView
import app.function.CreatorFunction
import app.selector.SelectorFactory
import ui.template.TemplateFactory
import app.block.recycler.BlockAdapterFactory
import app.block.template.BigSquareTemplateFunction
import app.block.template.FlatRectangleTemplateFunction
import app.block.template.HeaderInflater
import app.block.template.HeroBlockViewFactory
import app.block.template.HeroTemplateFunction
import app.block.template.HeroTemplateLambda
import app.block.template.HorizontalCardHeaderInflater
import app.block.template.HorizontalCardTemplateFunction
import app.block.template.JacketTemplateFunction
import app.block.template.JumboTronOverlayTemplateFunction
import app.block.template.JumboTronTemplateFunction
import app.block.template.CardTemplateLambda as LargeCardTemplateFunction
import app.block.template.MediumCardTemplateFunction
import app.block.template.MultiBlockViewFactory
import app.block.template.PortraitTemplateFunction
import app.block.template.PosterLargeTemplateLambda
import app.block.template.PosterMediumTemplateLambda
import app.block.template.PosterTemplateLambda
import app.block.template.SingleViewBlockViewFactory
import app.block.template.SmallCardTemplateFunction
import app.block.template.SquareTemplateFunction
import app.block.template.TabBarHeaderInflater
import app.block.template.TabBarHorizontalInflater
import app.block.template.TabBarSelectorFactory
import app.block.template.TotemTemplateLambda
import app.block.template.VerticalCoverTemplateLambda
import app.block.template.VerticalPictureTemplateFunction
import app.block.template.ActionCardTemplateFunction
import app.block.template.BlockViewHolderFactory
import app.block2.BlockPagedListFactory
import app.block2.DefaultBlockPagedListFactory
import app.block2.PagedListFactory
import app.blocks.BlockFactory
import app.blocks.BlockFactoryImpl
import app.cards.BigSquareHolder
import app.cards.JumbotronViewHolder
import app.cards.OverlayViewHolder
import app.cards.SquareHolder
import app.hero.HeroView
import app.selector.SelectorLocator
import app.selector.SelectorRegistry as SelectorFactoryFactory
import ui.template.RegistryTemplateLocator
import ui.template.TemplateLocator as TemplateFactoryFactory
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.paging.AndroidEmptyPagedListFactory
import com.obnomex.feature.search.domain.SearchGetBlockItemsUseCase
import fr.m6.m6replay.feature.layout.configuration.SearchBlockPagedListFactory
import app.blocks2.BlockBinder
import fr.m6.tornado.template.binder.TemplateBinder
import com.obnomex.tornado.grid.binder.GridItemBinder
import fr.m6.m6replay.feature.grid.GridItemBinderImpl
import fr.m6.m6replay.feature.layout.binder.BlockBinderImpl
import fr.m6.m6replay.feature.layout.binder.IconsProviderImpl
import fr.m6.m6replay.feature.layout.binder.ServiceIconsProviderImpl
import fr.m6.m6replay.feature.layout.binder.TemplateBinderImpl
import fr.m6.m6replay.feature.layout.configuration.BottomNavigationServiceIconType
import fr.m6.m6replay.feature.layout.configuration.DialogServiceIconType
import fr.m6.m6replay.feature.layout.configuration.OverlayFactory
import fr.m6.m6replay.feature.layout.configuration.PlayerServiceIconType
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import fr.m6.m6replay.feature.layout.configuration.TopBarServiceIconType
import fr.m6.m6replay.feature.layout.inject.GridServiceIconType
import fr.m6.m6replay.feature.layout.usecase.DefaultGetBlockItemsUseCase
import javax.inject.Inject
import javax.inject.Provider
import drawable.IconsProvider
import fr.m6.m6replay.feature.layout.binder.TemplateServiceIconTypeConfig as Ids
import fr.m6.m6replay.widget.ItemDiffCallback
import layoutbinder.ServiceIconsProvider
import toothpick.config.Module

/**
 * The bindings are recorded in the constructor, so each TornadoModule instance carries the full
 * set, and installing it in a scope makes them resolvable there.
 */
class TornadoModule: Module() {

    /**
     * A named binding and an unnamed binding of the same class are separate keys, so an
     * unqualified request never receives the overlay variants.
     */
    init {
        // The singleton() bindings share one implementation instance within the scope where the
        // module is installed.
        bind(IconsProvider::class.java).to(IconsProviderImpl::class.java).singleton()
        bind(ServiceIconsProvider::class.java).to(ServiceIconsProviderImpl::class.java).singleton()
        // TemplateBinder and BlockBinder are bound by their raw classes; the providers below
        // restore the generic types with casts.
        bind(TemplateBinder::class.java).to(TemplateBinderImpl::class.java).singleton()
        bind(BlockBinder::class.java).to(BlockBinderImpl::class.java).singleton()
        // Without a singleton marker, each injection of the unnamed locator runs
        // TemplateFactoryFactoryProvider.get, which builds a new registry.
        bind(TemplateFactoryFactory::class.java).toProvider(TemplateFactoryFactoryProvider::class.java)
        bind(TemplateFactoryFactory::class.java).withName(OverlayFactory::class.java).toProvider(OverlayTemplateFactoryFactoryProvider::class.java)
        // providesSingleton keeps the first value get returns, so the selector registry is built
        // only once in the scope.
        bind(SelectorFactoryFactory::class.java).toProvider(SelectorFactoryFactoryProvider::class.java).providesSingleton()
        bind(BlockFactory::class.java).toProvider(BlockFactoryProvider::class.java).providesSingleton()
        // The unnamed and overlay block factories are cached separately, and each resolves its own
        // template locator when it is first built.
        bind(BlockFactory::class.java).withName(OverlayFactory::class.java).toProvider(OverlayBlockFactoryProvider::class.java).providesSingleton()
        // BlockAdapterFactoryProvider depends on the unnamed BlockFactory, so the adapter factory
        // never receives the overlay block set.
        bind(BlockAdapterFactory::class.java).toProvider(BlockAdapterFactoryProvider::class.java).providesSingleton()
        // singleton() keeps one provider instance, but without providesSingleton its get runs on
        // every injection, so each consumer receives a new DefaultBlockPagedListFactory.
        bind(BlockPagedListFactory::class.java).toProvider(DefaultBlockPagedListFactoryProvider::class.java).singleton()
        bind(BlockPagedListFactory::class.java).withName(SearchBlockPagedListFactory::class.java).toProvider(SearchBlockPagedListFactoryProvider::class.java).singleton()
        // Unscoped, so each injection gets a new AndroidEmptyPagedListFactory.
        bind(PagedListFactory::class.java).to(AndroidEmptyPagedListFactory::class.java)
        bind(GridItemBinder::class.java).to(GridItemBinderImpl::class.java).singleton()
        // Constant icon styles chosen by qualifier: bottom navigation, dialog and player receive
        // WHITE, while grid and top bar receive COLORED.
        bind(ServiceIconType::class.java).withName(BottomNavigationServiceIconType::class.java).toInstance(ServiceIconType.WHITE)
        bind(ServiceIconType::class.java).withName(DialogServiceIconType::class.java).toInstance(ServiceIconType.WHITE)
        bind(ServiceIconType::class.java).withName(GridServiceIconType::class.java).toInstance(ServiceIconType.COLORED)
        bind(ServiceIconType::class.java).withName(TopBarServiceIconType::class.java).toInstance(ServiceIconType.COLORED)
        bind(ServiceIconType::class.java).withName(PlayerServiceIconType::class.java).toInstance(ServiceIconType.WHITE)
        // White icons by default, colored icons for the listed classes
        bind(Ids::class.java).toInstance(Ids(
                ServiceIconType.WHITE,
                Pair(HeroView::class.java, ServiceIconType.COLORED),
                Pair(JumbotronViewHolder::class.java, ServiceIconType.COLORED),
                Pair(OverlayViewHolder::class.java, ServiceIconType.COLORED),
                Pair(BigSquareHolder::class.java, ServiceIconType.COLORED),
                Pair(SquareHolder::class.java, ServiceIconType.COLORED)))
    }

    /**
     * Registers nineteen template creators under string keys. Two keys point at different hero
     * creators: "Hero" maps to HeroTemplateLambda and "Solo" to HeroTemplateFunction.
     */
    class TemplateFactoryFactoryProvider @Inject constructor(): Provider<TemplateFactoryFactory> {
        /**
         * The builder calls chain, so every register call happens before build, and each call of
         * get returns a new locator.
         */
        override fun get(): TemplateFactoryFactory = RegistryTemplateLocator.Builder()
                .register("CardS", SmallCardTemplateFunction)
                .register("CardM", MediumCardTemplateFunction)
                .register("CardL", LargeCardTemplateFunction)
                .register("PosterS", PosterTemplateLambda)
                .register("PosterM", PosterMediumTemplateLambda)
                .register("PosterL", PosterLargeTemplateLambda)
                .register("Totem", TotemTemplateLambda)
                .register("Cover", VerticalCoverTemplateLambda)
                .register("Hero", HeroTemplateLambda)
                .register("HorizontalCard", HorizontalCardTemplateFunction)
                .register("Jumbotron", JumboTronTemplateFunction)
                .register("Jacket", JacketTemplateFunction)
                .register("Portrait", PortraitTemplateFunction)
                .register("Square", SquareTemplateFunction)
                .register("FlatRectangle", FlatRectangleTemplateFunction)
                .register("BigSquare", BigSquareTemplateFunction)
                .register("Solo", HeroTemplateFunction)
                .register("ActionCard", ActionCardTemplateFunction)
                .register("VerticalPicture", VerticalPictureTemplateFunction)
                .build()
    }

    /**
     * Holds a single entry: "Jumbotron" maps to JumboTronOverlayTemplateFunction, not
     * JumboTronTemplateFunction, and every other template key is absent.
     */
    class OverlayTemplateFactoryFactoryProvider @Inject constructor(): Provider<TemplateFactoryFactory> {
        override fun get(): TemplateFactoryFactory = RegistryTemplateLocator.Builder()
                .register("Jumbotron", JumboTronOverlayTemplateFunction)
                .build()
    }

    /**
     * Registers a single selector, "Tab", mapped to TabBarSelectorFactory.
     */
    class SelectorFactoryFactoryProvider @Inject constructor(): Provider<SelectorFactoryFactory> {
        override fun get(): SelectorFactoryFactory = SelectorLocator.Builder()
                .register("Tab", TabBarSelectorFactory)
                .build()
    }

    /**
     * Combines the unnamed template locator and the selector registry into a BlockFactory whose
     * block types are keyed by strings.
     */
    class BlockFactoryProvider @Inject constructor(
            val templateFactoryFactory: TemplateFactoryFactory,
            val selectorFactoryFactory: SelectorFactoryFactory,
            templateBinder: TemplateBinder<in Item>): Provider<BlockFactory<Block, Item>> {
        /**
         * Casts TemplateBinder<in Item> to TemplateBinder<Any>, the type the inflaters and view
         * factories take. The cast is unchecked, so the bound binder must accept any Item.
         */
        val templateBinder = templateBinder as TemplateBinder<Any>
        /**
         * apply runs all the register calls on the builder before build; asCreator wraps each
         * Any-typed factory so it fits the Block and Item registry.
         */
        override fun get(): BlockFactory<Block, Item> = BlockFactoryImpl.Builder<Block, Item>(
            templateFactoryFactory, selectorFactoryFactory).apply {

            // Factories that need state get the widened template binder and their own new
            // ItemDiffCallback, while the next three are referenced directly, with no constructor
            // call.
            register("List", asCreator(TabBarHorizontalInflater(templateBinder, ItemDiffCallback<Any>())))
            register("Grid", asCreator(TabBarHeaderInflater))
            register("SideGlass", asCreator(HorizontalCardHeaderInflater))
            register("Belly", asCreator(HeaderInflater))
            // "SlideShow" and "Solo" each get a separate ItemDiffCallback, so no callback instance
            // is shared between factories.
            register("SlideShow", asCreator(HeroBlockViewFactory(templateBinder, ItemDiffCallback<Any>())))
            register("Solo", asCreator(MultiBlockViewFactory(templateBinder, ItemDiffCallback<Any>())))
        }.build()
    }

    class OverlayBlockFactoryProvider @Inject constructor(
            @OverlayFactory val templateFactoryFactory: TemplateFactoryFactory,
            val selectorFactoryFactory: SelectorFactoryFactory,
            templateBinder: TemplateBinder<in Item>): Provider<BlockFactory<Block, Item>> {

        /**
         * Same unchecked widening to TemplateBinder<Any> as in BlockFactoryProvider.
         */
        val templateBinder = templateBinder as TemplateBinder<Any>

        /**
         * Only the "Solo" block type is registered, and every other block type is absent from this
         * factory.
         */
        override fun get(): BlockFactory<Block, Item> = BlockFactoryImpl.Builder<Block, Item>(
                templateFactoryFactory, selectorFactoryFactory).apply {
            // Unlike the default "Solo" block, this view factory takes no diff callback.
            register("Solo", asCreator(SingleViewBlockViewFactory(templateBinder)))
        }.build()
    }

    /**
     * Each call of get wraps the same injected use case in a new DefaultBlockPagedListFactory.
     */
    class DefaultBlockPagedListFactoryProvider @Inject constructor(
            val getBlockItemsUseCase: DefaultGetBlockItemsUseCase): Provider<BlockPagedListFactory> {
        override fun get(): BlockPagedListFactory {
            return DefaultBlockPagedListFactory(getBlockItemsUseCase)
        }
    }

    /**
     * Built the same way as the default provider, but the paging class receives the search use
     * case, so both bindings share one paging implementation.
     */
    class SearchBlockPagedListFactoryProvider @Inject constructor(
            val getBlockItemsUseCase: SearchGetBlockItemsUseCase): Provider<BlockPagedListFactory> {
        override fun get(): BlockPagedListFactory {
            return DefaultBlockPagedListFactory(getBlockItemsUseCase)
        }
    }

    /**
     * Joins the unnamed BlockFactory, the BlockBinder and the template side into one
     * BlockViewHolderFactory, which is what the adapter-factory binding supplies.
     */
    class BlockAdapterFactoryProvider @Inject constructor(
            val blockFactory: BlockFactory<Block, Item>,
            val blockBinder: BlockBinder<Block, Item>,
            val templateFactoryFactory: TemplateFactoryFactory,
            templateBinder: TemplateBinder<in Item>
    ): Provider<BlockAdapterFactory<*, *>> {
        /**
         * Same unchecked widening to TemplateBinder<Any> as in BlockFactoryProvider.
         */
        val templateBinder = templateBinder as TemplateBinder<Any>

        /**
         * The binder and block factory are cast to Any type arguments to match the Any-typed
         * template binder. Each get makes a new ItemDiffCallback, but providesSingleton on the
         * binding means only the first result is kept.
         */
        override fun get(): BlockAdapterFactory<*, *> =
                BlockViewHolderFactory(blockBinder as BlockBinder<Any, Any>, blockFactory as BlockFactory<Any, Any>, templateBinder, ItemDiffCallback<Any>(), templateFactoryFactory)
    }
}

/**
 * The block view factories are typed on Any, like the template binder they take; each is handed
 * to the registry as a creator of its Block and Item views through the same unchecked cast.
 */
@Suppress("UNCHECKED_CAST")
private fun <B, I> asCreator(
        factory: Any
): CreatorFunction<LayoutInflater, ViewGroup, TemplateFactory<*>?, SelectorFactory<*>?, BlockView<B, I>> =
        factory as CreatorFunction<LayoutInflater, ViewGroup, TemplateFactory<*>?, SelectorFactory<*>?, BlockView<B, I>>
