package fr.m6.tornado.template.factory

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import fr.m6.tornado.template.TornadoTemplate

import lookup.Lookup

/**
 * Inflates one layout per template, themed and sized by breakpoints: the view type (the item width,
 * as [DefaultTemplateFactory] reads it) picks the theme overlay from [themeBreakpoints] and the
 * column count from [columnsBreakpoints] (one column when null).
 */
class BreakpointsTemplateFactory<T : TornadoTemplate>(
    override val templateClass: Class<out T>,
    @LayoutRes private val layoutResId: Int,
    private val templateConstructor: (View) -> T,
    private val themeBreakpoints: Lookup<Int, Int>?,
    private val columnsBreakpoints: Lookup<Int, Int>?
) : TemplateFactory<T> {

    override fun create(parent: ViewGroup, viewType: Int): T {
        val context = if (themeBreakpoints == null) parent.context else {
            ContextThemeWrapper(parent.context, themeBreakpoints.get(viewType))
        }
        return templateConstructor(LayoutInflater.from(context).inflate(layoutResId, parent, false))
    }

    override fun getColumnCount(viewType: Int): Int = columnsBreakpoints?.get(viewType) ?: 1
}
