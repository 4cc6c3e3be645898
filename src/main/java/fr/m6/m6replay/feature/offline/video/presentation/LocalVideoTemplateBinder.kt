/*
 * Fills a list card from a downloaded CatalogContent and later refreshes its download control.
 * bind writes the texts, two icons, the first cover image, the card click, the position listener
 * and a download action into the ItemView, or clears the card when the item is null. bindPayloads
 * handles DownloadPayload updates by building a fresh action for the payload's item id and placing
 * it in the slots the payload lists. Both paths get their action from the same injected factory,
 * and the icon drawables depend on the service icon type read for each view.
 */
package fr.m6.m6replay.feature.offline.video.presentation

import fr.m6.tornado.template.binder.TemplateBinder
import com.obnomex.component.layout.domain.core.model.IconType
import com.obnomex.component.layout.model.Icon
import app.content3.CatalogContent
import app.content3.IconEntry
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.binder.TemplateServiceIconTypeConfig
import javax.inject.Inject
import image.ImageLoader
import layoutbinder.TemplateDownloadActionFactory
import app.download.DownloadPayload
import app.cards.CardAction
import app.cards.ItemView

class LocalVideoTemplateBinder @Inject constructor(
    private val templateServiceIconTypeConfig: TemplateServiceIconTypeConfig,
    private val iconsHelper: IconsHelper,
    private val downloadActionFactory: TemplateDownloadActionFactory
) : TemplateBinder<CatalogContent> {

    override fun bind(
        item: CatalogContent?,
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
        val catalogContent = item
        // With no item, the card is cleared, and its main image, if the view has one, is loaded
        // with a null id.
        if (catalogContent == null) {
            itemView.clear()
            itemView.mainImage?.let { target ->
                ImageLoader.load(target, null as String?)
            }
        } else {
            // Read once per bind and passed to both icon loads below.
            val serviceIconType = templateServiceIconTypeConfig.serviceIconTypeFor(itemView)

            itemView.setTitleText(catalogContent.title)
            itemView.setExtraTitleText(catalogContent.extraTitle)
            itemView.setDescriptionText(catalogContent.contentDescription)

            // first icon
            val icon1 = catalogContent.icons.iconAt(1)
            // Icons are picked by each entry's own index field, not by list position: entries with
            // indexes 2 then 1 give icon1 the second entry. A missing index or an unknown type
            // name yields null, which is still passed on with a null caption.
            itemView.setIcon1Image(
                iconsHelper.loadDrawable(itemView.view.context, icon1, serviceIconType),
                icon1?.caption
            )

            // second icon
            val icon2 = catalogContent.icons.iconAt(2)
            itemView.setIcon2Image(
                iconsHelper.loadDrawable(itemView.view.context, icon2, serviceIconType),
                icon2?.caption
            )

            // Cover image
            itemView.mainImage?.let { target ->
                val image = catalogContent.images.firstOrNull()
                // Only the first stored image is used; an empty list passes a null id and caption.
                ImageLoader.load(target, image?.id, image?.caption)
            }

            itemView.setClickListener(viewClickListener)
            // Slot order matters: the first two slots stay empty and only the third (the card's
            // secondary action 2, which the download updates name) gets the download action.
            @Suppress("UNCHECKED_CAST")
            itemView.setActionButtons(listOf(null, null, downloadActionFactory.createDownloadAction(catalogContent.id)) as List<CardAction>)
            // The wrapper accepts nullable positions and forwards only non-null ones, so a null
            // position is dropped; with no positionListener, null is set.
            itemView.setPositionListener(positionListener?.let { listener -> { position: Int? -> position?.let(listener) } })
        }
    }

    /**
     * Payloads are applied in list order, and any type other than DownloadPayload is ignored.
     */
    override fun bindPayloads(view: ItemView, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload) {
                is DownloadPayload -> {
                    val action = downloadActionFactory.createDownloadAction(payload.itemId)
                    if (payload.actionInfo.primary) {
                        view.setAction(action)
                    }
                    payload.actionInfo.secondary.forEach {
                        view.setPrimaryAction(action, it)
                    }
                    payload.actionInfo.links.forEach {
                        view.setSecondaryAction(action, it)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The stored icon at this index, or null when there is none or its type is unknown.
     */
    private fun List<IconEntry>.iconAt(index: Int): Icon? =
        firstOrNull { it.index == index }?.icon?.let { icon ->
            IconType.values().firstOrNull { it.name == icon.type }?.let { Icon(icon.caption, icon.name, it) }
        }
}
