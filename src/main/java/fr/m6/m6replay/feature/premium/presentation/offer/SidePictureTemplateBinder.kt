/*
 * Binds a SidePictureModel onto a card ItemView: a logo, a title, an extra title, a description
 * and a main image. It attaches no click, position or action listeners. A null model clears the
 * view and both image slots. Payload updates change nothing.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.m6replay.feature.premium.presentation.offer.model.SidePictureModel
import image.ImageLoader
import javax.inject.Inject
import app.cards.ItemView

class SidePictureTemplateBinder @Inject constructor(
) : TemplateBinder<Any> {
    override fun bind(
        model: Any?,
        identifier: Int?,
        itemView: ItemView,
        clickAction: (() -> Unit)?,
        positionClickAction: ((pos: Int) -> Unit)?,
        selectedPositionChange: ((pos: Int) -> Unit)?,
        featureAction: (() -> Unit)?,
        primaryAction: (() -> Unit)?,
        secondaryAction: (() -> Unit)?,
        tertiaryAction: (() -> Unit)?
    ) {
        // Only the model and view are forwarded to bindModel. A non-null model that is not a
        // SidePictureModel fails the cast.
        bindModel(
            model = model as SidePictureModel?,
            tornadoTemplate = itemView
        )
    }

    override fun bindPayloads(
        tornadoTemplate: ItemView,
        payloads: List<Any>
    ) {
        // Nothing to do here
    }

    private fun bindModel(
        model: SidePictureModel?,
        tornadoTemplate: ItemView
    ) {
        // Clearing both image slots as well as the template leaves no earlier image on a reused
        // view.
        if (model == null) {
            tornadoTemplate.clear()
            tornadoTemplate.secondaryImage?.let { ImageLoader.clear(it) }
            tornadoTemplate.mainImage?.let { ImageLoader.clear(it) }
            return
        }

        tornadoTemplate.secondaryImage?.let { image ->
            ImageLoader.load(image, model.logo)
            // A null logo is still passed to the loader, and the slot is then hidden with GONE.
            image.isVisible = model.logo != null
        }

        tornadoTemplate.setTitleText(model.title)
        // The extra title is the field this template shows that the showtime template does not.
        tornadoTemplate.setExtraTitleText(model.extraTitle)
        tornadoTemplate.setDescriptionText(model.description)

        tornadoTemplate.mainImage?.let { image ->
            ImageLoader.load(image, model.image)
            // A null image hides the main image slot and a present image shows it, matching the
            // logo rule above.
            image.isGone = model.image == null
        }
    }
}
