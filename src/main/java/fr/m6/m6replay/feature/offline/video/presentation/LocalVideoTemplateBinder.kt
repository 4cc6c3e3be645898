package fr.m6.m6replay.feature.offline.video.presentation

import fr.m6.tornado.template.binder.TemplateBinder
import com.google.gson.internal.n_2
import app.content3.CatalogContent
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import javax.inject.Inject
import image.ImageLoader
import layout.ServiceIconTypeConfig
import layoutbinder.TemplateDownloadActionFactory
import app.download.DownloadPayload
import app.cards.ItemView
import util.getIcon
import util.setImage

/**
 * Fills an ItemView from a CatalogContent. A null item resets the view instead, so a reused view
 * keeps nothing from its previous item.
 */
class LocalVideoTemplateBinder @Inject constructor(
    private val templateServiceIconTypeConfig: ServiceIconTypeConfig,
    private val iconsHelper: IconsHelper,
    private val downloadActionFactory: TemplateDownloadActionFactory
) : TemplateBinder {

    override fun bindItem(
        item: Any?,
        position: Int?,
        tornadoTemplate: ItemView,
        itemListener: (() -> Unit)?,
        positionListener: ((Int) -> Unit)?,
        retryListener: ((Int) -> Unit)?,
        favoriteListener: (() -> Unit)?,
        notifyListener: (() -> Unit)?,
        playListener: (() -> Unit)?,
        shareListener: (() -> Unit)?
    ) {
        // A null item passes this cast, but any non-null item that is not a CatalogContent throws
        // ClassCastException.
        val catalogContent = item as CatalogContent?
        if (catalogContent == null) {
            tornadoTemplate.clear()
            // The image target is cleared along with the text, so no picture from an earlier
            // binding stays visible.
            tornadoTemplate.mainImage?.let { target ->
                ImageLoader.clear(target)
            }
        } else {
            // Computed once and shared by both icon slots below.
            val serviceIconType = templateServiceIconTypeConfig.serviceIconTypeFor(tornadoTemplate)

            tornadoTemplate.titleText = catalogContent.title
            tornadoTemplate.extraTitleText = catalogContent.extraTitle
            tornadoTemplate.descriptionText = catalogContent.contentDescription

            // first icon
            val icon1 = catalogContent.icons.getIcon(1)
            // When there is no icon at this position, null is passed for both the drawable source
            // and the caption.
            tornadoTemplate.setIcon1Image(
                iconsHelper.loadDrawable(
                    tornadoTemplate.view.context,
                    icon1?.let { n_2.m(it) },
                    serviceIconType
                ),
                icon1?.caption
            )

            // second icon
            val icon2 = catalogContent.icons.getIcon(2)
            tornadoTemplate.setIcon2Image(
                iconsHelper.loadDrawable(
                    tornadoTemplate.view.context,
                    icon2?.let { n_2.m(it) },
                    serviceIconType
                ),
                icon2?.caption
            )

            // Cover image
            tornadoTemplate.mainImage?.let { target ->
                target.setImage(catalogContent.images.firstOrNull())
            }

            tornadoTemplate.setClickListener(itemListener)
            // Slot order matters: the first two slots stay empty and only the third gets the
            // download action.
            tornadoTemplate.actionButtons = listOf(
                null,
                null,
                downloadActionFactory.createAction(catalogContent.itemId)
            )
            tornadoTemplate.setPositionListener(positionListener)
        }
    }

    /**
     * Applies partial updates without a full rebind. Payloads of any type other than
     * DownloadPayload are ignored.
     */
    override fun updatePayloads(tornadoTemplate: ItemView, payloads: MutableList<Any>) {
        for (payload in payloads) {
            when (payload) {
                is DownloadPayload -> {
                    // One action instance is shared by the main action and every indexed slot.
                    val action = downloadActionFactory.createAction(payload.itemId)
                    // When the action is disabled, the current main action is left as it is rather
                    // than cleared.
                    if (payload.actionInfo.enabled) {
                        tornadoTemplate.action = action
                    }
                    // An empty index list sets no primary slot.
                    payload.actionInfo.primaryIndexes.forEach {
                        tornadoTemplate.setPrimaryAction(action, it)
                    }
                    payload.actionInfo.secondaryIndexes.forEach {
                        tornadoTemplate.setSecondaryAction(action, it)
                    }
                }

                else -> {}
            }
        }
    }
}
