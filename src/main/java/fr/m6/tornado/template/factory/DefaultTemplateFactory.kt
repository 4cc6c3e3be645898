/*
 * Builds templates whose theme depends on the requested width: the breakpoints map the width to a
 * theme resource, the layout is inflated through a context with that theme, and the constructor
 * wraps the view.
 */
package fr.m6.tornado.template.factory

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import lookup.Lookup as Breakpoints
import fr.m6.tornado.template.TornadoTemplate

class DefaultTemplateFactory<out T : TornadoTemplate>(private val templateThemeBreakpoints: Breakpoints<Int, Int>,
                                                      @LayoutRes private val layoutResId: Int,
                                                      private val templateConstructor: (view: View) -> T) : TemplateFactory<T> {

    override fun create(parent: ViewGroup, width: Int): T {
        val context = parent.context

        val themeResId = templateThemeBreakpoints.get(width)
        val themeContext = ContextThemeWrapper(context, themeResId)

        val view = LayoutInflater.from(themeContext).inflate(layoutResId, parent, false)
        // A width of zero or less keeps the width from the layout; the layout params exist because
        // inflation was given a parent.
        if (width > 0) {
            view.layoutParams.width = width
        }

        return templateConstructor(view)
    }
}
