/*
 * Builds block views by packing a creator index, template id, selector type and theme mode into
 * one integer, then unpacking it again. encodeTemplate looks the names up in the creator map, the
 * template locator and the selector registry. createBlockFromCode splits the code, wraps the
 * parent's context in the resolved theme, and passes the themed inflater, template and selector to
 * the chosen creator. createBlockFromTemplate runs those two steps in order, and the Builder
 * collects creators by id before construction.
 */
package app.blocks

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import app.block.BlockView
import app.collections.LruMap
import app.function.CreatorFunction
import app.selector.SelectorFactory
import app.selector.SelectorRegistry
import app.ui.ThemeColorResolver
import app.ui.ThemeMode
import ui.template.TemplateFactory
import ui.template.TemplateLocator

class BlockFactoryImpl<Block, Item>(
    private val templateFactory: TemplateLocator,
    private val selectorFactory: SelectorRegistry,
    private val creators: LruMap<String, CreatorFunction<LayoutInflater, ViewGroup, TemplateFactory<*>?, SelectorFactory<*>?, BlockView<Block, Item>>>
) : BlockFactory<Block, Item> {

    /**
     * Unchecked cast: the one empty-view creator is reused for every Block and Item type, and
     * erasure means no runtime check happens here.
     */
    private val fallbackCreator =
        BlockCreator as CreatorFunction<LayoutInflater, ViewGroup, TemplateFactory<*>?, SelectorFactory<*>?, BlockView<Block, Item>>

    override fun createBlockFromCode(parent: ViewGroup, code: Int): BlockView<Block, Item> {
        // Decoding 0x01030102 gives creator 2 here, then template 1, selector 3 and theme ordinal
        // 1 below, which reverses encodeTemplate.
        val blockTemplateId = code and 255

        val pickedPresenter =
            if (blockTemplateId == creators.getFallbackIndex()) {
                fallbackCreator
            } else {
                creators.valueAt(blockTemplateId)
            }
        val tempId = (code and 65280) shr 8
        val sTypeId = (code and 16711680) shr 16
        val colorScheme = ThemeMode.values()[code shr 24]

        val theme = parent.context.theme
        val resolveThemeColor = ThemeColorResolver.resolveThemeColor(colorScheme, theme)
        // Inflation and the template and selector lookups all use this themed wrapper rather than
        // the parent's own context.
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(parent.context, resolveThemeColor)
        )

        val template = templateFactory.createTemplate(
            inflater.context,
            tempId
        )

        // The !! throws NullPointerException when the map yields no creator for the index.
        return pickedPresenter!!.invoke(
            inflater,
            parent,
            template,
            selectorFactory.selectorFor(inflater.context, sTypeId)
        )
    }

    override fun createBlockFromTemplate(
        parent: ViewGroup,
        blockTemplateId: String,
        templateName: String?,
        selectorName: String?,
        colorScheme: ThemeMode
    ): BlockView<Block, Item> =
        createBlockFromCode(
            parent,
            encodeTemplate(
                blockTemplateId,
                templateName,
                selectorName,
                colorScheme
            )
        )

    override fun encodeTemplate(
        blockTemplateId: String,
        templateName: String?,
        selectorName: String?,
        colorScheme: ThemeMode
    ): Int {
        var pricInt = creators.indexOf(blockTemplateId)
        // Unknown ids fall back to the empty-view creator's index.
        if (pricInt < 0) pricInt = creators.getFallbackIndex()
        // Example: creator 2, template 1, selector 3 and ordinal 1 give 0x01030102 = 16974082. Any
        // index above 255 would overlap the next field.
        // A null template name is looked up as an unregistered one.
        return pricInt or (templateFactory.getTemplateId(templateName.orEmpty()) shl 8) or
                (selectorFactory.typeFor(selectorName) shl 16) or
                (colorScheme.ordinal shl 24)
    }

    class Builder<Block, Item> {

        private val templateFactory: TemplateLocator
        private val selectorFactory: SelectorRegistry
        private val creators: LruMap<String, CreatorFunction<LayoutInflater, ViewGroup, TemplateFactory<*>?, SelectorFactory<*>?, BlockView<Block, Item>>>

        /**
         * Starts from the given factory's locator, registry and creators, so new registrations
         * extend an existing setup.
         */
        constructor(factory: BlockFactoryImpl<Block, Item>) {
            templateFactory = factory.templateFactory
            selectorFactory = factory.selectorFactory
            creators= LruMap(factory.creators)
        }

        constructor(templateFactory: TemplateLocator, selectorFactory: SelectorRegistry, ) {
            this.templateFactory = templateFactory
            this.selectorFactory = selectorFactory
            creators = LruMap()
        }

        fun register(
            blockTemplateId: String?,
            creator: CreatorFunction<LayoutInflater, ViewGroup, TemplateFactory<*>?, SelectorFactory<*>?, BlockView<Block, Item>>,
        ): Builder<Block, Item> {
            creators.put(blockTemplateId, creator)
            return this
        }

        /**
         * The built factory holds this builder's map itself, so later register calls on the
         * builder also reach it.
         */
        fun build(): BlockFactoryImpl<Block, Item> = BlockFactoryImpl(templateFactory, selectorFactory, creators)
    }
}
