package com.obnomex.feature.notificationcenter.mobile.presentation

import android.view.View
import fr.m6.tornado.template.binder.TemplateBinder
import com.squareup.picasso.Picasso
import image.ImageLoader
import notifications.NotificationCenterItem
import app.cards.ItemView
import javax.inject.Inject

/**
 * Binds one notification center item onto a card view. A null item resets the view instead of
 * leaving the previous content.
 */
class NotificationCenterItemTemplateBinder @Inject constructor() : TemplateBinder<Any> {

    override fun bind(
        item: Any?,
        position: Int?,
        tornadoTemplate: ItemView,
        onClick: (() -> Unit)?,
        onPositionChanged: ((Int) -> Unit)?,
        onItemVisible: ((Int) -> Unit)?,
        onRetry: (() -> Unit)?,
        onDetails: (() -> Unit)?,
        onPrimary: (() -> Unit)?,
        onSecondary: (() -> Unit)?
    ) {
        // A null item is allowed, but any other non-NotificationCenterItem type fails this cast
        // with ClassCastException.
        val notificationItem = item as NotificationCenterItem?
        when (notificationItem) {
            null -> {
                // Clearing both the text and the image keeps a recycled card from showing a
                // previous item.
                tornadoTemplate.clear()
                tornadoTemplate.mainImage?.let {
                    ImageLoader.clear(it)
                }
            }
            else -> {
                tornadoTemplate.setExtraTitleText(notificationItem.title)
                tornadoTemplate.setDescriptionText(notificationItem.description)

                // A null URL and an empty URL both skip the load and hide the image.
                notificationItem.imageUrl?.takeIf { it.isNotEmpty() }?.let { imageUrl ->
                    tornadoTemplate.mainImage?.visibility = View.VISIBLE
                    Picasso.get()
                        .load(imageUrl)
                        .into(tornadoTemplate.mainImage, null)
                } ?: run {
                    tornadoTemplate.mainImage?.visibility = View.GONE
                }

                tornadoTemplate.setClickListener(onClick)
            }
        }
    }

    /**
     * Payload updates change nothing here, so only a full bind updates the card.
     */
    override fun bindPayloads(tornadoTemplate: ItemView, payloads: List<Any>) {
        // No-op
    }
}
