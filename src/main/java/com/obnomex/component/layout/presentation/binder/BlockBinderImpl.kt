/*
 * Binds a paged block's data and styles onto a block view, either in full or as a partial update.
 * When legitimateBadgeTypes is null or empty, the whole view is restyled and filled: titles,
 * state, third-party payload, concurrent titles, position, divider, badge tint and theme image,
 * and finishBinding closes the pass. When the list has items, only the position and state are
 * rebound for each TextItem, and icons are set for each IconItem. A null block cancels the view's
 * image load and clears it, and the three getters expose theme and template ids for the same
 * block.
 */
package com.obnomex.component.layout.presentation.binder

import app.blocks2.BlockBinder
import coil.util.CoilUtils
import com.obnomex.component.layout.domain.core.model.BlockContent
import com.obnomex.component.layout.domain.core.model.ColorScheme as BlockColorScheme
import com.obnomex.tornado.util.ColorScheme
import item.IconItem
import item.TextItem
import javax.inject.Inject
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import style.ImageStyle
import style.LabelStyle
import style.TextStyle
import util.loadImage
import widget.TornadoBlockView

class BlockBinderImpl @Inject constructor() : BlockBinder<PagedBlock> {

    override fun bind(
        block: PagedBlock?,
        badgeDefaultBackgroundTint: Int?,
        tornadoBlock: TornadoBlockView,
        titleStyle: TextStyle?,
        subtitleStyle: TextStyle?,
        backgroundStyle: ImageStyle?,
        progressionStyle: LabelStyle?,
        descriptionStyle: LabelStyle?,
        iconStyle: ImageStyle?,
        topActionStyle: ImageStyle?,
        badgeStyle: ImageStyle?,
        dividerStyle: ImageStyle?,
        legitimateBadgeTypes: List<Any>?
    ) {
        with(tornadoBlock) {
            // The block parameter is nullable, so this type check is what separates a real block
            // from null, and null falls to the reset branch.
            when (block) {
                is PagedBlock -> {
                    // The theme colour wins, and the caller's default is only a fallback; both may
                    // be null, and the null is passed on to bindBlock and setBadgeBackgroundTint.
                    val badgeBackgroundTint = block.block.theme.backgroundColor ?: badgeDefaultBackgroundTint
                    when {
                        // pas d'item data -> staff classique
                        legitimateBadgeTypes.isNullOrEmpty() -> {
                            // title
                            setTitles(block.block.title?.shortTitle, block.block.title?.longTitle)
                            setTitleStyle(titleStyle)
                            // Runs only after both titles and the title style have been set, so
                            // the refresh sees the new values.
                            refreshTitle()
                            setSubtitleStyle(subtitleStyle)
                            setBackgroundStyle(backgroundStyle)
                            setProgressionStyle(progressionStyle)
                            setDescriptionStyle(descriptionStyle)
                            setIconStyle(iconStyle)
                            setTopActionStyle(topActionStyle)
                            setBadgeStyle(badgeStyle)

                            bindBlock(block, block.state, badgeBackgroundTint)
                            // content
                            setThirdPartyPayload((block.block.content as? BlockContent.ThirdPartyBlockContent)?.payload)
                            // concurrent titles
                            val concurrentTitles = block.block.alternativeContent?.concurrentBlocks?.map { it.title }
                            setConcurrentTitles(concurrentTitles)
                            // position
                            setPosition(block.position)

                            // style divider
                            setDividerStyle(dividerStyle)

                            setBadgeBackgroundTint(badgeBackgroundTint)
                            // No image is requested when the view has no image view.
                            imageView?.loadImage(block.block.theme.image)
                            // Called last, after every setter in this branch.
                            finishBinding()
                        }
                        // payloads present: partial update
                        else -> {
                            // Items other than TextItem are skipped in this pass. For a list of
                            // [TextItem, IconItem, TextItem], bindBlock runs twice and the last
                            // text is the position that remains.
                            legitimateBadgeTypes.forEach { value ->
                                when (value) {
                                    is TextItem -> {
                                        setPosition(value.text)
                                        bindBlock(block, block.state, badgeBackgroundTint)
                                    }
                                    else -> {
                                        // ignore
                                    }
                                }
                            }
                            // Icons are applied after every text item, whatever their order in the
                            // list.
                            legitimateBadgeTypes.filterIsInstance<IconItem>()
                                .forEach {
                                    setIcon(it.icon, it.color)
                                }
                        }
                    }
                }
                else -> {
                    // Cancels any Coil request still targeting this image view, so an image cannot
                    // arrive after the view has been cleared.
                    imageView?.let { CoilUtils.dispose(it) }
                    finishBinding()
                    clear()
                }
            }
        }
    }

    /**
     * A theme with no colour scheme maps to DEFAULT; the two enum cases map one to one.
     */
    override fun getColorScheme(pagedBlock: PagedBlock): ColorScheme =
        when (pagedBlock.block.theme.colorScheme) {
            null -> ColorScheme.DEFAULT
            BlockColorScheme.LIGHT -> ColorScheme.LIGHT
            BlockColorScheme.DARK -> ColorScheme.DARK
        }

    /**
     * Null when the block has no content.
     */
    override fun getContentText(pagedBlock: PagedBlock): String? = pagedBlock
        .block
        .content
        ?.contentTemplateId

    /**
     * Null when the block has no alternative content.
     */
    override fun getAlternativeContentText(pagedBlock: PagedBlock): String? = pagedBlock
        .block
        .alternativeContent
        ?.selectorTemplateId
}
