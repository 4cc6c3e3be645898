package fr.m6.tornado.template.horizontalcard

import fr.m6.tornado.template.TornadoTemplate

/**
 * A TornadoTemplate with three more texts: the start and end times and an overlay text.
 */
interface HorizontalCardTemplate : TornadoTemplate {
    fun setStart(value: String?)
    fun setEnd(value: String?)
    fun setOverlay(value: String?)
}
