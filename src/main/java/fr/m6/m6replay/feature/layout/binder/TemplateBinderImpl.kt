/*
 * Fills an ItemView from a layout Item, and later refreshes it from partial payloads. bind
 * resolves one ServiceIconType for the view, then sets texts, icon slots, images, listeners,
 * actions, progress and content-advisory icons, and finally the fields that only ClassicItem
 * carries; a null item instead resets the image views and clears the view. bindPayloads reapplies
 * only the bookmark state or the download actions. Both paths share bindBookmark, and both build
 * download actions through the same TemplateDownloadActionFactory.
 */
package fr.m6.m6replay.feature.layout.binder

import fr.m6.tornado.template.binder.TemplateBinder

import app.cards.CardAction
import app.cards.ItemView
import hu.welnovik.android.rtlmost.R
import itemhelpers.getActions
import itemhelpers.getBookmark
import itemhelpers.getIconAt
import itemhelpers.getItemDescription
import itemhelpers.getItemList
import itemhelpers.getItemTitle
import itemhelpers.hasDownloadAction
import itemhelpers.getContentAdvisory
import itemhelpers.getImage
import itemhelpers.getProgressBar
import itemhelpers.getSecondaryImage
import traits.HasDescription
import items.isSupported
import app.block.recycler.BookmarkPayload
import app.block.recycler.DownloadPayload
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType

import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.ClassicItem
import com.obnomex.component.layout.model.Image
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.VideoItem

import templating.ContentAdvisoryIconsMapper
import templating.ServiceIconsResolver
import layoutbinder.TemplateDownloadActionFactory
import image.ImageLoader

import android.content.Context

import javax.inject.Inject

/**
 * Holds no mutable state between calls: everything comes from the item or payloads passed in and
 * the three injected helpers.
 */
class TemplateBinderImpl @Inject constructor(
    private val templateServiceIconTypeConfig: TemplateServiceIconTypeConfig,
    private val iconsHelper: IconsHelper,
    private val downloadActionFactory: TemplateDownloadActionFactory
) : TemplateBinder<Item> {

    /**
     * Listeners pass through as given, with three exceptions: info and long click are dropped
     * unless the item has a download action, and the position and index listeners are wrapped to
     * skip null values.
     */
    override fun bind(
        item: Item?,
        index: Int?,
        itemView: ItemView,
        viewClickListener: (() -> Unit)?,
        positionListener: ((Int) -> Unit)?,
        indexChangedListener: ((Int) -> Unit)?,
        detailsClickListener: (() -> Unit)?,
        infoClickListener: (() -> Unit)?,
        longClickListener: (() -> Unit)?,
        retryClickListener: (() -> Unit)?
    ) {
        if (item != null) {
            // Resolved once per bind from the view, then reused for every icon slot, action and
            // advisory icon, so they all use one ServiceIconType.
            val serviceIconType = templateServiceIconTypeConfig.serviceIconTypeFor(itemView)

            itemView.setTitleText(item.getItemTitle())
            itemView.setDescriptionText((item as? HasDescription)?.description)
            itemView.setExtraTitleText(item.getItemDescription())

            // Icon slots 1 to 4 feed icon1, icon2, the image and the badge, in that order; each
            // caption goes with its drawable and is null when the item has no icon in that slot.
            itemView.setIcon1Image(
                iconsHelper.loadDrawable(
                    itemView.view.context,
                    item.getIconAt(1),
                    serviceIconType
                ),
                item.getIconAt(1)?.caption
            )
            itemView.setIcon2Image(
                iconsHelper.loadDrawable(
                    itemView.view.context,
                    item.getIconAt(2),
                    serviceIconType
                ),
                item.getIconAt(2)?.caption
            )
            itemView.setImage(
                iconsHelper.loadDrawable(
                    itemView.view.context,
                    item.getIconAt(3),
                    serviceIconType
                ),
                item.getIconAt(3)?.caption
            )
            itemView.setBadgeImage(
                iconsHelper.loadDrawable(
                    itemView.view.context,
                    item.getIconAt(4),
                    serviceIconType
                ),
                item.getIconAt(4)?.caption
            )

            // Image views are optional on ItemView; a view without mainImage or iconImage skips
            // the load.
            itemView.mainImage?.let { ImageLoader.load(it, item.getImage()) }
            itemView.iconImage?.let { ImageLoader.load(it, item.getSecondaryImage()) }

            // The main action is null when the item has no action or when toCardAction rejects its
            // target.
            itemView.setAction(item.action?.toCardAction(itemView.view.context, serviceIconType))
            itemView.setClickListener(viewClickListener)
            bindBookmark(itemView, item.getBookmark()?.state)
            itemView.setOnDetailsClickListener(detailsClickListener)
            // Only items with a download action get the info listener; for all others null is
            // passed.
            itemView.setOnInfoClickListener(
                if (item.hasDownloadAction()) {
                    infoClickListener
                } else {
                    null
                }
            )
            itemView.setLongClickListener(
                if (item.hasDownloadAction()) {
                    // Adapts the Unit listener to the Boolean form the view takes, always
                    // answering true; a null listener stays null.
                    longClickListener?.let { listener -> { listener(); true } }
                } else {
                    null
                }
            )
            // map keeps null entries, so each button stays at its index in the list (the index its
            // click and the download updates name). setActions below drops nulls through mapNotNull.
            itemView.setActionButtons(
                item.getActions().map {
                    // An action whose target toCardAction rejects also becomes a null entry here,
                    // so it keeps its slot just like a missing action.
                    it?.toCardAction(
                        itemView.view.context,
                        serviceIconType
                    )
                } as List<CardAction>
            )
            itemView.setOnRetryClickListener(retryClickListener)
            // Wraps the Int listener so that null positions are dropped: null calls nothing, while
            // 3 calls listener(3).
            itemView.setPositionListener(positionListener?.let { listener -> { position: Int? -> position?.let(listener) } })
            itemView.setActions(
                item.getItemList().mapNotNull {
                    it.toCardAction(
                        itemView.view.context,
                        serviceIconType
                    )
                }
            )
            // Same null-dropping wrapper as the position listener.
            itemView.setOnIndexChangedListener(indexChangedListener?.let { listener -> { index: Int? -> index?.let(listener) } })

            // Progress is out of 100. Items that have no progress bar show 0.
            itemView.setProgress(item.getProgressBar()?.progressValue ?: 0, 100)

            // Runs only when the item has a content advisory; otherwise setIcons is not called in
            // this bind. The mapper uses icons resolved for the same ServiceIconType and turns the
            // advisory's pictos into the view's icons.
            item.getContentAdvisory()?.run {
                itemView.setIcons(
                    ContentAdvisoryIconsMapper(ServiceIconsResolver.resolve(iconsHelper, serviceIconType))
                        .map(itemView.view.context, pictos)
                )
            }

            // Only ClassicItem carries these fields. VideoItem clears them and adds nothing beyond
            // the shared fields above.
            when (item) {
                is ClassicItem -> {
                    itemView.setBadgeCount(item.color)
                    itemView.setDetailsText(item.details)
                    itemView.setSupplementaryText(item.extraDetails)
                    itemView.setLabelText(item.highlight)
                    itemView.setSubtitleText(item.extraHighlight)
                    itemView.setIncentiveText(item.incentive)
                    // The logo loads only when the view has a secondaryImage.
                    itemView.secondaryImage?.let { ImageLoader.load(it, item.logo) }
                }
                is VideoItem -> {
                    // An Item that is neither ClassicItem nor VideoItem matches no branch and
                    // leaves these fields as they were.
                    itemView.setBadgeCount(null)
                    itemView.setDetailsText(null)
                    itemView.setSupplementaryText(null)
                    itemView.setLabelText(null)
                    itemView.setSubtitleText(null)
                    itemView.setIncentiveText(null)
                    itemView.secondaryImage?.let { ImageLoader.load(it, null as Image?) }
                }
            }
        } else {
            // With no item, each present image view gets a null image through ImageLoader before
            // clear() is called on the rest of the view.
            itemView.mainImage?.let { ImageLoader.load(it, null as Image?) }
            itemView.iconImage?.let { ImageLoader.load(it, null as Image?) }
            itemView.secondaryImage?.let { ImageLoader.load(it, null as Image?) }
            itemView.clear()
        }
    }

    /**
     * Applies partial updates in list order; payloads of any other type are ignored.
     */
    override fun bindPayloads(view: ItemView, payloads: List<Any>) {
        payloads.forEach {
            when (it) {
                is BookmarkPayload -> bindBookmark(
                    view,
                    it.state
                )
                is DownloadPayload -> {
                    // One download action is built for the entity and reused for the main action
                    // and for every listed position.
                    val action = downloadActionFactory.createDownloadAction(it.entityId)

                    // Only a true primary flag replaces the main action; false leaves it as it
                    // was.
                    if (it.actionInfo.primary) {
                        view.setAction(action)
                    }

                    // Each index in secondary goes to setPrimaryAction, and each index in links
                    // goes to setSecondaryAction; an empty list changes nothing.
                    it.actionInfo.secondary.forEach { position ->
                        view.setPrimaryAction(action, position)
                    }

                    it.actionInfo.links.forEach { position ->
                        view.setSecondaryAction(action, position)
                    }
                }
            }
        }
    }

    /**
     * Shared by bind and BookmarkPayload updates, so both set the bookmark text the same way.
     */
    private fun bindBookmark(
        itemView: ItemView,
        bookmarkState: Boolean?
    ) {
        val context = itemView.view.context
        itemView.apply {
            // The label is always the my-list string; the state and the content description follow
            // bookmarkState.
            setTaggedText(
                context.getString(R.string.bookmark_myList_action),
                bookmarkState,
                bookmarkState?.let {
                    context.getString(
                        if (it) {
                            R.string.bookmark_buttonRemove_cd
                        } else {
                            R.string.bookmark_buttonAdd_cd
                        }
                    )
                }
            )
        }
    }

    private fun Action.toCardAction(
        context: Context,
        serviceIconConfig: ServiceIconType
    ): CardAction? =
        if (!this.target.isSupported) {
            null
        } else {
            // App, Layout, Lock, OptionalTargetLock, Url, Replay and Live targets become a Simple
            // action with the label, the drawable for the icon and its caption; a Download target
            // becomes the factory's action for its id; Unknown gives null.
            when (target) {
                is Target.App, is Target.Layout, is Target.Lock, is Target.OptionalTargetLock, is Target.Url, is Target.Replay, is Target.Live ->
                    CardAction.Simple(
                        label,
                        iconsHelper.loadDrawable(context, icon, serviceIconConfig),
                        icon?.caption
                    )
                is Target.Download -> downloadActionFactory.createDownloadAction(target.id)
                is Target.Unknown -> null
            }
        }
}
