package fr.m6.tornado.template.factory

import android.view.ViewGroup

import fr.m6.tornado.template.TornadoTemplate

/**
 * Creates the views of one Tornado template.
 */
interface TemplateFactory<out T : TornadoTemplate> {

    val templateClass: Class<out T>

    fun create(parent: ViewGroup, viewType: Int): T

    fun getColumnCount(viewType: Int): Int
}
