/*
 * Binds a showtime offer model onto a Tornado template: logo, four text fields, picture and up to
 * two action buttons. A null model clears the template instead. The primary button is wired to
 * offerClickListener and the secondary one to secondaryActionListener. The other listeners handed
 * to bind are not used, and payload-only updates do nothing.
 */
package com.obnomex.feature.premium.presentation.offer

import app.tracking2.ActionListener

import handler.ActionHandler

import com.obnomex.feature.premium.domain.offer.model.ShowtimeModel

import tornado.TemplateAction
import fr.m6.tornado.template.TornadoTemplate

import binding.TornadoTemplateBinder

import optional.toOptional

import javax.inject.Inject

import image.toImageResource

import imaging.ImageFormats

class ShowtimeTemplateBinder @Inject constructor() : TornadoTemplateBinder {

    override fun bindPayloads(
        tornadoTemplate: TornadoTemplate,
        payloads: List<Any?>,
    ) {

    }

    override fun bind(
        bindingModel: Any?,
        tornadoTemplate: TornadoTemplate,
        offerClickListener: ActionListener?,
        secondaryActionListener: ActionHandler?,
        enableOfferClickListener: ActionHandler?,
        offerDismissListener: ActionListener?,
        retryListener: ActionListener?,
        offersRetryListener: ActionListener?,
    ) {
        // The nullable cast requires a ShowtimeModel or null; any other type throws
        // ClassCastException.
        val model: ShowtimeModel? = bindingModel as ShowtimeModel?
        if (model == null) {
            tornadoTemplate.clear()
        } else {
            // One default image format serves both the logo and the picture, and missing images
            // pass a null id and caption through.
            val imageFormat = ImageFormats.defaultFormat
            tornadoTemplate.setLogo(
                resource = imageFormat.toImageResource(model.logo?.id),
                contentDescription = model.logo?.caption,
            )
            tornadoTemplate.setTitleText(model.title)
            tornadoTemplate.setDescriptionText(model.description)
            tornadoTemplate.setDetailsText(model.details)
            tornadoTemplate.setExtraDetailsText(model.extraDetails)
            tornadoTemplate.setImage(
                resource = imageFormat.toImageResource(model.image?.id),
                contentDescription = model.image?.caption,
            )
            // Only the action's label becomes button text, with no url or logo. A null action
            // passes null, and the click listener on the next line is set either way.
            tornadoTemplate.setPrimaryAction(model.action?.let { TemplateAction(text = it.label, url = null, logo = null) })
            tornadoTemplate.setPrimaryActionClickListener(offerClickListener)
            // Unlike the primary action, the secondary one reaches its setter after conversion by
            // toOptional rather than as a raw nullable value.
            tornadoTemplate.setSecondaryAction(
                model.secondaryAction?.let {
                    TemplateAction(
                        text = it.label,
                        url = null,
                        logo = null,
                    )
                }.toOptional(),
            )
            // The secondary listener is attached even when the model has no secondary action.
            tornadoTemplate.setSecondaryActionClickListener(secondaryActionListener)
        }
    }
}
