/*
 * Builds a template by inflating one layout with the parent's context without attaching it, then
 * wrapping the view in the given constructor. The view type is ignored, and every template spans
 * one column.
 */
package fr.m6.tornado.template.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import fr.m6.tornado.template.TornadoTemplate

internal class SimpleTemplateFactory<T : TornadoTemplate>(
        override val templateClass: Class<out T>,
        @LayoutRes private val layoutResId: Int,
        private val templateConstructor: (View) -> T
) : TemplateFactory<T> {
    override fun create(parent: ViewGroup, viewType: Int): T =
            LayoutInflater.from(parent.context).inflate(layoutResId, parent, false).let { templateConstructor(it) }

    override fun getColumnCount(viewType: Int): Int = 1
}
