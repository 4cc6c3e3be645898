/*
 * Fills a Tornado template with a panorama offer's logo and picture, or clears it when no model is
 * given. Only the two images are bound, and none of the listeners passed to bind is attached.
 */
package com.obnomex.feature.premium.presentation.offer

import app.tracking2.ActionListener

import handler.ActionHandler

import com.obnomex.feature.premium.domain.offer.model.PanoramaModel

import fr.m6.tornado.template.TornadoTemplate

import binding.TornadoTemplateBinder

import javax.inject.Inject

import image.toImageResource

import imaging.ImageFormats

class PanoramaTemplateBinder @Inject constructor() : TornadoTemplateBinder {

    /**
     * Payload updates are ignored, so a partial refresh changes nothing and the template keeps
     * what the last full bind set.
     */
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
        // The nullable cast requires a PanoramaModel or null; any other type throws
        // ClassCastException.
        val model: PanoramaModel? = bindingModel as PanoramaModel?
        if (model == null) {
            tornadoTemplate.clear()
        } else {
            // Both images use the default format. A missing logo or image passes a null id and
            // caption on to the template.
            val imageFormat = ImageFormats.defaultFormat
            tornadoTemplate.setLogo(
                resource = imageFormat.toImageResource(model.logo?.id),
                contentDescription = model.logo?.caption,
            )

            tornadoTemplate.setImage(
                resource = imageFormat.toImageResource(model.image?.id),
                contentDescription = model.image?.caption,
            )
        }
    }
}
