/*
 * Binds a ShowtimeModel onto a card ItemView. bind casts the model and passes it to bindModel
 * together with the click and position callbacks. bindModel either clears the view for a null
 * model or fills in the logo, texts, main image, primary and secondary action labels and
 * listeners. Payload updates change nothing.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.m6replay.feature.premium.presentation.offer.model.ShowtimeModel
import image.ImageLoader
import javax.inject.Inject
import app.cards.ItemView
import app.cards.CardAction

class ShowtimeTemplateBinder @Inject constructor() : TemplateBinder<Any> {

    override fun bind(
        model: Any?,
        identifier: Int?,
        itemView: ItemView,
        clickAction: (() -> Unit)?,
        positionClickAction: ((pos: Int) -> Unit)?,
        selectedPositionChange: ((pos: Int) -> Unit)?,
        firstActionClick: (() -> Unit)?,
        primaryAction: (() -> Unit)?,
        secondaryAction: (() -> Unit)?,
        tertiaryAction: (() -> Unit)?
    ) {
        // A null model passes the cast and leads to the clearing path. A non-null model of any
        // other type fails the cast with a ClassCastException.
        bindModel(model as ShowtimeModel?, itemView, clickAction, positionClickAction)
    }

    override fun bindPayloads(tornadoTemplate: ItemView, payloads: List<Any>) {
        // Nothing to do here
    }

    private fun bindModel(model: ShowtimeModel?, tornadoTemplate: ItemView, clickAction: (() -> Unit)?, positionClickAction: ((pos: Int) -> Unit)?) {
        // A null model clears the template and both image slots, so a reused view keeps no text or
        // image from an earlier model.
        if (model == null) {
            tornadoTemplate.clear()
            tornadoTemplate.secondaryImage?.let { ImageLoader.clear(it) }
            tornadoTemplate.mainImage?.let { ImageLoader.clear(it) }
            return
        }

        tornadoTemplate.secondaryImage?.let { image ->
            ImageLoader.load(image, model.logo)
            // The logo is loaded even when it is null. The androidx isVisible setter uses GONE for
            // false, so a missing logo takes no space.
            image.isVisible = model.logo != null
        }

        tornadoTemplate.setTitleText(model.title)
        tornadoTemplate.setDescriptionText(model.description)
        tornadoTemplate.setDetailsText(model.details)
        tornadoTemplate.setSupplementaryText(model.extraDetails)

        tornadoTemplate.mainImage?.let { image ->
            ImageLoader.load(image, model.image)
            // This expresses the same rule as the logo line above, written with isGone: a null
            // image hides the slot and a present image shows it.
            image.isGone = model.image == null
        }

        // The action keeps only its label; the other two CardAction.Simple fields are null. A
        // model with no action passes null to the template.
        tornadoTemplate.setAction(model.action?.let { action ->
            CardAction.Simple(action.label, null, null)
        })
        tornadoTemplate.setClickListener(clickAction)
        // The list holds the secondary action, and is empty when the model has none.
        tornadoTemplate.setActionButtons(listOfNotNull(
            model.secondaryAction?.let {
                CardAction.Simple(it.label, null, null)
            }
        ))
        // Wraps the position callback so that null positions are dropped. For example, position 3
        // calls the listener with 3, and null calls nothing. If no callback is given, the listener
        // is set to null.
        tornadoTemplate.setPositionListener(positionClickAction?.let { listener -> { position: Int? -> position?.let(listener) } })
    }
}
