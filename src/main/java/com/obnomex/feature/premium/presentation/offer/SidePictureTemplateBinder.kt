/*
 * Binds a side-picture offer onto a Tornado template: title, extra title and description text,
 * plus a picture and a logo in the default image format. A null model clears the template, and
 * payload-only updates are ignored. None of the listeners passed to bind is attached, so this
 * layout gets no actions.
 */
package com.obnomex.feature.premium.presentation.offer

import app.tracking2.ActionListener

import handler.ActionHandler

import com.obnomex.feature.premium.domain.offer.model.SidePictureModel

import fr.m6.tornado.template.TornadoTemplate

import binding.TornadoTemplateBinder

import javax.inject.Inject

import image.toImageResource

import imaging.ImageFormats

class SidePictureTemplateBinder @Inject constructor() : TornadoTemplateBinder {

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
        // The nullable cast requires a SidePictureModel or null; any other type throws
        // ClassCastException.
        val model: SidePictureModel? = bindingModel as SidePictureModel?
        if (model == null) {
            tornadoTemplate.clear()
        } else {
            tornadoTemplate.setTitleText(model.title)
            tornadoTemplate.setExtraTitleText(model.extraTitle)
            tornadoTemplate.setDescriptionText(model.description)
            val imageFormat = ImageFormats.defaultFormat
            // A missing image or logo passes a null id and caption through to the template, for
            // both calls.
            tornadoTemplate.setImage(
                resource = imageFormat.toImageResource(model.image?.id),
                contentDescription = model.image?.caption,
            )
            tornadoTemplate.setLogo(
                resource = imageFormat.toImageResource(model.logo?.id),
                contentDescription = model.logo?.caption,
            )
        }
    }
}
