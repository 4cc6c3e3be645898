/*
 * Two binding entry points for a Tornado template: bindPayloads takes only a payload list, while
 * bind takes a binding model of any type plus nullable listeners for offer clicks, dismissal,
 * retries and secondary actions.
 */
package binding

import app.tracking2.ActionListener

import fr.m6.tornado.template.TornadoTemplate

import handler.ActionHandler


/**
 * Implemented by PanoramaTemplateBinder, SidePictureTemplateBinder, ShowtimeTemplateBinder.
 */
interface TornadoTemplateBinder {
    fun bindPayloads( tornadoTemplate: TornadoTemplate, payloads: List<Any?>, )
    fun bind( bindingModel: Any?, tornadoTemplate: TornadoTemplate, offerClickListener: ActionListener?, secondaryActionListener: ActionHandler?, enableOfferClickListener: ActionHandler?, offerDismissListener: ActionListener?, retryListener: ActionListener?, offersRetryListener: ActionListener?, )
}
